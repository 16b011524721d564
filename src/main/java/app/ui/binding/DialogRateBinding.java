/*
 * Inflates dialog_rate, finds its close image and KRatingBar by id, and wraps them with the
 * LinearLayout root. Both inflate overloads end in the three-argument one, which fails with the
 * resource name of the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorrolio.tool.R;
import com.dorrolio.tool.view.KRatingBar;

/**
 * Holds the views of dialog_rate; every field is non-null once inflate returns.
 */
public final class DialogRateBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final KRatingBar ratingBar;

  /**
   * Does no checking itself; inflate calls it only after both lookups succeed.
   */
  public DialogRateBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeButton,
      @NonNull KRatingBar ratingBar) {
    this.root = rootView;
    this.closeButton = closeButton;
    this.ratingBar = ratingBar;
  }

  /**
   * Returns root typed as View, as the ViewBinding interface requires.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are ignored and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens below, when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_rate, parent, false);
    if (attachToParent) {
      // Added as the parent's last child, using the layout params the inflater built for that
      // parent.
      parent.addView(root);
    }
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The field name closeButton differs from this ID, so a failure reports iv_close_dialog.
      id = R.id.iv_close_dialog;
      ImageView closeButton = root.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ratingBar;
      // The result is assigned to the KRatingBar type, so a ratingBar view of another class throws
      // ClassCastException here rather than reporting a missing id.
      KRatingBar ratingBar = root.findViewById(id);
      if (ratingBar == null) {
        break missingId;
      }

      // The layout's root element must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogRateBinding((LinearLayout) root, closeButton, ratingBar);
    }
    // A break above leaves id on the missing view; its name has the package:id/name form.
    String missingId = root.getResources().getResourceName(id);
    // Thrown before any binding exists, so no partial object reaches the caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
