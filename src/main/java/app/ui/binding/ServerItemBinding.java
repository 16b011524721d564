/*
 * Binds one row of the item_serverlist layout, giving typed access to the city and delay text, the
 * icon and the selection image. inflate creates the row under an optional parent and confirms the
 * four children exist in the order city, delay, icon, selected. It then returns a binding whose
 * getRoot is the ConstraintLayout row.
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
import androidx.viewbinding.ViewBinding;

import com.dorrolio.tool.R;

public final class ServerItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView itemCity;

  @NonNull
  public final TextView itemDelay;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final ImageView itemSelected;

  public ServerItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemCity,
      @NonNull TextView itemDelay, @NonNull ImageView itemIcon, @NonNull ImageView itemSelected) {
    this.rootView = rootView;
    this.itemCity = itemCity;
    this.itemDelay = itemDelay;
    this.itemIcon = itemIcon;
    this.itemSelected = itemSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument means the inflater returns the item root itself; attaching, if requested,
    // happens in the next step.
    View root = inflater.inflate(R.layout.item_serverlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Required views are looked up in turn; the first missing one is reported by name.
    int id;
    // The labeled block lets each failed lookup exit with a single break, leaving id set to the
    // failing resource so the shared code after the block can report it.
    missingId: {
      id = R.id.item_city;
      TextView itemCity = root.findViewById(id);
      if (itemCity == null) {
        break missingId;
      }

      id = R.id.item_delay;
      TextView itemDelay = root.findViewById(id);
      if (itemDelay == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = root.findViewById(id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_selected;
      ImageView itemSelected = root.findViewById(id);
      if (itemSelected == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the root is cast because the layout's top
      // element is expected to be a ConstraintLayout.
      return new ServerItemBinding((ConstraintLayout) root, itemCity, itemDelay, itemIcon,
          itemSelected);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
