/*
 * Inflates dialog_common, finds its cancel, confirm, content and title text views by id, and hands
 * them to the constructor. Both inflate overloads end in the three-argument one. A missing view
 * fails the whole call with its resource name instead of leaving a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrolio.tool.R;

/**
 * Holds the views of dialog_common; every field is non-null once inflate returns.
 */
public final class DialogCommonBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final TextView dialogContent;

  @NonNull
  public final TextView dialogTitle;

  /**
   * Does no checking itself; inflate calls it only after all four lookups succeed.
   */
  public DialogCommonBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
      @NonNull TextView confirm, @NonNull TextView dialogContent, @NonNull TextView dialogTitle) {
    this.root = rootView;
    this.cancel = cancel;
    this.confirm = confirm;
    this.dialogContent = dialogContent;
    this.dialogTitle = dialogTitle;
  }

  /**
   * Returns the same object as root, typed as View for the ViewBinding interface.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is left to attachToParent, which needs a
    // non-null parent when true.
    View root = inflater.inflate(R.layout.dialog_common, parent, false);
    if (attachToParent) {
      // The root is added as the parent's last child, with the layout params the inflater built
      // for that parent.
      parent.addView(root);
    }
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves id on the first missing view; if all four are found, the method returns
    // inside the block.
    missingId: {
      id = R.id.cancel;
      // findViewById searches the whole inflated tree, so the view may sit at any depth.
      TextView cancel = root.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.confirm;
      TextView confirm = root.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = root.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      // The lookup order decides which id is reported when several are missing: with confirm and
      // dialog_title both absent, confirm is named.
      id = R.id.dialog_title;
      TextView dialogTitle = root.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // The root element of dialog_common must be a ConstraintLayout, or this cast throws
      // ClassCastException.
      return new DialogCommonBinding((ConstraintLayout) root, cancel, confirm, dialogContent,
          dialogTitle);
    }
    // The name has the package:id/name form, for example "<package>:id/confirm".
    String missingId = root.getResources().getResourceName(id);
    // Thrown before any binding exists, so the caller never gets a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
