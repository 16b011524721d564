package com.dorrolio.tool.clean;

import android.animation.ValueAnimator;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import app.clean.ShowAdCoroutine;
import app.clean.event.CleanCompleteEvent;
import app.di.BindingActivity;
import app.ui.binding.CleanAnimBinding;

import b.j.a.d.i;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Objects;

import n.b0.a;
import n.q.l_2;

import q.v.c.h;

/**
 * Counts the cleaned size down on screen, then plays the completion animation.
 */
public final class CleanAnimActivity extends BindingActivity<CleanAnimBinding> {
    public final q.e sizeExtra$delegate = i.L(new ExtraLookup(0, this));
    public final q.e totalExtra$delegate = i.L(new ExtraLookup(1, this));
    public long remainingSize;

    public final long getSizeExtra() {
        return ((Number) this.sizeExtra$delegate.getValue()).longValue();
    }

    @Override
    public void initView() {
        a viewBinding = this.binding;
        h.c(viewBinding);
        ((CleanAnimBinding) viewBinding).animComplete.n_3.h.f_3.add(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                h.d(valueAnimator, "it");
                // Runs when the completion animation reaches its last frame. The event carries
                // total minus size: total 1000 and size 300 send 700. The ad coroutine is launched
                // after the event is posted.
                if (valueAnimator.getAnimatedFraction() == 1.0f) {
                    a binding = CleanAnimActivity.this.binding;
                    h.c(binding);
                    ((CleanAnimBinding) binding).animComplete.c();
                    t.a.a.c.b().f(new CleanCompleteEvent(((Number) CleanAnimActivity.this.totalExtra$delegate.getValue()).longValue() - CleanAnimActivity.this.getSizeExtra()));
                    CleanAnimActivity cleanAnimActivity = CleanAnimActivity.this;
                    Objects.requireNonNull(cleanAnimActivity);
                    i.J(l_2.a(cleanAnimActivity), null, 0, new ShowAdCoroutine(cleanAnimActivity, null), 3, null);
                }
            }
        });
        // A size of zero or less skips the countdown and goes straight to the completion
        // animation.
        if (getSizeExtra() <= 0) {
            a viewBinding2 = this.binding;
            h.c(viewBinding2);
            LottieAnimationView lottieAnimationView = ((CleanAnimBinding) viewBinding2).animClean;
            h.d(lottieAnimationView, "binding.animClean");
            lottieAnimationView.setVisibility(8);
            a viewBinding3 = this.binding;
            h.c(viewBinding3);
            TextView textView = ((CleanAnimBinding) viewBinding3).cleanSize;
            h.d(textView, "binding.cleanSize");
            textView.setVisibility(8);
            a viewBinding4 = this.binding;
            h.c(viewBinding4);
            LottieAnimationView lottieAnimationView2 = ((CleanAnimBinding) viewBinding4).animComplete;
            h.d(lottieAnimationView2, "binding.animComplete");
            lottieAnimationView2.setVisibility(0);
            a viewBinding5 = this.binding;
            h.c(viewBinding5);
            ((CleanAnimBinding) viewBinding5).animComplete.h();
            return;
        }
        this.remainingSize = getSizeExtra();
        WindowManager windowManager = getWindowManager();
        h.d(windowManager, "windowManager");
        Display defaultDisplay = windowManager.getDefaultDisplay();
        h.d(defaultDisplay, "windowManager.defaultDisplay");
        // The step aims to finish the countdown in about 3 seconds at one update per display
        // frame. For example, 900,000,000 at 60 Hz gives 5,000,000 per update.
        double refreshRate = (this.remainingSize / 3.0) / ((double) defaultDisplay.getRefreshRate());
        if (!Double.isNaN(refreshRate)) {
            // The step is at least 1, so a small size still counts down: 100 at 60 Hz gives 0.56,
            // which rounds to 1.
            final long max = Math.max(Math.round(refreshRate), 1L);
            a viewBinding6 = this.binding;
            h.c(viewBinding6);
            ((CleanAnimBinding) viewBinding6).animClean.h();
            a viewBinding7 = this.binding;
            h.c(viewBinding7);
            ((CleanAnimBinding) viewBinding7).animClean.n_3.h.f_3.add(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    a binding = CleanAnimActivity.this.binding;
                    h.c(binding);
                    TextView sizeText = ((CleanAnimBinding) binding).cleanSize;
                    h.d(sizeText, "binding.cleanSize");
                    // The text is set before the decrement, so "0" is shown on one update before
                    // the views switch.
                    sizeText.setText(((b.e.c.a) null).r(CleanAnimActivity.this.remainingSize));
                    long remaining = CleanAnimActivity.this.remainingSize;
                    if (remaining > 0) {
                        CleanAnimActivity.this.remainingSize -= max;
                        // Clamping keeps the last step from showing a negative size.
                        if (CleanAnimActivity.this.remainingSize < 0) {
                            CleanAnimActivity.this.remainingSize = 0;
                        }
                    } else if (remaining <= 0) {
                        a binding2 = CleanAnimActivity.this.binding;
                        h.c(binding2);
                        ((CleanAnimBinding) binding2).animClean.c();
                        a binding3 = CleanAnimActivity.this.binding;
                        h.c(binding3);
                        LottieAnimationView lottieAnimationView = ((CleanAnimBinding) binding3).animClean;
                        h.d(lottieAnimationView, "binding.animClean");
                        lottieAnimationView.setVisibility(8);
                        a binding4 = CleanAnimActivity.this.binding;
                        h.c(binding4);
                        TextView textView = ((CleanAnimBinding) binding4).cleanSize;
                        h.d(textView, "binding.cleanSize");
                        textView.setVisibility(8);
                        a binding5 = CleanAnimActivity.this.binding;
                        h.c(binding5);
                        LottieAnimationView lottieAnimationView2 = ((CleanAnimBinding) binding5).animComplete;
                        h.d(lottieAnimationView2, "binding.animComplete");
                        lottieAnimationView2.setVisibility(0);
                        a binding6 = CleanAnimActivity.this.binding;
                        h.c(binding6);
                        ((CleanAnimBinding) binding6).animComplete.h();
                    }
                }
            });
            return;
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    /**
     * Back presses are ignored while this screen is shown.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // Both animations are stopped so their update listeners stop touching the views after
        // destroy.
        a viewBinding = this.binding;
        h.c(viewBinding);
        ((CleanAnimBinding) viewBinding).animClean.c();
        a viewBinding2 = this.binding;
        h.c(viewBinding2);
        ((CleanAnimBinding) viewBinding2).animComplete.c();
        super.onDestroy();
    }
}
