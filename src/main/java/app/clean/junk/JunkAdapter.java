/*
 * Tree adapter for the junk list. The constructor registers one full-span header provider and
 * three shared row providers. getItemType maps each node's class to the view type one provider
 * reports, so every row is bound by the matching provider. Groups and their items live in the
 * single node list handed to the base class.
 */
package app.clean.junk;

import app.clean.adapter.JunkFirstProvider;
import app.clean.junk.holder.AdsItemProvider;
import app.clean.junk.holder.AppItemProvider;
import app.clean.junk.holder.FileItemProvider;
import app.clean.junk.model.AdsItem;
import app.clean.junk.model.AppItem;
import app.clean.junk.model.FileItem;
import app.clean.adapter.ScanGroup;

import com.chad.library.adapter.base.BaseNodeAdapter;
import com.chad.library.adapter.base.entity.node.BaseNode;

import java.util.List;

import androidx.lifecycle.Lifecycle;

import kotlin.jvm.internal.Intrinsics;

public final class JunkAdapter extends BaseNodeAdapter {
    public JunkAdapter(Lifecycle lifecycle, List<BaseNode> list) {
        super(list);
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        // The header provider takes the lifecycle, so a new one is made per adapter, while the row
        // providers are shared singletons.
        JunkFirstProvider junkFirstProvider = new JunkFirstProvider(lifecycle);
        Intrinsics.checkParameterIsNotNull(junkFirstProvider, "provider");
        // 0 is also the view type that getItemType returns for ScanGroup nodes.
        addFullSpanNodeProvider(junkFirstProvider);
        addNodeProvider(AppItemProvider.INSTANCE);
        addNodeProvider(FileItemProvider.INSTANCE);
        addNodeProvider(AdsItemProvider.INSTANCE);
    }

    @Override
    public int getItemType(List<? extends BaseNode> list, int position) {
        Intrinsics.checkNotNullParameter(list, "data");
        BaseNode node = list.get(position);
        // The checks run in order: ScanGroup gives 0, AppItem 1, FileItem 2 and AdsItem 3. Any
        // other node also falls back to 0, the same type as a ScanGroup.
        return node instanceof ScanGroup ? 0 : node instanceof AppItem ? AppItemProvider.viewType : node instanceof FileItem ? FileItemProvider.viewType : node instanceof AdsItem ? AdsItemProvider.viewType : 0;
    }
}
