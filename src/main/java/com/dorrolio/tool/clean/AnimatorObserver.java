package com.dorrolio.tool.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.dorrolio.tool.R;

import n.q.f;
import n.q.j;
import n.q.u_2;

import q.v.c.h;

/**
 * Ties the animator to a lifecycle: it pauses on stop, resumes on start and is cancelled on
 * destroy.
 */
public final class AnimatorObserver implements j {
    public final ValueAnimator valueAnimator;

    public AnimatorObserver(final ValueAnimator valueAnimator, final View view, final f lifecycle) {
        h.e(valueAnimator, "valueAnimator");
        h.e(view, "view");
        h.e(lifecycle, "lifecycle");
        this.valueAnimator = valueAnimator;
        lifecycle.a(this);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                h.e(animator, "animator");
                // After a cancel, the observer leaves the lifecycle and the view tag is cleared,
                // so later lifecycle events no longer reach this animator.
                lifecycle.b(AnimatorObserver.this);
                view.setTag(R.id.value_animator, null);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                h.e(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                h.e(animator, "animator");
            }

            @Override
            public void onAnimationStart(Animator animator) {
                h.e(animator, "animator");
            }
        });
    }

    @u_2(f.a.ON_DESTROY)
    public final void cancel() {
        this.valueAnimator.cancel();
    }

    @u_2(f.a.ON_STOP)
    public final void pause() {
        // Pauses only when running, so stopping has no effect on an animator that never started.
        if (this.valueAnimator.isRunning()) {
            this.valueAnimator.pause();
        }
    }

    @u_2(f.a.ON_START)
    public final void resume() {
        // Resumes only when paused, so start does not kick off an animator that was never run.
        if (this.valueAnimator.isPaused()) {
            this.valueAnimator.resume();
        }
    }
}
