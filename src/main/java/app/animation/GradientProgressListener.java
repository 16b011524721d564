/*
 * Copies each animated Float into the GradientTextView's progress field and passes it to
 * setCurrentProgress, then calls the callback when that value is exactly 1.
 */
package app.animation;

import android.animation.ValueAnimator;

import com.dorrolio.tool.view.GradientTextView;

public class GradientProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final GradientTextView view;
    public final GradientTextView.Callback callback;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = ((Float) animation.getAnimatedValue()).floatValue();
        view.setCurrentProgress(view.progress);
        // Notify once the animation has reached its end value
        if (view.progress.floatValue() == 1F) {
            // The test is exact equality, so onFinish runs only if a frame lands on 1F exactly, as
            // the last frame of a 0F to 1F animator does; an animator ending at 0.99F never calls
            // it.
            callback.onFinish();
        }
    }

    public GradientProgressListener(GradientTextView view, GradientTextView.Callback callback) {
        this.view = view;
        this.callback = callback;
    }
}
