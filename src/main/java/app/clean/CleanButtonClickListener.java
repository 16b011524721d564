/*
 * Handles a tap on the clean screen's clean button. It disables the button, takes the junk
 * adapter's current item count and an iterator over the adapter's data, and launches a coroutine
 * in the activity's lifecycle scope. That coroutine runs DeleteJunkTask with the activity, the
 * iterator and the count. A CleanExceptionHandler in the launch context sends uncaught failures to
 * Timber.
 */
package app.clean;

import android.view.View;
import android.widget.TextView;

import app.ui.binding.CleanBinding;

import com.dorrolio.tool.clean.CleanActivity;

import java.util.Iterator;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.chad.library.adapter.base.BaseQuickAdapter;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class CleanButtonClickListener
    implements View.OnClickListener {
    /**
     * The clean screen whose binding, junkAdapter and lifecycle scope each tap uses.
     */
    public final CleanActivity activity;

    @Override
    public final void onClick(View view) {
        CleanBinding binding = activity.binding;
        Intrinsics.checkNotNull(binding);
        TextView cleanJunk = binding.cleanJunk;
        Intrinsics.checkNotNullExpressionValue(cleanJunk, "binding.cleanJunk");
        // The button is disabled before the launch, so another tap cannot start a second delete
        // run. Nothing in this listener turns it back on.
        cleanJunk.setEnabled(false);
        BaseQuickAdapter junkAdapter = activity.junkAdapter;
        if (junkAdapter == null) {
            // Throws the error for an unassigned lateinit property when the adapter is not set
            // yet. The throw null that follows is never reached.
            Intrinsics.throwUninitializedPropertyAccessException("junkAdapter");
            throw null;
        }
        // The count is taken at tap time. The iterator is over the adapter's own data list, not a
        // copy made here.
        int itemCount = junkAdapter.getData().size();
        // The adapter field is read a second time, and it must still be set here.
        BaseQuickAdapter items = activity.junkAdapter;
        if (items == null) {
            Intrinsics.throwUninitializedPropertyAccessException("junkAdapter");
            throw null;
        }
        // The iterator walks the live data list, so the list must not be changed structurally
        // while DeleteJunkTask walks it.
        Iterator iterator = items.getData().iterator();
        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(activity);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        // Delete the listed junk in the activity's lifecycle scope.
        BuildersKt.launch(
            lifecycleScope,
            new CleanExceptionHandler(key),
            CoroutineStart.DEFAULT,
            (scope, continuation) -> { new DeleteJunkTask(
                activity,
                iterator,
                itemCount).run();
            // DeleteJunkTask.run is called directly inside the block, and the block returns Unit
            // once run returns.
            return Unit.INSTANCE; });
    }

    public CleanButtonClickListener(CleanActivity activity) {
        this.activity = activity;
    }
}
