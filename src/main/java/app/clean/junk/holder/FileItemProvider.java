/*
 * Binder for file rows, registered in JunkAdapter as the shared INSTANCE. convert shows the file's
 * name and formatted size, hides the icon and sets the check box from the item. It then attaches a
 * FileClickListener that keeps the item's flag in step with the box.
 */
package app.clean.junk.holder;

import android.view.View;
import android.widget.ImageView;

import app.clean.junk.model.FileItem;

import com.chad.library.adapter.base.entity.node.BaseNode;
import com.chad.library.adapter.base.provider.BaseNodeProvider;

import com.dorrolio.tool.R;
import common.format.SizeFormatter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Binds FileItem rows; viewType 2 matches what JunkAdapter.getItemType returns for FileItem.
 */
public final class FileItemProvider extends BaseNodeProvider {
    /**
     * JunkAdapter.getItemType reads this same field, so the type it returns for FileItem and the
     * one reported here stay equal.
     */
    public static final int viewType;
    static {
        viewType = 2;
    }
    public static final FileItemProvider INSTANCE = new FileItemProvider();

    public FileItemProvider() {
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
        FileItem fileItem = (FileItem) item;
        // Only the last path segment from getName is shown, not the full path. The size comes from
        // data.size, not from the file on disk.
        baseViewHolder.setText(R.id.item_title, fileItem.data.path.getName()).setText(R.id.item_size, SizeFormatter.format(fileItem.data.size));
        baseViewHolder.getView(R.id.item_icon).setVisibility(View.GONE);
        ImageView imageView = baseViewHolder.getView(R.id.item_checked);
        imageView.setSelected(fileItem.checked);
        // A new listener on each bind ties the box to the item bound now, so a recycled view never
        // toggles an item it showed before.
        imageView.setOnClickListener(new FileClickListener(imageView, baseViewHolder, item));
    }
}
