/*
 * Handles a tap on one of five FAQ rows. The index given at construction, 0 to 4, selects
 * expandableView1 to 5 and expandIcon1 to 5 in the shared FaqBinding. An expanded entry collapses
 * and its icon turns back to 0 degrees, while a collapsed one expands and its icon turns to 180
 * degrees, each turn taking 100 ms. Any other index does nothing.
 */
package com.dorrolio.tool.home;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.ui.binding.FaqBinding;

/**
 * Toggles one FAQ entry and turns its arrow icon to match the new state.
 */
public final class ExpandToggleListener implements View.OnClickListener {
    public ExpandToggleListener(int index, FaqBinding binding) {
        this.index = index;
        this.binding = binding;
    }

    /**
     * Shared by all five listeners that FaqActivity creates; each listener touches only the view
     * pair its index picks.
     */
    public final FaqBinding binding;
    /**
     * Fixed at construction; values outside 0 to 4 match no case.
     */
    public final int index;

    @Override
    public final void onClick(View v) {
        ViewPropertyAnimator animator;
        // Starts at 0 so that the collapse branches turn the icon back upright without setting the
        // angle themselves.
        float rotation = 0.0F;
        // The five cases repeat the same steps on different view pairs, so a change to the timing
        // or angle must be made in every case.
        switch (index) {
            case 0:
                if (binding.expandableView1.isExpanded()) {
                    binding.expandableView1.collapse();
                    animator = binding.expandIcon1.animate();
                } else {
                    binding.expandableView1.setExpanded(true, true);
                    animator = binding.expandIcon1.animate();
                    rotation = 180.0F;
                }
                // rotation sets an absolute angle, not a delta, so repeated taps alternate between
                // 0 and 180 instead of adding up; a tap during a running turn replaces that turn.
                animator.rotation(rotation);
                animator.setDuration(100);
                animator.start();
                break;
            case 1:
                if (binding.expandableView2.isExpanded()) {
                    binding.expandableView2.collapse();
                    animator = binding.expandIcon2.animate();
                } else {
                    binding.expandableView2.setExpanded(true, true);
                    animator = binding.expandIcon2.animate();
                    rotation = 180.0F;
                }
                animator.rotation(rotation);
                animator.setDuration(100);
                animator.start();
                break;
            case 2:
                if (binding.expandableView3.isExpanded()) {
                    binding.expandableView3.collapse();
                    animator = binding.expandIcon3.animate();
                } else {
                    binding.expandableView3.setExpanded(true, true);
                    animator = binding.expandIcon3.animate();
                    rotation = 180.0F;
                }
                animator.rotation(rotation);
                animator.setDuration(100);
                animator.start();
                break;
            case 3:
                if (binding.expandableView4.isExpanded()) {
                    binding.expandableView4.collapse();
                    animator = binding.expandIcon4.animate();
                } else {
                    binding.expandableView4.setExpanded(true, true);
                    animator = binding.expandIcon4.animate();
                    rotation = 180.0F;
                }
                animator.rotation(rotation);
                animator.setDuration(100);
                animator.start();
                break;
            case 4:
                if (binding.expandableView5.isExpanded()) {
                    binding.expandableView5.collapse();
                    animator = binding.expandIcon5.animate();
                } else {
                    binding.expandableView5.setExpanded(true, true);
                    animator = binding.expandIcon5.animate();
                    rotation = 180.0F;
                }
                animator.rotation(rotation);
                animator.setDuration(100);
                animator.start();
                break;
        }
    }
}
