/*
 * Inflates the launcher screen layout and keeps typed references to its root and to the app name
 * view, a GradientTextView. inflate requires an appIcon view and an appName view, checked in that
 * order, and throws with the name of the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolio.tool.R;
import com.dorrolio.tool.view.GradientTextView;

/** View binding for {@code activity_launcher.xml}. */
public final class LauncherBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final GradientTextView appName;

  public LauncherBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView appIcon,
      @NonNull GradientTextView appName) {
    // Only the root and appName are stored; appIcon is required by inflate but has no field here.
    this.rootView = rootView;
    this.appName = appName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LauncherBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps rootView the layout root so the cast below works; attaching goes through
    // addView, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.activity_launcher, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    missingId: {
      // appIcon is checked first, so if both views are absent the error names appIcon.
      id = R.id.appIcon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.appName;
      GradientTextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new LauncherBinding((ConstraintLayout) rootView, appIcon, appName);
    }
    // For example, a missing appName view yields a message ending in id/appName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
