package app.clean.junk.holder;

import android.content.Context;
import android.content.pm.PackageManager;
import android.widget.ImageView;

import app.clean.junk.model.AppItem;

import b.b.a.a.a.k.b.b_2;

import com.dorrolio.tool.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import q.v.c.h;

/**
 * Binds AppItem rows; viewType 1 matches JunkAdapter.z.
 */
public final class AppItemProvider extends b.b.a.a.a.b.b_2 {
    public static final int viewType;
    static {
        viewType = 1;
    }
    public static final AppItemProvider INSTANCE = new AppItemProvider();

    public AppItemProvider() {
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
        // If a_4 is null, h.k is called and throw null raises a NullPointerException, so no row is
        // bound without a context.
        Context context = this.a_4;
        if (context == null) {
            h.k("context");
            throw null;
        }

        PackageManager packageManager = context.getPackageManager();
        AppItem appItem = (AppItem) node;
        // Icon and label both come from data.info through PackageManager. The size text comes from
        // data.size through b.e.c.a.r, the same as in the other providers.
        baseViewHolder.setImageDrawable(R.id.item_icon, packageManager.getApplicationIcon((appItem).data.info)).setText(R.id.item_title, packageManager.getApplicationLabel((appItem).data.info)).setText(R.id.item_size, b.e.c.a.r((appItem).data.size));
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.item_checked);

        imageView.setSelected(appItem.checked);
        imageView.setOnClickListener(new AppClickListener(imageView, baseViewHolder, packageManager, node));
    }
}
