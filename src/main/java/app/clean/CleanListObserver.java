package app.clean;

import app.clean.adapter.ScanGroup;

import com.dorrolio.tool.clean.CleanActivity;

import java.util.List;

/**
 * Passes each posted list, unchanged, to F together with the ads garbage group.
 */
public final class CleanListObserver<T>
    implements n.q.t_2 {
    public final CleanActivity activity;

    @Override
    public void a(Object o) {
        List _list = (List) o;
        b.b.a.a.a.e junkAdapter = activity.getJunkAdapter();
        ScanGroup adsGarbageItem = activity.adsGarbageItem;
        q.v.c.h.d(_list, "it");
        junkAdapter.F(
            adsGarbageItem,
            _list);
    }

    public CleanListObserver(CleanActivity activity) {
        this.activity = activity;
    }
}
