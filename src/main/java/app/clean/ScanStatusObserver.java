/*
 * Turns each posted File into the clean screen's scanning message while the full scan is still in
 * progress.
 */
package app.clean;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.clean.adapter.ScanGroup;
import app.ui.binding.CleanBinding;

import com.dorrolio.tool.R;
import com.dorrolio.tool.clean.CleanActivity;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

/** Shows the file currently being scanned until the full scan completes. */
public final class ScanStatusObserver<T>
    implements Observer<T> {
    public final CleanActivity activity;

    @Override
    public void onChanged(T o) {
        File file = (File) o;
        // Compares by reference against Complete. Any other state, including null before any state
        // is posted, lets the text update. Once the state is Complete, later files are ignored.
        if (activity.getViewModel().getFullScanState().getValue() != ScanGroup.ScanStatus.Complete) {
            CleanBinding binding = this.activity.binding;
            Intrinsics.checkNotNull(binding);
            TextView textView = binding.scanStatus;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.scanStatus");
            String absolutePath;
            // A null file, or a null path, formats as an empty string in the tip.
            if (file == null || (absolutePath = file.getAbsolutePath()) == null) {
                absolutePath = "";
            }
            // The path fills the scanning_tip resource's format argument.
            String tip = this.activity.getString(R.string.scanning_tip, new Object[]{absolutePath});
            textView.setText(tip);
        }
    }

    public ScanStatusObserver(CleanActivity activity) {
        this.activity = activity;
    }
}
