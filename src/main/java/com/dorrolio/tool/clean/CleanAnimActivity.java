package com.dorrolio.tool.clean;

import android.animation.ValueAnimator;
import android.view.Display;
import android.view.WindowManager;
import android.widget.TextView;

import app.clean.ShowAdCoroutine;
import app.clean.event.CleanCompleteEvent;
import app.di.BindingActivity;
import app.ui.binding.CleanAnimBinding;

import com.airbnb.lottie.LottieAnimationView;

import java.util.Objects;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewbinding.ViewBinding;

import common.format.SizeFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import org.greenrobot.eventbus.EventBus;

/**
 * Counts the cleaned size down on screen, then plays the completion animation.
 */
public final class CleanAnimActivity extends BindingActivity<CleanAnimBinding> {
    public final Lazy sizeExtra$delegate = LazyKt.lazy(new ExtraLookup(0, this));
    public final Lazy totalExtra$delegate = LazyKt.lazy(new ExtraLookup(1, this));
    public long remainingSize;

    public final long getSizeExtra() {
        return ((Number) this.sizeExtra$delegate.getValue()).longValue();
    }

    @Override
    public void initView() {
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((CleanAnimBinding) viewBinding).animComplete.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                Intrinsics.checkNotNullExpressionValue(valueAnimator, "it");
                // Runs when the completion animation reaches its last frame. The event carries
                // total minus size: total 1000 and size 300 send 700. The ad coroutine is launched
                // after the event is posted.
                if (valueAnimator.getAnimatedFraction() == 1.0f) {
                    ViewBinding binding = CleanAnimActivity.this.binding;
                    Intrinsics.checkNotNull(binding);
                    ((CleanAnimBinding) binding).animComplete.cancelAnimation();
                    EventBus.getDefault().post(new CleanCompleteEvent(((Number) CleanAnimActivity.this.totalExtra$delegate.getValue()).longValue() - CleanAnimActivity.this.getSizeExtra()));
                    CleanAnimActivity cleanAnimActivity = CleanAnimActivity.this;
                    Objects.requireNonNull(cleanAnimActivity);
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(cleanAnimActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowAdCoroutine(cleanAnimActivity, null));
                }
            }
        });
        // A size of zero or less skips the countdown and goes straight to the completion
        // animation.
        if (getSizeExtra() <= 0) {
            ViewBinding viewBinding2 = this.binding;
            Intrinsics.checkNotNull(viewBinding2);
            LottieAnimationView lottieAnimationView = ((CleanAnimBinding) viewBinding2).animClean;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.animClean");
            lottieAnimationView.setVisibility(8);
            ViewBinding viewBinding3 = this.binding;
            Intrinsics.checkNotNull(viewBinding3);
            TextView textView = ((CleanAnimBinding) viewBinding3).cleanSize;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.cleanSize");
            textView.setVisibility(8);
            ViewBinding viewBinding4 = this.binding;
            Intrinsics.checkNotNull(viewBinding4);
            LottieAnimationView lottieAnimationView2 = ((CleanAnimBinding) viewBinding4).animComplete;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.animComplete");
            lottieAnimationView2.setVisibility(0);
            ViewBinding viewBinding5 = this.binding;
            Intrinsics.checkNotNull(viewBinding5);
            ((CleanAnimBinding) viewBinding5).animComplete.playAnimation();
            return;
        }
        this.remainingSize = getSizeExtra();
        WindowManager windowManager = getWindowManager();
        Intrinsics.checkNotNullExpressionValue(windowManager, "windowManager");
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Intrinsics.checkNotNullExpressionValue(defaultDisplay, "windowManager.defaultDisplay");
        // The step aims to finish the countdown in about 3 seconds at one update per display
        // frame. For example, 900,000,000 at 60 Hz gives 5,000,000 per update.
        double refreshRate = (this.remainingSize / 3.0) / ((double) defaultDisplay.getRefreshRate());
        if (!Double.isNaN(refreshRate)) {
            // The step is at least 1, so a small size still counts down: 100 at 60 Hz gives 0.56,
            // which rounds to 1.
            final long max = Math.max(Math.round(refreshRate), 1L);
            ViewBinding viewBinding6 = this.binding;
            Intrinsics.checkNotNull(viewBinding6);
            ((CleanAnimBinding) viewBinding6).animClean.playAnimation();
            ViewBinding viewBinding7 = this.binding;
            Intrinsics.checkNotNull(viewBinding7);
            ((CleanAnimBinding) viewBinding7).animClean.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator valueAnimator) {
                    ViewBinding binding = CleanAnimActivity.this.binding;
                    Intrinsics.checkNotNull(binding);
                    TextView sizeText = ((CleanAnimBinding) binding).cleanSize;
                    Intrinsics.checkNotNullExpressionValue(sizeText, "binding.cleanSize");
                    // The text is set before the decrement, so "0" is shown on one update before
                    // the views switch.
                    sizeText.setText(SizeFormatter.format(CleanAnimActivity.this.remainingSize));
                    long remaining = CleanAnimActivity.this.remainingSize;
                    if (remaining > 0) {
                        CleanAnimActivity.this.remainingSize -= max;
                        // Clamping keeps the last step from showing a negative size.
                        if (CleanAnimActivity.this.remainingSize < 0) {
                            CleanAnimActivity.this.remainingSize = 0;
                        }
                    } else if (remaining <= 0) {
                        ViewBinding binding2 = CleanAnimActivity.this.binding;
                        Intrinsics.checkNotNull(binding2);
                        ((CleanAnimBinding) binding2).animClean.cancelAnimation();
                        ViewBinding binding3 = CleanAnimActivity.this.binding;
                        Intrinsics.checkNotNull(binding3);
                        LottieAnimationView lottieAnimationView = ((CleanAnimBinding) binding3).animClean;
                        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.animClean");
                        lottieAnimationView.setVisibility(8);
                        ViewBinding binding4 = CleanAnimActivity.this.binding;
                        Intrinsics.checkNotNull(binding4);
                        TextView textView = ((CleanAnimBinding) binding4).cleanSize;
                        Intrinsics.checkNotNullExpressionValue(textView, "binding.cleanSize");
                        textView.setVisibility(8);
                        ViewBinding binding5 = CleanAnimActivity.this.binding;
                        Intrinsics.checkNotNull(binding5);
                        LottieAnimationView lottieAnimationView2 = ((CleanAnimBinding) binding5).animComplete;
                        Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.animComplete");
                        lottieAnimationView2.setVisibility(0);
                        ViewBinding binding6 = CleanAnimActivity.this.binding;
                        Intrinsics.checkNotNull(binding6);
                        ((CleanAnimBinding) binding6).animComplete.playAnimation();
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
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        ((CleanAnimBinding) viewBinding).animClean.cancelAnimation();
        ViewBinding viewBinding2 = this.binding;
        Intrinsics.checkNotNull(viewBinding2);
        ((CleanAnimBinding) viewBinding2).animComplete.cancelAnimation();
        super.onDestroy();
    }
}
