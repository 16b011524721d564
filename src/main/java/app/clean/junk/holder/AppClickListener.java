/*
 * Click handler for an app cache row. It toggles the check box, stores the new state in the
 * AppItem and posts CleanCategory.Cache, the category that app items report under.
 */
package app.clean.junk.holder;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import app.clean.event.CleanCategory;
import app.clean.junk.model.AppItem;

import com.chad.library.adapter.base.entity.node.BaseNode;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public final class AppClickListener implements View.OnClickListener {
    public final ImageView checkBox;
    public final BaseNode item;

    public AppClickListener(ImageView imageView, BaseViewHolder baseViewHolder, PackageManager packageManager, BaseNode item) {
        this.checkBox = imageView;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The box is flipped before the item reads it, so the item always matches what is shown.
        // AppItem.clean deletes data.path only while this flag is true.
        checkBox.setSelected(!checkBox.isSelected());
        ((AppItem) item).checked = checkBox.isSelected();
        EventBus.getDefault().post(CleanCategory.Cache);
    }
}
