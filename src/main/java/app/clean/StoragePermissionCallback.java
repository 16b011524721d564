/*
 * Permission callback for the clean screen's storage request. On a grant it works out an expected
 * junk size and launches ScanJunkTask in the view model's scope. On a denial it starts the clean
 * animation with false instead.
 */
package app.clean;

import android.content.SharedPreferences;

import com.dorrolio.tool.clean.CleanActivity;

import java.util.List;
import java.util.Objects;

import androidx.lifecycle.ViewModelKt;

import com.hjq.permissions.OnPermission;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.koin.android.ext.android.ComponentCallbackExtKt;

import kotlin.jvm.internal.Reflection;

public final class StoragePermissionCallback
    implements OnPermission {
    public final CleanActivity activity;

    /**
     * The scan starts whatever allGranted says, as long as this method is called.
     */
    @Override
    public void hasPermission(List<String> permissions, boolean allGranted) {
        // -1 marks a missing size. The estimate is fed the time elapsed since the clean_finish
        // timestamp in the Koin-provided SharedPreferences. With no timestamp stored, the default
        // is 0, so the whole current epoch time in milliseconds is passed.
        long junkSize = activity.getJunkSizeExtra();
        // Without a known junk size, derive it from the time since the last clean finished.
        long size = junkSize == -1L
                ? AppScanKt.estimateJunkSize(System.currentTimeMillis() - ((SharedPreferences) ComponentCallbackExtKt.getKoin(activity).getScopeRegistry().getRootScope()
                .get(Reflection.getOrCreateKotlinClass(SharedPreferences.class), null, null)).getLong("clean_finish", 0L)) : junkSize;
        CleanViewModel viewModel = activity.getViewModel();
        Objects.requireNonNull(viewModel);
        // Launched in the view model's scope, so the scan is tied to the view model rather than to
        // the activity's lifecycle.
        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ScanJunkTask(viewModel, size).run(continuation));
    }

    public StoragePermissionCallback(CleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void noPermission(List<String> permissions, boolean doNotAskAgain) {
        // A denial runs no scan and goes straight to the animation with false.
        CleanActivity.launchCleanAnim(activity, false);
    }
}
