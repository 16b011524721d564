package app.clean;

import android.widget.TextView;

import app.clean.adapter.ScanGroup;
import app.ui.binding.CleanBinding;

import com.dorrolio.tool.R;
import com.dorrolio.tool.clean.CleanActivity;

import java.io.File;

/** Shows the file currently being scanned until the full scan completes. */
public final class ScanStatusObserver<T>
    implements n.q.t_2 {
    public final CleanActivity activity;

    @Override
    public void a(Object o) {
        File file = (File) o;
        CleanActivity _activity = this.activity;
        int _initialCode = CleanActivity.initialCode;
        // Once fullScanState is Complete, late file updates no longer change the status text.
        if ((ScanGroup.ScanStatus) _activity.getViewModel().fullScanState.d() != ScanGroup.ScanStatus.Complete) {
            n.b0.a binding = this.activity.binding;
            q.v.c.h.c(binding);
            TextView textView = ((CleanBinding) binding).scanStatus;
            q.v.c.h.d(textView, "binding.scanStatus");
            String absolutePath;
            // A null file, or a null path, puts an empty path into the scanning tip.
            if (file == null || (absolutePath = file.getAbsolutePath()) == null) {
                absolutePath = "";
            }
            String tip = this.activity.getString(R.string.scanning_tip, new Object[]{absolutePath});
            textView.setText(tip);
        }
    }

    public ScanStatusObserver(CleanActivity activity) {
        this.activity = activity;
    }
}
