/*
 * Inflates the home screen, whose root is a DrawerLayout, and binds the navigation drawer,
 * toolbar, list, junk count texts, top container and Lottie animation. inflate resolves most
 * children by id in a fixed order. It takes the drawer from the root itself and throws with the
 * name of the first id that is absent. The binding keeps the root twice, once as the root and once
 * as drawer.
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
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrolio.tool.R;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

/** View binding for {@code activity_home.xml}. */
public final class HomeBinding implements ViewBinding {
  /**
   * The same object as drawer; both fields are set from the inflated root.
   */
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final LottieAnimationView animHome;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final TextView junkNumber;

  @NonNull
  public final TextView junkUnit;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * bottomLayout and junkFound are required by inflate and passed here alongside the stored views;
   * arguments follow the lookup order.
   */
  public HomeBinding(@NonNull DrawerLayout rootView, @NonNull LottieAnimationView animHome,
      @NonNull ConstraintLayout bottomLayout, @NonNull DrawerLayout drawer,
      @NonNull TextView junkFound, @NonNull TextView junkNumber, @NonNull TextView junkUnit,
      @NonNull NavigationView navigationView, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.animHome = animHome;
    this.drawer = drawer;
    this.junkNumber = junkNumber;
    this.junkUnit = junkUnit;
    this.navigationView = navigationView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the DrawerLayout root's layout_ attributes are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps rootView the drawer rather than the parent, which the cast below depends on;
    // parent must be non-null when attachToParent is true.
    View rootView = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      id = R.id.anim_home;
      LottieAnimationView animHome = rootView.findViewById(id);
      if (animHome == null) {
        break missingId;
      }

      // bottom_layout must exist even though this binding exposes no field for it, so a layout
      // without it makes inflate throw.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      // The drawer is the root, so it needs no id lookup or null check, and id still holds
      // bottom_layout's value until the next assignment. The cast runs before the remaining
      // lookups, so a root of another type throws ClassCastException even when all ids are
      // present.
      DrawerLayout drawer = (DrawerLayout) rootView;

      // junk_found is required as well; it is checked before junk_number, so if both are absent
      // the error names junk_found.
      id = R.id.junk_found;
      TextView junkFound = rootView.findViewById(id);
      if (junkFound == null) {
        break missingId;
      }

      id = R.id.junk_number;
      TextView junkNumber = rootView.findViewById(id);
      if (junkNumber == null) {
        break missingId;
      }

      id = R.id.junk_unit;
      TextView junkUnit = rootView.findViewById(id);
      if (junkUnit == null) {
        break missingId;
      }

      id = R.id.navigationView;
      NavigationView navigationView = rootView.findViewById(id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_layout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // drawer is passed twice, filling both rootView and the drawer field with the same instance.
      return new HomeBinding(drawer, animHome, bottomLayout, drawer, junkFound, junkNumber,
          junkUnit, navigationView, recyclerView, toolbar, topLayout);
    }
    // The name reported is that of the last id assigned before the break, such as
    // package:id/navigationView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
