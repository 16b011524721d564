package com.dorrolio.tool.clean;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import com.dorrolio.tool.R;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Ties a ValueAnimator to a lifecycle, pausing it on stop, resuming it on start and cancelling it
 * on destroy. The constructor registers the observer with the lifecycle. When the animator is
 * cancelled, whether by destroy or by any other caller, the observer unregisters itself and clears
 * the view's value_animator tag. A single cancel therefore releases both the lifecycle link and
 * the tag.
 */
public final class AnimatorObserver implements LifecycleObserver {
    public final ValueAnimator valueAnimator;

    public AnimatorObserver(final ValueAnimator valueAnimator, final View view, final Lifecycle lifecycle) {
        Intrinsics.checkNotNullParameter(valueAnimator, "valueAnimator");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        this.valueAnimator = valueAnimator;
        lifecycle.addObserver(this);
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
                lifecycle.removeObserver(AnimatorObserver.this);
                view.setTag(R.id.value_animator, null);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animator");
            }
        });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void cancel() {
        this.valueAnimator.cancel();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void pause() {
        // Pausing only while running leaves an animator that has not started, or has already
        // finished, untouched.
        if (this.valueAnimator.isRunning()) {
            this.valueAnimator.pause();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void resume() {
        // isPaused is true only after a pause, so ON_START never starts an animator that was not
        // already running.
        if (this.valueAnimator.isPaused()) {
            this.valueAnimator.resume();
        }
    }
}
