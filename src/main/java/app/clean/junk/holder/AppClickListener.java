package app.clean.junk.holder;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import app.clean.event.CleanCategory;
import app.clean.junk.model.AppItem;

import b.b.a.a.a.k.b.b_2;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import t.a.a.c;

public final class AppClickListener implements View.OnClickListener {
    public final ImageView checkBox;
    public final b_2 item;

    public AppClickListener(ImageView imageView, BaseViewHolder baseViewHolder, PackageManager packageManager, b_2 item) {
        this.checkBox = imageView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The view is toggled, then its state is mirrored into the AppItem. item must be an
        // AppItem or the cast throws. The category passed is Cache.
        checkBox.setSelected(!checkBox.isSelected());
        ((AppItem) item).checked = checkBox.isSelected();
        c.b().f(CleanCategory.Cache);
    }
}
