/*
 * Inflates the cleaning animation layout and binds its two Lottie views and the clean size text to
 * typed fields. The three-argument inflate resolves each child by id in declaration order and
 * builds the binding only when all three are found. Otherwise it throws a NullPointerException
 * that names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrolio.tool.R;

/** View binding for {@code activity_clean_anim.xml}. */
public final class CleanAnimBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animClean;

  @NonNull
  public final LottieAnimationView animComplete;

  @NonNull
  public final TextView cleanSize;

  public CleanAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animClean, @NonNull LottieAnimationView animComplete,
      @NonNull TextView cleanSize) {
    this.rootView = rootView;
    this.animClean = animClean;
    this.animComplete = animComplete;
    this.cleanSize = cleanSize;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view by hand keeps rootView the layout root even when
    // attachToParent is true; parent must then be non-null.
    View rootView = inflater.inflate(R.layout.activity_clean_anim, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Every lookup stores its id before calling findViewById, which is what lets the code after
    // the block name the exact view that was absent.
    missingId: {
      id = R.id.anim_clean;
      LottieAnimationView animClean = rootView.findViewById(id);
      if (animClean == null) {
        break missingId;
      }

      id = R.id.anim_complete;
      LottieAnimationView animComplete = rootView.findViewById(id);
      if (animComplete == null) {
        break missingId;
      }

      id = R.id.cleanSize;
      TextView cleanSize = rootView.findViewById(id);
      if (cleanSize == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout fails
      // here with ClassCastException rather than with the missing-view message.
      return new CleanAnimBinding((ConstraintLayout) rootView, animClean, animComplete, cleanSize);
    }
    // For example, without anim_complete the first check passes, the second breaks, and the
    // message ends in id/anim_complete.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
