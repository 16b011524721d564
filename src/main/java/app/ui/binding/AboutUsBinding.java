/*
 * Inflates the about screen's layout and keeps typed references to its root, the email text, the
 * close icon and the version text. The one-argument inflate forwards to the three-argument one,
 * which looks up each required view in a fixed order and then either builds the binding or throws
 * for the first id it cannot find.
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

import com.dorrolio.tool.R;

/** View binding for {@code activity_about_us.xml}. */
public final class AboutUsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView email;

  /**
   * Filled from the view with id iv_close_app, so searching the layout for closeApp finds nothing.
   */
  @NonNull
  public final ImageView closeApp;

  @NonNull
  public final TextView version;

  public AboutUsBinding(@NonNull ConstraintLayout root, @NonNull TextView email,
      @NonNull ImageView closeApp, @NonNull ImageView logo, @NonNull TextView version) {
    this.root = root;
    this.email = email;
    this.closeApp = closeApp;
    this.version = version;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root rather than the parent, while a
    // non-null parent still lets LayoutInflater build LayoutParams from the root's layout_
    // attributes; when attachToParent is true, parent must be non-null for addView.
    View rootView = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Each step sets id before its lookup, so a break leaves id holding the view that was not
    // found.
    missingId: {
      id = R.id.email;
      TextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.iv_close_app;
      ImageView closeApp = rootView.findViewById(id);
      if (closeApp == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(id);
      if (version == null) {
        break missingId;
      }

      return new AboutUsBinding((ConstraintLayout) rootView, email, closeApp, logo, version);
    }
    // The failing id becomes a resource name such as package:id/email, so a layout without the
    // email view throws with a message ending in id/email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
