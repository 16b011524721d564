package app.clean.junk.model;

import app.clean.JunkInfo;
import app.clean.junk.JunkItem;

import q.u.e;
import q.v.c.h;

public class FileItem extends JunkItem<JunkInfo> {
    public FileItem(JunkInfo junk, boolean checked) {
        super(junk, checked);
        h.e(junk, "junk");
    }

    @Override
    public void clean() {
        // data.path reaches e.a only while the item is checked; otherwise nothing happens.
        if (checked) {
            e.a((data).path);
        }
    }
}
