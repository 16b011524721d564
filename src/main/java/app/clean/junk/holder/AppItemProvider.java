package app.clean.junk.holder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import app.clean.junk.model.AppItem;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import com.dorrolio.tool.R;
import common.format.SizeFormatter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds AppItem rows; viewType 1 matches JunkAdapter.getItemType.
 */
public final class AppItemProvider extends BaseNodeProvider {
    public static final int viewType;
    static {
        viewType = 1;
    }
    public static final AppItemProvider INSTANCE = new AppItemProvider();

    public AppItemProvider() {
        super();
    }

    @Override
    public final int getItemViewType() {
        return viewType;
    }

    public static final int layoutRes;
    static {
        layoutRes = R.layout.item_junk_second;
    }

    @Override
    public final int getLayoutId() {
        return layoutRes;
    }

    @Override
    public final void convert(BaseViewHolder baseViewHolder, BaseNode item) {
        Intrinsics.checkNotNullParameter(baseViewHolder, "helper");
        Intrinsics.checkNotNullParameter(item, "item");
        // If the context is null, the check below throws, so no row is bound without a context.
        Context context = getContext();
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }

        PackageManager packageManager = context.getPackageManager();
        AppItem appItem = (AppItem) item;
        // Icon and label both come from data.info through PackageManager. The size text comes from
        // data.size through SizeFormatter.format, the same as in the other providers.
        baseViewHolder.setImageDrawable(R.id.item_icon, packageManager.getApplicationIcon(appItem.data.info)).setText(R.id.item_title, packageManager.getApplicationLabel(appItem.data.info)).setText(R.id.item_size, SizeFormatter.format(appItem.data.size));
        ImageView imageView = baseViewHolder.getView(R.id.item_checked);

        imageView.setSelected(appItem.checked);
        imageView.setOnClickListener(new AppClickListener(imageView, baseViewHolder, packageManager, item));
    }
}
