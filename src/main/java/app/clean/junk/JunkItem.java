package app.clean.junk;

import b.b.a.a.a.k.b.b_2;

import java.util.List;

/**
 * Base for one cleanable entry; data holds the scanned object and checked its selection.
 */
public abstract class JunkItem<T> extends b_2 {
    public T data;
    // ui
    public boolean checked;

    public JunkItem(T data, boolean checked) {
        this.data = data;
        this.checked = checked;
    }

    @Override
    public List<b_2> a() {
        return null;
    }

    public abstract void clean();
}
