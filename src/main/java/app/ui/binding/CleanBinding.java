/*
 * Inflates the junk cleaning screen and gives callers typed access to its toolbar, status and size
 * texts, clean button text and list. inflate requires eight child views, including the bottom and
 * top containers, and checks them in a fixed order. If any one is absent it throws with that
 * view's resource name; otherwise it passes all of them to the constructor.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorrolio.tool.R;
import com.google.android.material.appbar.MaterialToolbar;

/** View binding for {@code activity_clean.xml}. */
public final class CleanBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView cleanJunk;

  @NonNull
  public final TextView junkSize;

  @NonNull
  public final TextView junkSizeUnit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView scanStatus;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Arguments follow the lookup order in inflate; four of them are TextViews, so swapping two in a
   * call still compiles but fills the wrong fields, for example junkSize with the unit text.
   */
  public CleanBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView cleanJunk, @NonNull TextView junkSize, @NonNull TextView junkSizeUnit,
      @NonNull RecyclerView recyclerView, @NonNull TextView scanStatus,
      @NonNull MaterialToolbar toolbar, @NonNull ConstraintLayout topLayout) {
    this.rootView = rootView;
    this.cleanJunk = cleanJunk;
    this.junkSize = junkSize;
    this.junkSizeUnit = junkSizeUnit;
    this.recyclerView = recyclerView;
    this.scanStatus = scanStatus;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CleanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CleanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps rootView the layout root; attaching happens only through addView, which needs a
    // non-null parent when attachToParent is true.
    View rootView = inflater.inflate(R.layout.activity_clean, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // bottom_layout is looked up first, so a layout that lacks both it and toolbar reports
      // bottom_layout.
      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cleanJunk;
      TextView cleanJunk = rootView.findViewById(id);
      if (cleanJunk == null) {
        break missingId;
      }

      id = R.id.junkSize;
      TextView junkSize = rootView.findViewById(id);
      if (junkSize == null) {
        break missingId;
      }

      id = R.id.junkSizeUnit;
      TextView junkSizeUnit = rootView.findViewById(id);
      if (junkSizeUnit == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scanStatus;
      TextView scanStatus = rootView.findViewById(id);
      if (scanStatus == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // top_layout is required as well, so removing it from the layout makes inflate fail even
      // though every other view is present.
      id = R.id.top_layout;
      ConstraintLayout topLayout = rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException after all lookups have succeeded.
      return new CleanBinding((ConstraintLayout) rootView, bottomLayout, cleanJunk, junkSize,
          junkSizeUnit, recyclerView, scanStatus, toolbar, topLayout);
    }
    // The message carries the name of whichever id was set last before the break, such as
    // package:id/scanStatus.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
