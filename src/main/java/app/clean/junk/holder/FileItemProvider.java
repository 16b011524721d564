package app.clean.junk.holder;

import android.view.View;
import android.widget.ImageView;

import app.clean.junk.model.FileItem;

import b.b.a.a.a.k.b.b_2;

import com.dorrolio.tool.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import q.v.c.h;

/**
 * Binds FileItem rows; viewType 2 matches what JunkAdapter.z returns for FileItem.
 */
public final class FileItemProvider extends b.b.a.a.a.b.b_2 {
    public static final int viewType;
    static {
        viewType = 2;
    }
    public static final FileItemProvider INSTANCE = new FileItemProvider();

    public FileItemProvider() {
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
        FileItem fileItem = (FileItem) node;
        // The title shows only the name of data.path. The size text is formatted the same way as
        // in the other providers.
        baseViewHolder.setText(R.id.item_title, (fileItem).data.path.getName()).setText(R.id.item_size, b.e.c.a.r((fileItem).data.size));
        // File rows, like ad rows, hide the icon view.
        baseViewHolder.getView(R.id.item_icon).setVisibility(View.GONE);
        ImageView imageView = (ImageView) baseViewHolder.getView(R.id.item_checked);
        imageView.setSelected(fileItem.checked);
        imageView.setOnClickListener(new FileClickListener(imageView, baseViewHolder, node));
    }
}
