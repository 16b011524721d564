/*
 * Feeds each animation frame's value into the held ExpandableLayout as its expansion, so the
 * layout opens or closes along with the ValueAnimator.
 */
package app.animation;

import android.animation.ValueAnimator;

import com.dorrolio.tool.view.ExpandableLayout;

public class ExpandListener implements ValueAnimator.AnimatorUpdateListener {
    public final ExpandableLayout layout;

    public ExpandListener(ExpandableLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        layout.setExpansion((Float)animation.getAnimatedValue());
    }
}
