/*
 * Base for junk rows: a leaf node holding its payload and a checked flag that the row click
 * listeners toggle.
 */
package app.clean.junk;

import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

public abstract class JunkItem<T> extends BaseNode {
    public T data;
    // ui
    public boolean checked;

    public JunkItem(T data, boolean checked) {
        this.data = data;
        this.checked = checked;
    }

    @Override
    public List<BaseNode> getChildNode() {
        // Null children make every junk item a leaf in the tree.
        return null;
    }

    public abstract void clean();
}
