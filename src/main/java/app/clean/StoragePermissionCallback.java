package app.clean;

import android.content.SharedPreferences;

import com.dorrolio.tool.clean.CleanActivity;

import java.util.List;
import java.util.Objects;

import coroutines.core.s1;

/**
 * When permission is granted, a junk scan starts in the view model's scope. When it is denied, the
 * clean animation is launched with false.
 */
public final class StoragePermissionCallback
    implements b.i.a.b_2 {
    public final CleanActivity activity;

    @Override
    public void a(List<String> permissions, boolean allGranted) {
        CleanActivity _activity = this.activity;
        int _initialCode = CleanActivity.initialCode;
        long junkSize = _activity.getJunkSize();
        // Without a known junk size, derive it from the time since the last clean finished.
        long size = junkSize == -1L
                ? AppScanKt.computeDelay(System.currentTimeMillis() - ((SharedPreferences) s1.j(_activity).a.a()
                .a(q.v.c.s_2.a(SharedPreferences.class), null, null)).getLong("clean_finish", 0L)) : junkSize;
        CleanViewModel viewModel = _activity.getViewModel();
        Objects.requireNonNull(viewModel);
        b.j.a.d.i.J(n.i.b.d.y(viewModel), null, 0, new ScanJunkTask(viewModel, size, null), 3, null);
    }

    public StoragePermissionCallback(CleanActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on denial, including when doNotAskAgain is set.
     */
    @Override
    public void b(List<String> permissions, boolean doNotAskAgain) {
        CleanActivity.launchCleanAnim(activity, false);
    }
}
