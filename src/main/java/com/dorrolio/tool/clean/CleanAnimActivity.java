/*
 * Plays a cleaning screen in which a counter runs the "size" extra down to zero in step with the
 * clean animation, then switches to a completion animation. When the completion animation reaches
 * its end, the screen posts a CleanCompleteEvent carrying total minus size and launches
 * ShowAdCoroutine in the activity's lifecycle scope. If size is zero or negative, the countdown is
 * skipped and the completion animation plays at once. Back presses are ignored, and both
 * animations are cancelled on destroy.
 */
package com.dorrolio.tool.clean;

import android.animation.ValueAnimator;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.clean.ShowAdCoroutine;
import app.clean.event.CleanCompleteEvent;
import app.di.BindingActivity;
import app.ui.binding.CleanAnimBinding;

import com.airbnb.lottie.LottieAnimationView;


import androidx.lifecycle.LifecycleOwnerKt;

import common.format.SizeFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;

public final class CleanAnimActivity extends BindingActivity<CleanAnimBinding> {
    /**
     * The "size" and "total" long extras are read from the intent on first access, defaulting to
     * 0, and then cached.
     */
    public final Lazy sizeExtraLazy = LazyKt.lazy(new ExtraLookup(0, this));
    public final Lazy totalExtraLazy = LazyKt.lazy(new ExtraLookup(1, this));
    /**
     * Value shown on the counter; the clean animation's update listener lowers it and clamps it at
     * zero.
     */
    public long remainingSize;

    public final long getSizeExtra() {
        return ((Number) this.sizeExtraLazy.getValue()).longValue();
    }

    @Override
    public void initView() {
        CleanAnimBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        // This listener is added before either branch, so the completion handling runs whichever
        // way the completion animation is reached.
        viewBinding.animComplete.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
                // Runs when the fraction hits exactly 1.0; the animation is cancelled before the
                // event is posted and the ad coroutine is launched.
                if (valueAnimator.getAnimatedFraction() == 1.0f) {
                    CleanAnimBinding binding = CleanAnimActivity.this.binding;
                    Intrinsics.checkNotNull(binding);
                    binding.animComplete.cancelAnimation();
                    // The reported amount is total minus size, e.g. total 500 and size 200 gives
                    // 300.
                    EventBus.getDefault().post(new CleanCompleteEvent(((Number) CleanAnimActivity.this.totalExtraLazy.getValue()).longValue() - CleanAnimActivity.this.getSizeExtra()));
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(CleanAnimActivity.this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdCoroutine(CleanAnimActivity.this, null));
                }
            }
        });
        // Nothing to clean, so the counter and clean animation are hidden and the completion
        // animation plays immediately.
        if (getSizeExtra() <= 0) {
            CleanAnimBinding viewBinding2 = this.binding;
            Intrinsics.checkNotNull(viewBinding2);
            LottieAnimationView lottieAnimationView = viewBinding2.animClean;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.animClean");
            lottieAnimationView.setVisibility(View.GONE);
            CleanAnimBinding viewBinding3 = this.binding;
            Intrinsics.checkNotNull(viewBinding3);
            TextView textView = viewBinding3.cleanSize;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.cleanSize");
            textView.setVisibility(View.GONE);
            CleanAnimBinding viewBinding4 = this.binding;
            Intrinsics.checkNotNull(viewBinding4);
            LottieAnimationView lottieAnimationView2 = viewBinding4.animComplete;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.animComplete");
            lottieAnimationView2.setVisibility(View.VISIBLE);
            CleanAnimBinding viewBinding5 = this.binding;
            Intrinsics.checkNotNull(viewBinding5);
            viewBinding5.animComplete.playAnimation();
            return;
        }
        this.remainingSize = getSizeExtra();
        WindowManager windowManager = getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Intrinsics.checkNotNullExpressionValue(defaultDisplay, "windowManager.defaultDisplay");
        // The step per update spreads the countdown over about three seconds of display frames.
        // For example, size 180,000,000 at 60 Hz gives 180,000,000 / 3 / 60 = 1,000,000 per
        // update.
        double rawStep = (this.remainingSize / 3.0) / defaultDisplay.getRefreshRate();
        // Only a NaN step throws. A zero refresh rate gives infinity, which rounds to
        // Long.MAX_VALUE and drops the counter to zero on the first update.
        if (!Double.isNaN(rawStep)) {
            // The step is floored at 1 so small sizes still reach zero. For example, size 50 at 60
            // Hz gives about 0.28, which would round to 0 and never finish.
            final long step = Math.max(Math.round(rawStep), 1L);
            CleanAnimBinding viewBinding6 = this.binding;
            Intrinsics.checkNotNull(viewBinding6);
            viewBinding6.animClean.playAnimation();
            CleanAnimBinding viewBinding7 = this.binding;
            Intrinsics.checkNotNull(viewBinding7);
            viewBinding7.animClean.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    CleanAnimBinding binding = CleanAnimActivity.this.binding;
                    Intrinsics.checkNotNull(binding);
                    TextView sizeText = binding.cleanSize;
                    Intrinsics.checkNotNullExpressionValue(sizeText, "binding.cleanSize");
                    // The text shows the value before this update's decrement, so the update that
                    // finds zero displays 0 just before the views are swapped.
                    sizeText.setText(SizeFormatter.format(CleanAnimActivity.this.remainingSize));
                    long remaining = CleanAnimActivity.this.remainingSize;
                    // When the counter reaches zero, the next update hides the clean views and
                    // starts the completion animation, whose own listener then posts the event.
                    if (remaining > 0) {
                        CleanAnimActivity.this.remainingSize -= step;
                        if (CleanAnimActivity.this.remainingSize < 0) {
                            CleanAnimActivity.this.remainingSize = 0;
                        }
                    } else if (remaining <= 0) {
                        CleanAnimBinding binding2 = CleanAnimActivity.this.binding;
                        Intrinsics.checkNotNull(binding2);
                        binding2.animClean.cancelAnimation();
                        CleanAnimBinding binding3 = CleanAnimActivity.this.binding;
                        Intrinsics.checkNotNull(binding3);
                        LottieAnimationView lottieAnimationView = binding3.animClean;
                        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.animClean");
                        lottieAnimationView.setVisibility(View.GONE);
                        CleanAnimBinding binding4 = CleanAnimActivity.this.binding;
                        Intrinsics.checkNotNull(binding4);
                        TextView textView = binding4.cleanSize;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.cleanSize");
                        textView.setVisibility(View.GONE);
                        CleanAnimBinding binding5 = CleanAnimActivity.this.binding;
                        Intrinsics.checkNotNull(binding5);
                        LottieAnimationView lottieAnimationView2 = binding5.animComplete;
                        Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.animComplete");
                        lottieAnimationView2.setVisibility(View.VISIBLE);
                        CleanAnimBinding binding6 = CleanAnimActivity.this.binding;
                        Intrinsics.checkNotNull(binding6);
                        binding6.animComplete.playAnimation();
                    }
                }
            });
            return;
        }
        throw new IllegalArgumentException("Cannot round NaN value.");
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    public void onDestroy() {
        // Both Lottie animations are cancelled before super.onDestroy so their update listeners
        // stop changing views or posting events.
        CleanAnimBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        viewBinding.animClean.cancelAnimation();
        CleanAnimBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        viewBinding2.animComplete.cancelAnimation();
        super.onDestroy();
    }
}
