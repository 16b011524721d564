package app.clean;

import app.clean.adapter.ScanGroup;

import com.dorrolio.tool.clean.CleanActivity;

import java.util.List;

/**
 * Passes each posted list, unchanged, to F together with the app cache group.
 */
public final class JunkListObserver<T>
    implements n.q.t_2 {
    public final CleanActivity activity;

    @Override
    public void a(Object o) {
        List _list = (List) o;
        b.b.a.a.a.e junkAdapter = activity.getJunkAdapter();
        ScanGroup appCacheItem = activity.appCacheItem;
        q.v.c.h.d(_list, "it");
        junkAdapter.F(appCacheItem, _list);
    }

    public JunkListObserver(CleanActivity activity) {
        this.activity = activity;
    }
}
