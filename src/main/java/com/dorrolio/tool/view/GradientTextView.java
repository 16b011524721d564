/*
 * Draws its text through a two-colour hard-edged gradient: the primary colour left of the progress
 * point and the normal text colour right of it. setCurrentProgress stores a value and redraws.
 * finishProgress replaces any running animator with one that feeds setCurrentProgress up to 1 and
 * then calls the callback. onDraw rebuilds the shader on each draw from the current width and
 * progress.
 */
package com.dorrolio.tool.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.dorrolio.tool.R;

/**
 * A text whose colour fills from left to right as its progress goes from 0 to 1 (the splash
 * screen's loading line).
 */
public class GradientTextView extends AppCompatTextView {

    /** Told when the progress has reached its end. */
    public interface Callback {
        void onFinish();
    }

    /** The animator that drives the progress; callers may set their own. */
    public ValueAnimator animator;

    /** The filled share of the text, 0 to 1. */
    public Float progress = 0F;

    private final int fillColor;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The fill colour is read once; later changes to the text colour only affect the unfilled
        // part.
        fillColor = ContextCompat.getColor(context, R.color.primary);
    }

    public void setCurrentProgress(float value) {
        progress = value;
        // Only a redraw is needed, because onDraw reads progress every time.
        invalidate();
    }

    /**
     * Stops the running progress and runs it from where it stands to 1 in the given time, then
     * tells the callback.
     */
    public void finishProgress(long duration, final Callback callback) {
        if (animator != null) {
            // Its listeners go first, so the stopped animator reports neither an end nor a 1.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        // Runs from where the progress stands: from 0.6 with a duration of 500 ms, it covers 0.6
        // to 1 in that time.
        animator = ValueAnimator.ofFloat(progress, 1F);
        animator.setDuration(duration);
        animator.addUpdateListener(animation -> setCurrentProgress((Float) animation.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only this animator's end reaches the callback, since a later finishProgress
                // strips these listeners before cancelling.
                callback.onFinish();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Clamps out-of-range progress; 1.2 draws as fully filled.
        float split = Math.max(0F, Math.min(1F, progress));
        int base = getCurrentTextColor();
        // Two stops at the same position give a hard edge. With a width of 200 and a split of
        // 0.25, the first 50 px use the fill colour. A zero width has no span for a gradient, so
        // no shader is set.
        getPaint().setShader(getWidth() == 0 ? null : new LinearGradient(0, 0, getWidth(), 0,
                new int[] {fillColor, fillColor, base, base}, new float[] {0F, split, split, 1F},
                Shader.TileMode.CLAMP));
        // The text is painted with the shader now on the paint, which replaces its plain colour.
        super.onDraw(canvas);
    }
}
