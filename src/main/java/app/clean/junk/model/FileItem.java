package app.clean.junk.model;

import app.clean.JunkInfo;
import app.clean.junk.JunkItem;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public class FileItem extends JunkItem<JunkInfo> {
    public FileItem(JunkInfo junk, boolean checked) {
        super(junk, checked);
        Intrinsics.checkNotNullParameter(junk, "junk");
    }

    @Override
    public void clean() {
        // data.path reaches deleteRecursively only while the item is checked; otherwise nothing happens.
        if (checked) {
            FilesKt.deleteRecursively(data.path);
        }
    }
}
