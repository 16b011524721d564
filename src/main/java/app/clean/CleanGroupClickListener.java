package app.clean;

import android.view.View;

import app.clean.junk.JunkAdapter;

import java.util.Collection;
import java.util.List;

/** Expands a collapsed junk group, or collapses an expanded one, when its row is clicked. */
public final class CleanGroupClickListener
    implements b.b.a.a.a.l.a {
    public final JunkAdapter junkAdapter;

    /**
     * Only group nodes react to a click. If a_4 is true, the group's children are removed;
     * otherwise they are inserted. After that, the group row and the block of children are
     * notified.
     */
    @Override
    public final void a(final b.b.a.a.a.a<?, ?> adapter, final View view, final int position) {
        q.v.c.h.e(adapter, "adapter");
        q.v.c.h.e(view, "view");
        JunkAdapter junkAdapter = this.junkAdapter;
        b.b.a.a.a.k.b.b_2 node = junkAdapter.c_3.get(position);
        if (node instanceof b.b.a.a.a.k.b.a) {
            if (((b.b.a.a.a.k.b.a) node).a_4) {
                b.b.a.a.a.k.b.b_2 b3 = junkAdapter.c_3.get(position);
                if (b3 instanceof b.b.a.a.a.k.b.a) {
                    b.b.a.a.a.k.b.a a2 = (b.b.a.a.a.k.b.a) b3;
                    if (a2.a_4) {
                        int index = position + 0;
                        a2.a_4 = false;
                        Collection collection = b3.a();
                        // A group with a null or empty child list only refreshes its own row.
                        if (collection == null || collection.isEmpty()) {
                            junkAdapter.d(index, null);
                        } else {
                            List<b.b.a.a.a.k.b.b_2> _list = b3.a();
                            if (_list == null) {
                                q.v.c.h.j();
                                throw null;
                            }
                            List<b.b.a.a.a.k.b.b_2> _list2 = junkAdapter.D(_list, null);
                            int subCount = _list2.size();
                            // removeAll drops every element of c_3 that equals one in _list2,
                            // wherever it sits.
                            junkAdapter.c_3.removeAll(_list2);
                            junkAdapter.d(index, null);
                            // subCount is taken before removal. For a group at row 3 with 4
                            // children, rows 4 to 7 are reported removed.
                            junkAdapter.a_4.e(index + 1, subCount);
                        }
                    }
                }
            } else {
                b.b.a.a.a.k.b.b_2 b4 = junkAdapter.c_3.get(position);
                if (b4 instanceof b.b.a.a.a.k.b.a) {
                    b.b.a.a.a.k.b.a a2 = (b.b.a.a.a.k.b.a) b4;
                    if (!a2.a_4) {
                        int index = position + 0;
                        a2.a_4 = true;
                        Collection collection = b4.a();
                        if (collection == null || collection.isEmpty()) {
                            junkAdapter.d(index, null);
                        } else {
                            List<b.b.a.a.a.k.b.b_2> _list = b4.a();
                            if (_list == null) {
                                q.v.c.h.j();
                                throw null;
                            }
                            List<b.b.a.a.a.k.b.b_2> _list2 = junkAdapter.D(_list, null);
                            int addCount = _list2.size();
                            // Children go straight after the group row. A group at row 3 with 2
                            // children fills rows 4 and 5.
                            junkAdapter.c_3.addAll(position + 1, _list2);
                            junkAdapter.d(index, null);
                            junkAdapter.a_4.d(index + 1, addCount);
                        }
                    }
                }
            }
        }
    }

    public CleanGroupClickListener(JunkAdapter junkAdapter) {
        this.junkAdapter = junkAdapter;
    }
}
