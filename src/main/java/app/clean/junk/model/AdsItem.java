package app.clean.junk.model;

import app.clean.junk.JunkItem;

import kotlin.jvm.internal.Intrinsics;

public final class AdsItem extends JunkItem<String> {
    public final long size;

    // The default form: checked
    public AdsItem(String text, long size) {
        this(text, size, false, 4);
    }

    // Mask bit 2 sets size to 0, bit 4 sets checked to true
    public AdsItem(String text, long size, boolean checked, int mask) {
        super(text, (mask & 4) != 0 ? true : checked);
        Intrinsics.checkNotNullParameter(text, "text");
        // Example: mask 6 gives size 0 and checked true, whatever size and checked were passed.
        this.size = (mask & 2) != 0 ? 0L : size;
    }

    @Override
    public final void clean() {
    }
}
