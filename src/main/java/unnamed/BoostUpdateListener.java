/*
 * Serves two animations of the boost screen, chosen by kind. The activity is kept as Object and
 * cast on every frame.
 */
package unnamed;

/**
 * Kind 0 writes the loading dots of the boost screen; kind 1 hands over to the result screen when
 * the completion animation reaches its end.
 */
public final class BoostUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
   public final int kind;
   /**
    * Must be a BoostActivity; the cast fails otherwise.
    */
   public final Object activity;

   public final void onAnimationUpdate(android.animation.ValueAnimator animation)
   {
      com.dorrolio.tool.boost.BoostActivity boostActivity = (com.dorrolio.tool.boost.BoostActivity) this.activity;
      switch(this.kind)
      {
         case 0:
            // The animator runs from 0 to 3 inclusive, one more step than there are dots.
            String[] dots = boostActivity.getLoadingDots();
            int index = (Integer) animation.getAnimatedValue();
            // The modulo keeps the index inside the array, so a value past the last dot starts
            // again at the first.
            boostActivity.getBinding().tvAnimation.setText(dots[index % dots.length]);
            break;
         case 1:
            // The fraction is exactly 1 only on the final frame, so showAd runs once per run.
            if (animation.getAnimatedFraction() == 1.0f) {
               boostActivity.showAd();
            }
            break;
      }
   }

   public BoostUpdateListener(int kind, Object activity)
   {
      this.kind = kind;
      this.activity = activity;
   }
}
