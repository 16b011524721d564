/*
 * Keeps the ads garbage group of the clean screen's junk adapter in step with a LiveData list.
 * Each posted value is cast to List and null-checked, and then becomes that group's child list.
 */
package app.clean;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseNodeAdapter;

import app.clean.adapter.ScanGroup;

import com.dorrolio.tool.clean.CleanActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Passes each posted list, unchanged, to nodeReplaceChildData together with the ads garbage group.
 */
public final class CleanListObserver<T>
    implements Observer<T> {
    public final CleanActivity activity;

    @Override
    public void onChanged(T o) {
        // Any posted value that is not a List fails this cast with a ClassCastException.
        List adsItems = (List) o;
        BaseNodeAdapter junkAdapter = activity.getJunkAdapter();
        ScanGroup adsGarbageItem = activity.adsGarbageItem;
        // A null posting throws here, naming "it", before the adapter is touched.
        Intrinsics.checkNotNullExpressionValue(adsItems, "it");
        junkAdapter.nodeReplaceChildData(
            adsGarbageItem,
            adsItems);
    }

    public CleanListObserver(CleanActivity activity) {
        this.activity = activity;
    }
}
