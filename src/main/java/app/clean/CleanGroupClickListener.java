package app.clean;

import android.view.View;

import app.clean.junk.JunkAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.node.BaseExpandNode;
import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/** Expands a collapsed junk group, or collapses an expanded one, when its row is clicked. */
public final class CleanGroupClickListener
    implements OnItemClickListener {
    public final JunkAdapter junkAdapter;

    /**
     * Only group nodes react to a click. If the group is expanded, the group's children are removed;
     * otherwise they are inserted. After that, the group row and the block of children are
     * notified.
     */
    @Override
    public final void onItemClick(final BaseQuickAdapter<?, ?> adapter, final View view, final int position) {
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(view, "view");
        JunkAdapter junkAdapter = this.junkAdapter;
        BaseNode node = junkAdapter.getData().get(position);
        if (node instanceof BaseExpandNode) {
            if (((BaseExpandNode) node).isExpanded()) {
                BaseNode groupNode = junkAdapter.getData().get(position);
                if (groupNode instanceof BaseExpandNode) {
                    BaseExpandNode expandNode = (BaseExpandNode) groupNode;
                    if (expandNode.isExpanded()) {
                        expandNode.setExpanded(false);
                        Collection collection = groupNode.getChildNode();
                        // A group with a null or empty child list only refreshes its own row.
                        if (collection == null || collection.isEmpty()) {
                            junkAdapter.notifyItemChanged(position, null);
                        } else {
                            List<BaseNode> children = groupNode.getChildNode();
                            if (children == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            List<BaseNode> childCopy = new ArrayList<>(children); // leaves: the flat list is the list itself
                            int subCount = childCopy.size();
                            // removeAll drops every element of the data that equals one in childCopy,
                            // wherever it sits.
                            junkAdapter.getData().removeAll(childCopy);
                            junkAdapter.notifyItemChanged(position, null);
                            // subCount is taken before removal. For a group at row 3 with 4
                            // children, rows 4 to 7 are reported removed.
                            junkAdapter.notifyItemRangeRemoved(position + 1, subCount);
                        }
                    }
                }
            } else {
                BaseNode groupNode = junkAdapter.getData().get(position);
                if (groupNode instanceof BaseExpandNode) {
                    BaseExpandNode expandNode = (BaseExpandNode) groupNode;
                    if (!expandNode.isExpanded()) {
                        expandNode.setExpanded(true);
                        Collection collection = groupNode.getChildNode();
                        if (collection == null || collection.isEmpty()) {
                            junkAdapter.notifyItemChanged(position, null);
                        } else {
                            List<BaseNode> children = groupNode.getChildNode();
                            if (children == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            List<BaseNode> childCopy = new ArrayList<>(children); // leaves: the flat list is the list itself
                            int addCount = childCopy.size();
                            // Children go straight after the group row. A group at row 3 with 2
                            // children fills rows 4 and 5.
                            junkAdapter.getData().addAll(position + 1, childCopy);
                            junkAdapter.notifyItemChanged(position, null);
                            junkAdapter.notifyItemRangeInserted(position + 1, addCount);
                        }
                    }
                }
            }
        }
    }

    public CleanGroupClickListener(JunkAdapter junkAdapter) {
        this.junkAdapter = junkAdapter;
    }
}
