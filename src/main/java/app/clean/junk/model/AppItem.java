package app.clean.junk.model;

import app.clean.PkgCache;
import app.clean.junk.JunkItem;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;

public final class AppItem extends JunkItem<PkgCache> {
    // The default form: checked
    public AppItem(PkgCache junk) {
        this(junk, false, 2);
    }

    // Mask bit 2 sets checked to true
    public AppItem(PkgCache junk, boolean checked, int mask) {
        super(junk, (mask & 2) != 0 ? true : checked);
        Intrinsics.checkNotNullParameter(junk, "junk");
    }

    @Override
    public final void clean() {
        // Only a checked item passes data.path to deleteRecursively; an unchecked one does nothing.
        if (checked) {
            FilesKt.deleteRecursively(data.path);
        }
    }
}
