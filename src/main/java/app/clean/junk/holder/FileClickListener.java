/*
 * Click handler for a file row. It flips the check box, writes the new state into the FileItem and
 * posts CleanCategory.File on the default EventBus.
 */
package app.clean.junk.holder;

import android.view.View;
import android.widget.ImageView;

import app.clean.event.CleanCategory;
import app.clean.junk.model.FileItem;

import com.chad.library.adapter.base.entity.node.BaseNode;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import org.greenrobot.eventbus.EventBus;

public final class FileClickListener implements View.OnClickListener {
    public final ImageView checkBox;
    public final BaseNode item;

    public FileClickListener(ImageView checkBox, BaseViewHolder baseViewHolder, BaseNode item) {
        this.checkBox = checkBox;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        // FileItem.clean deletes data.path only when checked, so this toggle decides whether the
        // file is removed on the next clean.
        checkBox.setSelected(!checkBox.isSelected());
        ((FileItem) item).checked = checkBox.isSelected();
        EventBus.getDefault().post(CleanCategory.File);
    }
}
