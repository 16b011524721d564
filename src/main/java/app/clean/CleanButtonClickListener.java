package app.clean;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.CleanBinding;

import com.dorrolio.tool.clean.CleanActivity;

import java.util.Iterator;

import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Disabling cleanJunk first means further taps on it do nothing while the delete task runs.
 */
public final class CleanButtonClickListener
    implements View.OnClickListener {
    public final CleanActivity activity;

    @Override
    public final void onClick(View view) {
        CleanActivity _activity = this.activity;
        int _initialCode = CleanActivity.initialCode;
        n.b0.a binding = _activity.binding;
        q.v.c.h.c(binding);
        TextView cleanJunk = ((CleanBinding) binding).cleanJunk;
        q.v.c.h.d(cleanJunk, "binding.cleanJunk");
        cleanJunk.setEnabled(false);
        b.b.a.a.a.a junkAdapter = _activity.junkAdapter;
        // junkAdapter must be assigned before the first click, otherwise this path throws.
        if (junkAdapter == null) {
            q.v.c.h.k("junkAdapter");
            throw null;
        }
        // The count is taken at tap time. The iterator is over the adapter's own c_3 list, not a
        // copy made here.
        int length = junkAdapter.c_3.size();
        b.b.a.a.a.a items = _activity.junkAdapter;
        if (items == null) {
            q.v.c.h.k("junkAdapter");
            throw null;
        }
        Iterator iterator = items.c_3.iterator();
        n.q.g lifecycleScope = n.q.l_2.a(_activity);
        int keyId = CoroutineExceptionHandler.d;
        CoroutineExceptionHandler.a key = CoroutineExceptionHandler.a.a;
        // Delete the listed junk in the activity's lifecycle scope.
        b.j.a.d.i.J(
            lifecycleScope,
            new CleanExceptionHandler(key),
            0,
            new DeleteJunkTask(
                _activity,
                iterator,
                length,
                null),
            2, null);
    }

    public CleanButtonClickListener(CleanActivity activity) {
        this.activity = activity;
    }
}
