/*
 * Scales its measured height by an expansion share from 0 to 1. setExpanded either jumps to the
 * end value or animates from the current share. Every share change goes through setExpansion,
 * which updates visibility and asks for a new layout. onMeasure then shrinks the content's natural
 * height to that share.
 */
package com.dorrolio.tool.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import app.animation.ExpandListener;

/**
 * A frame that shows its content at full height when expanded and hides it when collapsed, and
 * can animate between the two. Starts collapsed.
 */
public class ExpandableLayout extends FrameLayout {
    private static final long DURATION = 300;

    /** 0 collapsed, 1 expanded; values between while animating. */
    private float expansion;
    /** The state asked for last (an animation may still be under way). */
    private boolean expanded;
    private ValueAnimator animator;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Hidden from the start because the expansion starts at 0, matching the state
        // setExpansion(0) would give.
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        // Asking again for the state already requested does nothing, so an animation towards that
        // state keeps running.
        if (expand == expanded) {
            return;
        }
        expanded = expand;
        if (animator != null) {
            // Cancelling first keeps two animators from driving the share at once.
            animator.cancel();
        }
        float target = expand ? 1F : 0F;
        if (!animate) {
            setExpansion(target);
            return;
        }
        // Starting from the current share lets a reversal continue from mid-way. From 0.4 back to
        // 0, for example, it still takes the full 300 ms.
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ExpandListener(this));
        animator.start();
    }

    public void setExpansion(float value) {
        expansion = value;
        // At exactly 0 the view is GONE, so a collapsed layout takes no space and is not drawn.
        setVisibility(value == 0F ? GONE : VISIBLE);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The content is measured at full size first, then scaled: 200 px at 0.5 gives 100 px.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height follows the expansion: the content's full height times the share shown.
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }
}
