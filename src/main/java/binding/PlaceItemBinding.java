/*
 * Binds the item_place layout: a ConstraintLayout root with an icon, a name label and three detail
 * value labels. inflate builds the layout and passes its root to bind. bind resolves each view by
 * id and constructs the binding only when all five are found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout item_place.
 */
public final class PlaceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * label1, label2 and label3 hold detail_first_value, detail_second_value and detail_third_value.
   * The fields are declared in a different order from that numbering.
   */
  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView label1;

  public PlaceItemBinding(@NonNull ConstraintLayout root, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull ImageView icon, @NonNull TextView name,
      @NonNull TextView label1) {
    this.root = root;
    this.label2 = label2;
    this.label3 = label3;
    this.icon = icon;
    this.name = name;
    this.label1 = label1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view; attaching is done by addView, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static PlaceItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run label2, label3, icon, name, label1, and a miss breaks to the throw with id at
    // that lookup. When detail_first_value and detail_second_value are both missing, the message
    // names detail_second_value because it is checked first.
    missingId: {
      id = R.id.detail_second_value;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.detail_third_value;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_label;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.detail_first_value;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. The root cast throws
      // ClassCastException if rootView is not a ConstraintLayout.
      return new PlaceItemBinding((ConstraintLayout) rootView, label2, label3, icon, name, label1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
