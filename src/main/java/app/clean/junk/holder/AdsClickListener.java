/*
 * Click handler for an ad row's check box. It flips the box, copies the new state into the AdsItem
 * and posts CleanCategory.Ads on the default EventBus.
 */
package app.clean.junk.holder;

import android.view.View;
import android.widget.ImageView;

import app.clean.event.CleanCategory;
import app.clean.junk.model.AdsItem;

import com.chad.library.adapter.base.entity.node.BaseNode;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public final class AdsClickListener implements View.OnClickListener {
    public final ImageView checkBox;
    public final BaseNode item;

    public AdsClickListener(ImageView checkBox, BaseViewHolder baseViewHolder, BaseNode item) {
        this.checkBox = checkBox;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // The view is flipped first and then read back, so the item always ends with the box's new
        // state. The cast needs item to be an AdsItem.
        checkBox.setSelected(!checkBox.isSelected());
        ((AdsItem) item).checked = checkBox.isSelected();
        EventBus.getDefault().post(CleanCategory.Ads);
    }
}
