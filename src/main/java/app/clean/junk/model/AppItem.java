package app.clean.junk.model;

import app.clean.PkgCache;
import app.clean.junk.JunkItem;

import q.u.e;
import q.v.c.h;

public final class AppItem extends JunkItem<PkgCache> {
    // Mask bit 2 sets checked to true
    public AppItem(PkgCache junk, boolean checked, int mask) {
        super(junk, (mask & 2) != 0 ? true : checked);
        h.e(junk, "junk");
    }

    @Override
    public final void clean() {
        // Only a checked item passes data.path to e.a; an unchecked one does nothing.
        if (checked) {
            e.a((data).path);
        }
    }
}
