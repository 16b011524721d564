package app.clean.junk.model;

import app.clean.junk.JunkItem;

import q.v.c.h;

public final class AdsItem extends JunkItem<String> {
    public final long size;

    // Mask bit 2 sets size to 0, bit 4 sets checked to true
    public AdsItem(String text, long size, boolean checked, int mask) {
        super(text, (mask & 4) != 0 ? true : checked);
        h.e(text, "text");
        // Example: mask 6 gives size 0 and checked true, whatever size and checked were passed.
        this.size = (mask & 2) != 0 ? 0L : size;
    }

    @Override
    public final void clean() {
    }
}
