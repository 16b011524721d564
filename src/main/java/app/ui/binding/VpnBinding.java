/*
 * Binds the activity_vpn screen. It exposes three Lottie animation views, the selected-server
 * panel with an icon and a name, a toolbar and a status text view. inflate checks eight children
 * in declaration order and returns a binding only after every one is found; the first missing ID
 * is reported by its resource name in a NullPointerException. The fields are final and set once in
 * the constructor, so a binding stays tied to the view tree it was created from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dorrolio.tool.R;
import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class VpnBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView animConnected;

  @NonNull
  public final LottieAnimationView animConnecting;

  @NonNull
  public final LottieAnimationView animNoConnect;

  @NonNull
  public final ConstraintLayout selectedServer;

  @NonNull
  public final ImageView serverIcon;

  @NonNull
  public final TextView serverName;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvStatus;

  /**
   * Argument order matters to callers: the three animation views come first, in the order
   * connected, connecting, no-connect. Swapping two arguments of the same type would compile but
   * bind the wrong views.
   */
  public VpnBinding(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView animConnected, @NonNull LottieAnimationView animConnecting,
      @NonNull LottieAnimationView animNoConnect, @NonNull ConstraintLayout selectedServer,
      @NonNull ImageView serverIcon, @NonNull TextView serverName,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.animConnected = animConnected;
    this.animConnecting = animConnecting;
    this.animNoConnect = animNoConnect;
    this.selectedServer = selectedServer;
    this.serverIcon = serverIcon;
    this.serverName = serverName;
    this.toolbar = toolbar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VpnBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes attachToParent false along with the null parent, so the null parent never reaches
    // addView below.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpnBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout's root element must be a ConstraintLayout for the cast at the end of the block to
    // succeed.
    View root = inflater.inflate(R.layout.activity_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.anim_connected;
      LottieAnimationView animConnected = root.findViewById(id);
      if (animConnected == null) {
        break missingId;
      }

      id = R.id.anim_connecting;
      LottieAnimationView animConnecting = root.findViewById(id);
      if (animConnecting == null) {
        break missingId;
      }

      id = R.id.anim_no_connect;
      LottieAnimationView animNoConnect = root.findViewById(id);
      if (animNoConnect == null) {
        break missingId;
      }

      // findViewById searches the whole subtree, so nested views such as selected_server are found
      // from the root without first fetching their containers.
      id = R.id.selected_server;
      ConstraintLayout selectedServer = root.findViewById(id);
      if (selectedServer == null) {
        break missingId;
      }

      id = R.id.server_icon;
      ImageView serverIcon = root.findViewById(id);
      if (serverIcon == null) {
        break missingId;
      }

      id = R.id.server_name;
      TextView serverName = root.findViewById(id);
      if (serverName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = root.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = root.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      // All eight references are non-null at this point, which matches the NonNull annotations on
      // the fields.
      return new VpnBinding((ConstraintLayout) root, animConnected, animConnecting,
          animNoConnect, selectedServer, serverIcon, serverName, toolbar, tvStatus);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
