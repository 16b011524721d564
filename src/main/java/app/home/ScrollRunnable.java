/*
 * Runnable bound to the home activity that scrolls the home recycler view once its rows have been
 * laid out. It reads homeActivity.binding again on each access, and checkNotNull throws if the
 * binding is null when the runnable runs.
 */
package app.home;

import android.view.View;
import android.view.ViewGroup;

import app.ui.binding.HomeBinding;

import com.dorrolio.tool.home.HomeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollRunnable implements Runnable {
    public final HomeActivity homeActivity;

    // Scrolls the list so that its first two rows sit in the middle
    @Override
    public final void run() {
        HomeBinding binding = homeActivity.binding;
        Intrinsics.checkNotNull(binding);
        ViewGroup recyclerView = binding.recyclerView;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.recyclerView");
        // An empty list has no row to measure, so nothing scrolls.
        if (recyclerView.getChildCount() > 0) {
            HomeBinding childBinding = homeActivity.binding;
            Intrinsics.checkNotNull(childBinding);
            View firstChild = childBinding.recyclerView.getChildAt(0);
            Intrinsics.checkNotNullExpressionValue(firstChild, "binding.recyclerView.getChildAt(0)");
            // The height of the first child stands for every row, so rows of uneven height skew
            // the result.
            int rowsHeight = firstChild.getHeight() * 2;
            HomeBinding listBinding = homeActivity.binding;
            Intrinsics.checkNotNull(listBinding);
            ViewGroup list = listBinding.recyclerView;
            Intrinsics.checkNotNullExpressionValue(list, "binding.recyclerView");
            // Example: rows 200 px tall in a 1000 px list give (400 - 1000) / 2 = -300, so
            // scrollBy moves 300 px toward the top. A list shorter than two rows gives a positive
            // offset, which scrolls downward.
            int offset = (rowsHeight - list.getHeight()) / 2;
            HomeBinding scrollBinding = homeActivity.binding;
            Intrinsics.checkNotNull(scrollBinding);
            scrollBinding.recyclerView.scrollBy(0, offset);
        }
    }

    public ScrollRunnable(HomeActivity activity) {
        super();
        this.homeActivity = activity;
    }
}
