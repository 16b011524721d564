/*
 * Maps a new star rating to a delayed action on the rate dialog.
 */
package app.dialog;

import app.ui.binding.DialogRateBinding;

import com.dorrolio.tool.view.KRatingBar;

import kotlin.jvm.internal.Intrinsics;

public final class RatingChangeListener
  implements KRatingBar.OnRatingListener
{
  public final RateDialog dialog;
  
  public RatingChangeListener(RateDialog dialog)
  {
    this.dialog = dialog;
  }
  
  @Override
  public final void onRatingChanged(int rating)
  {
    // Ratings of 4 and 5 post action 0, and anything up to 3 posts action 1. Each runs on the
    // rating bar's view after 500 ms; for example, 3 stars leads to the feedback path.
    if (rating > 3)
    {
      DialogRateBinding binding = this.dialog.binding;
      if (binding == null) {
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
      }
      binding.ratingBar.postDelayed(new RatingDelayedTask(0, this), 500L);
      return;
    }
    DialogRateBinding binding = this.dialog.binding;
    if (binding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      throw null;
    }
    binding.ratingBar.postDelayed(new RatingDelayedTask(1, this), 500L);
  }
}
