package app.clean.junk.holder;

import android.view.View;
import android.widget.ImageView;

import app.clean.junk.model.AdsItem;

import b.b.a.a.a.k.b.b_2;

import com.dorrolio.tool.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import q.v.c.h;

/**
 * Binds AdsItem rows. viewType 3 must match what JunkAdapter.z returns for AdsItem.
 */
public final class AdsItemProvider extends b.b.a.a.a.b.b_2 {
    public static final int viewType;
    static {
        viewType = 3;
    }
    public static final AdsItemProvider INSTANCE = new AdsItemProvider();

    public AdsItemProvider() {
        super();
    }

    @Override
    public final int b() {
        return viewType;
    }

    public static final int layoutRes;
    static {
        layoutRes = R.layout.item_junk_second;
    }

    @Override
    public final int c() {
        return layoutRes;
    }

    @Override
    public final void a(BaseViewHolder baseViewHolder, Object o) {
        b_2 node = (b_2) o;
        h.e(baseViewHolder, "helper");
        h.e(node, "item");
        AdsItem adsItem = (AdsItem) node;
        baseViewHolder.setText(R.id.item_title, (adsItem).data);
        baseViewHolder.setText(R.id.item_size, b.e.c.a.r(adsItem.size));
        // Ad rows show no icon, so the icon view is set to GONE.
        baseViewHolder.getView(R.id.item_icon).setVisibility(View.GONE);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.item_checked);
        imageView.setSelected(adsItem.checked);
        // Each bind sets a new listener, so a recycled view always acts on the node bound last.
        imageView.setOnClickListener(new AdsClickListener(imageView, baseViewHolder, node));
    }
}
