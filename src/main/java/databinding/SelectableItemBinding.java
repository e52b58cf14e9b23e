/*
 * Binds the item_selectable layout, giving typed access to its text views, check box, selection
 * indicator and image. Instances come from inflate or bind. bind looks up the eight children by id
 * in a fixed order and throws on the first one missing, so a returned binding never holds a null
 * view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout item_selectable.
 */
public final class SelectableItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView timestamp;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final LinearLayout selectionIndicator;

  @NonNull
  public final TextView owner;

  @NonNull
  public final TextView typeLabel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView subtitle;

  /**
   * The parameter order matches the lookup order in bind. Unlike the other bindings here, every
   * field has a view of its own, with no aliases.
   */
  public SelectableItemBinding(@NonNull ConstraintLayout root, @NonNull TextView timestamp,
      @NonNull CheckBox checkbox, @NonNull LinearLayout selectionIndicator,
      @NonNull TextView owner, @NonNull TextView typeLabel, @NonNull ImageView icon,
      @NonNull TextView name, @NonNull TextView subtitle) {
    this.root = root;
    this.timestamp = timestamp;
    this.checkbox = checkbox;
    this.selectionIndicator = selectionIndicator;
    this.owner = owner;
    this.typeLabel = typeLabel;
    this.icon = icon;
    this.name = name;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the explicit addView below attaches the view only
    // when asked.
    View root = inflater.inflate(R.layout.item_selectable, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static SelectableItemBinding bind(@NonNull View rootView) {
    // Stays set to the id of the lookup in progress, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      // The timestamp is checked first; if both it and the check box are missing, only
      // timestamp_text is reported.
      id = R.id.timestamp_text;
      TextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.selection_checkbox;
      CheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.selection_indicator;
      LinearLayout selectionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectionIndicator == null) {
        break missingId;
      }

      id = R.id.owner_text;
      TextView owner = ViewBindings.findChildViewById(rootView, id);
      if (owner == null) {
        break missingId;
      }

      id = R.id.type_label;
      TextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      // The view with id device_image is stored in the field icon.
      id = R.id.device_image;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.subtitle_label;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // Reached only after all eight views were found; the root view must be a ConstraintLayout
      // for the cast.
      return new SelectableItemBinding((ConstraintLayout) rootView, timestamp, checkbox,
          selectionIndicator, owner, typeLabel, icon, name, subtitle);
    }
    // Resolves the numeric id to its resource name, such as package:id/subtitle_label, for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
