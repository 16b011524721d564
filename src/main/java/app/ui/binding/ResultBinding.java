/*
 * Inflates activity_result and checks that seven child views exist: the ad container, background
 * view, icon, list, toolbar and two text views. The lookups run in a fixed order and stop at the
 * first failure, so the exception names exactly one missing ID even if several are absent. The
 * binding is built only when every lookup succeeds, and getRoot hands back the ConstraintLayout
 * top view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorrolio.tool.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ResultBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final View bgView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Takes views that inflate has already found; it does no lookups or checks of its own, so a
   * direct caller must supply views from the same inflated tree.
   */
  public ResultBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adView,
      @NonNull View bgView, @NonNull ImageView ivIcon, @NonNull RecyclerView recyclerView,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adView = adView;
    this.bgView = bgView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent to the inflater lets it generate layout parameters for the root from that
    // parent, even though attaching is deferred.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.adView;
      FrameLayout adView = root.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = root.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = root.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = root.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = root.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the root element of activity_result to be a ConstraintLayout; otherwise
      // a ClassCastException is thrown instead of the missing-view error.
      return new ResultBinding((ConstraintLayout) root, adView, bgView, ivIcon, recyclerView,
          toolbar, tvContent, tvTitle);
    }
    // For example, if bgView is absent, adView passes, id is set to R.id.bgView and the break
    // jumps here, so later IDs such as recyclerView are never checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
