/*
 * Inflates the privacy consent screen and exposes its checkbox, close icon, policy text and start
 * button text as typed fields. inflate looks up seven child views by id in a fixed order and
 * builds the binding only when all are present. Otherwise it throws with the first absent id's
 * name. The constructor's eight arguments match those lookups in order, after the root.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dorrolio.tool.R;

/** View binding for {@code activity_privacy.xml}. */
public final class PrivacyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * An AppCompatCheckBox from the id checkbox; the lookup type must match the layout's element or
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox checkbox;

  /**
   * Filled from the id iv_close_app, the same id the about screen uses for its close icon.
   */
  @NonNull
  public final ImageView closeApp;

  @NonNull
  public final TextView policy;

  /**
   * Filled from the id tv_start, so the field name does not appear in the layout.
   */
  @NonNull
  public final TextView startButton;

  /**
   * Argument order follows the lookups in inflate. All seven looked-up views have been checked for presence.
   */
  public PrivacyBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkbox,
      @NonNull TextView iAlready, @NonNull ImageView closeApp, @NonNull ImageView logo,
      @NonNull TextView policy, @NonNull TextView tName, @NonNull TextView startButton) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.closeApp = closeApp;
    this.policy = policy;
    this.startButton = startButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps rootView the layout root even when attachToParent is true; in that case
    // parent must be non-null for addView.
    View rootView = inflater.inflate(R.layout.activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    int id;
    // Lookups run in this order and stop at the first null; a layout missing both i_already and
    // t_name reports i_already.
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.i_already;
      TextView iAlready = rootView.findViewById(id);
      if (iAlready == null) {
        break missingId;
      }

      id = R.id.iv_close_app;
      ImageView closeApp = rootView.findViewById(id);
      if (closeApp == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView logo = rootView.findViewById(id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.policy;
      TextView policy = rootView.findViewById(id);
      if (policy == null) {
        break missingId;
      }

      id = R.id.t_name;
      TextView tName = rootView.findViewById(id);
      if (tName == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView startButton = rootView.findViewById(id);
      if (startButton == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root; another root type fails here with
      // ClassCastException after all lookups have succeeded.
      return new PrivacyBinding((ConstraintLayout) rootView, checkbox, iAlready, closeApp, logo,
          policy, tName, startButton);
    }
    // getResourceName gives the failing id in package:id/name form, for example a message ending
    // in id/tv_start when the start button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
