/*
 * Inflates dialog_limit, checks that its content, title, limit_china and tv_ok text views are all
 * present, and keeps the root and tv_ok. Both inflate overloads end in the three-argument one,
 * which fails with the resource name of the first missing view.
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
 * Binds the dialog_limit layout; the root must be a ConstraintLayout.
 */
public final class DialogLimitBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The only child view kept as a field; the other three are only checked for presence during
   * inflate.
   */
  @NonNull
  public final TextView tvOk;

  /**
   * Does no checking itself; inflate calls it only once every lookup has succeeded.
   */
  public DialogLimitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView dialogContent,
      @NonNull TextView dialogTitle, @NonNull TextView limitChina, @NonNull TextView tvOk) {
    this.root = rootView;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  @NonNull
  public static DialogLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without a parent, so the root's layout_ attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent decides, and when true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.dialog_limit, parent, false);
    if (attachToParent) {
      // Added as the parent's last child, with the layout params the inflater built for that
      // parent.
      parent.addView(root);
    }
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // All four IDs must exist in the layout; a break leaves id on the first one missing.
    missingId: {
      id = R.id.dialog_content;
      TextView dialogContent = root.findViewById(id);
      if (dialogContent == null) {
        break missingId;
      }

      id = R.id.dialog_title;
      TextView dialogTitle = root.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      // With limit_china and tv_ok both missing, limit_china is the one reported, since the
      // lookups run in this order.
      id = R.id.limit_china;
      TextView limitChina = root.findViewById(id);
      if (limitChina == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = root.findViewById(id);
      if (tvOk == null) {
        break missingId;
      }

      // A root of any other type makes this cast throw ClassCastException.
      return new DialogLimitBinding((ConstraintLayout) root, dialogContent, dialogTitle,
          limitChina, tvOk);
    }
    // getResourceName gives the package:id/name form, for example "<package>:id/tv_ok".
    String missingId = root.getResources().getResourceName(id);
    // Thrown before any binding exists, so the caller never holds a partial object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
