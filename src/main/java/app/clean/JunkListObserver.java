/*
 * Keeps the app cache group of the clean screen's junk adapter in step with a LiveData list. Each
 * posted value is cast to List and null-checked, and then becomes that group's children.
 */
package app.clean;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseNodeAdapter;

import app.clean.adapter.ScanGroup;

import com.dorrolio.tool.clean.CleanActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each posted list, unchanged, to nodeReplaceChildData together with the app cache group.
 */
public final class JunkListObserver<T>
    implements Observer<T> {
    public final CleanActivity activity;

    @Override
    public void onChanged(T o) {
        // A posted value that is not a List fails this cast.
        List cacheItems = (List) o;
        BaseNodeAdapter junkAdapter = activity.getJunkAdapter();
        ScanGroup appCacheItem = activity.appCacheItem;
        // A null posting throws here, naming "it", before the adapter is touched.
        Intrinsics.checkNotNullExpressionValue(cacheItems, "it");
        junkAdapter.nodeReplaceChildData(appCacheItem, cacheItems);
    }

    public JunkListObserver(CleanActivity activity) {
        this.activity = activity;
    }
}
