/*
 * Row binder for ad entries in JunkAdapter. It reports its view type and layout, and convert fills
 * the title from data and the size through SizeFormatter, hides the icon and wires the check box.
 * A single INSTANCE is shared by all ad rows.
 */
package app.clean.junk.holder;

import android.view.View;
import android.widget.ImageView;

import app.clean.junk.model.AdsItem;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import com.dorrolio.tool.R;
import common.format.SizeFormatter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds AdsItem rows. viewType 3 must match what JunkAdapter.getItemType returns for AdsItem.
 */
public final class AdsItemProvider extends BaseNodeProvider {
    /**
     * The static initializers run in source order, so viewType is already 3 when INSTANCE is
     * built.
     */
    public static final int viewType;
    static {
        viewType = 3;
    }
    public static final AdsItemProvider INSTANCE = new AdsItemProvider();

    public AdsItemProvider() {
        super();
    }

    @Override
    public final int getItemViewType() {
        return viewType;
    }

    /**
     * All three row providers use the same item_junk_second layout; only the binding differs.
     */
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
        // The cast holds because getItemType returns 3 only for AdsItem nodes.
        AdsItem adsItem = (AdsItem) item;
        baseViewHolder.setText(R.id.item_title, adsItem.data);
        baseViewHolder.setText(R.id.item_size, SizeFormatter.format(adsItem.size));
        // Ad rows have no icon, so the icon view in the shared layout is hidden on each bind.
        baseViewHolder.getView(R.id.item_icon).setVisibility(View.GONE);
        ImageView imageView = baseViewHolder.getView(R.id.item_checked);
        // Selection comes from the model on every bind rather than from the view, so a recycled
        // row shows the right state.
        imageView.setSelected(adsItem.checked);
        // Each bind sets a new listener, so a recycled view always acts on the item bound last.
        imageView.setOnClickListener(new AdsClickListener(imageView, baseViewHolder, item));
    }
}
