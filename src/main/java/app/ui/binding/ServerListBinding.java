/*
 * Holds typed references for the activity_serverlist screen: a RecyclerView, a SwipeRefreshLayout
 * and a toolbar. inflate finds recyclerView, refreshLayout and toolbar in that order. It builds
 * the binding only when all three are present, and otherwise throws a NullPointerException that
 * names the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.dorrolio.tool.R;
import com.google.android.material.appbar.MaterialToolbar;

public final class ServerListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final MaterialToolbar toolbar;

  public ServerListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerListBinding inflate(@NonNull LayoutInflater inflater) {
    // Overload with no parent; the returned root gets no parent layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_serverlist, parent, false);
    // Adding the view here, after inflating with attach set to false, keeps the return value
    // pointing at the new root rather than at parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = root.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = root.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ServerListBinding((ConstraintLayout) root, recyclerView, refreshLayout,
          toolbar);
    }
    // The message uses the full resource name instead of the integer value; for example, a missing
    // toolbar is reported by its package-qualified id/toolbar name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
