/*
 * Turns a posted map from JunkType to FileItem lists into updates for the log and redundant APK
 * groups of the clean screen's junk adapter. For each of the two keys present, it adds up
 * data.size over the list, stores the total on the group, and replaces the group's children with
 * that list.
 */
package app.clean;

import androidx.lifecycle.Observer;

import app.clean.adapter.ScanGroup;
import app.clean.junk.model.FileItem;

import com.dorrolio.tool.clean.CleanActivity;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** Sums the sizes of log and APK junk and fills their groups in the adapter. */
public final class SizeMapObserver<T>
    implements Observer<T> {
    /**
     * Stored by the constructor but never read in onChanged.
     */
    public final CleanViewModel viewModel;
    public final CleanActivity activity;

    @Override
    public void onChanged(T o) {
        // The posted value must be a Map, otherwise this cast throws.
        Map map = (Map) o;
        // A missing key leaves that group untouched. An empty list records 0 and still replaces the
        // group's children.
        List logItems = (List) map.get(JunkType.Log);
        // Declared outside both branches, but it is only added to in the APK branch.
        long apkSize = 0L;
        if (logItems != null) {
            ScanGroup logGroup = activity.appLogItem;
            Iterator iterator = logItems.iterator();
            long logSize = 0L;
            while (iterator.hasNext()) {
                // Each element is cast to FileItem. For example, log files of 100 and 250 bytes
                // set appLogItem.size to 350.
                logSize += ((FileItem) iterator.next()).data.size;
            }
            // The total is stored on the group before its children are replaced.
            logGroup.size = logSize;
            activity.getJunkAdapter().nodeReplaceChildData(activity.appLogItem, logItems);
        }
        List apkItems = (List) map.get(JunkType.Apk);
        if (apkItems != null) {
            ScanGroup apkGroup = activity.redundantApkItem;
            Iterator iterator = apkItems.iterator();
            while (iterator.hasNext()) {
                // A list holding something other than FileItem throws a ClassCastException partway
                // through the sum.
                apkSize += ((FileItem) iterator.next()).data.size;
            }
            apkGroup.size = apkSize;
            activity.getJunkAdapter().nodeReplaceChildData(activity.redundantApkItem, apkItems);
        }
    }

    public SizeMapObserver(CleanViewModel viewModel, CleanActivity activity) {
        this.viewModel = viewModel;
        this.activity = activity;
    }
}
