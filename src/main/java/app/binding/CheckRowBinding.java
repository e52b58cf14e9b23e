/*
 * Holds typed references to the views of one check row built from the item_check_row layout.
 * inflate inflates that layout without attaching it and checks five child ids in a fixed order. It
 * then either passes the root and the five views to the constructor or throws, naming the first id
 * that failed. The constructor and getRoot only store and return what they are given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalbelix.kdex.R;

public final class CheckRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView iconSecond;

  public CheckRowBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout layout,
      @NonNull ImageView icon, @NonNull CheckBox checkBox, @NonNull TextView label,
      @NonNull ImageView iconSecond) {
    this.root = rootView;
    this.layout = layout;
    this.icon = icon;
    this.checkBox = checkBox;
    this.label = label;
    this.iconSecond = iconSecond;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static CheckRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Passing false keeps the new row out of parent, so the caller chooses when to attach it;
    // parent still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.item_check_row, parent, false);
    int id;
    // Every required child is looked up in turn; the first missing one is reported by name.
    missingId: {
      // id is set before each lookup, so after a break it still holds the id of the view that was
      // not found.
      id = R.id.check_container;
      LinearLayout checkContainer = (LinearLayout) com.bumptech.glide.d_2.k(root, id);
      if (checkContainer == null) {
        break missingId;
      }

      id = R.id.check_icon;
      ImageView checkIcon = (ImageView) com.bumptech.glide.d_2.k(root, id);
      if (checkIcon == null) {
        break missingId;
      }

      id = R.id.check_state;
      CheckBox checkState = (CheckBox) com.bumptech.glide.d_2.k(root, id);
      if (checkState == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView labelItem = (TextView) com.bumptech.glide.d_2.k(root, id);
      if (labelItem == null) {
        break missingId;
      }

      id = R.id.side_icon;
      ImageView sideView = (ImageView) com.bumptech.glide.d_2.k(root, id);
      if (sideView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout with another top-level type throws
      // ClassCastException here rather than the missing-view error.
      return new CheckRowBinding((ConstraintLayout) root, checkContainer, checkIcon, checkState,
          labelItem, sideView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
