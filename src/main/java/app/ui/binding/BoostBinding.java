/*
 * Inflates the boost screen layout and exposes its toolbar, app icon, name and close texts, and
 * three Lottie animation views as final fields. A binding can only come out of inflate after all
 * eight child views have been found by id, so every field is non-null once an instance exists. A
 * layout that lacks one of those ids, or whose root is not a ConstraintLayout, makes inflate throw
 * instead of returning a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrolio.tool.R;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding for {@code activity_boost.xml}. */
public final class BoostBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView appClose;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final TextView appName;

  @NonNull
  public final LottieAnimationView completeAnim;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final LottieAnimationView scanAnim;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvAnimation;

  public BoostBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appClose,
      @NonNull ImageView appIcon, @NonNull TextView appName,
      @NonNull LottieAnimationView completeAnim, @NonNull LottieAnimationView lottieView,
      @NonNull LottieAnimationView scanAnim, @NonNull MaterialToolbar toolbar,
      @NonNull TextView tvAnimation) {
    this.rootView = rootView;
    this.appClose = appClose;
    this.appIcon = appIcon;
    this.appName = appName;
    this.completeAnim = completeAnim;
    this.lottieView = lottieView;
    this.scanAnim = scanAnim;
    this.toolbar = toolbar;
    this.tvAnimation = tvAnimation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater ignores the root's layout_ attributes because it has no
   * parent type to build LayoutParams for; use the three-argument form when the view will sit in a
   * known container.
   */
  @NonNull
  public static BoostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BoostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is handled by hand below because inflating with true would return the parent,
    // and the cast to ConstraintLayout would then apply to the wrong view.
    View rootView = inflater.inflate(R.layout.activity_boost, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Lookups run in this order and stop at the first null, so when several views are absent only
    // the earliest one, appClose first, is reported.
    missingId: {
      id = R.id.appClose;
      TextView appClose = rootView.findViewById(id);
      if (appClose == null) {
        break missingId;
      }

      id = R.id.appIcon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.complete_anim;
      LottieAnimationView completeAnim = rootView.findViewById(id);
      if (completeAnim == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = rootView.findViewById(id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.scan_anim;
      LottieAnimationView scanAnim = rootView.findViewById(id);
      if (scanAnim == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_animation;
      TextView tvAnimation = rootView.findViewById(id);
      if (tvAnimation == null) {
        break missingId;
      }

      // The cast depends on the layout's root element; any other root type throws
      // ClassCastException here, after every id has already been found.
      return new BoostBinding((ConstraintLayout) rootView, appClose, appIcon, appName, completeAnim,
          lottieView, scanAnim, toolbar, tvAnimation);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing scan_anim
    // view is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
