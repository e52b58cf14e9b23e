/*
 * Binds the views of the item_device_spinner layout: a counter text, a title text and an indicator
 * image under a ConstraintLayout root. inflate builds the layout without attaching it first and
 * then hands the root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing id. The field names do not all follow the ids:
 * counter comes from list_item_title and title from name_text.
 */
package app.binding;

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
 * View binding for layout item_device_spinner.
 */
public final class ListItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Found under list_item_title, so the field named counter holds the view whose id says title.
   */
  @NonNull
  public final TextView counter;

  /**
   * Found under name_text.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView indicator;

  /**
   * Stores the views without checks; bind is the path that guarantees that all three are present.
   */
  public ListItemBinding(@NonNull ConstraintLayout root, @NonNull TextView counter,
      @NonNull TextView title, @NonNull ImageView indicator) {
    this.root = root;
    this.counter = counter;
    this.title = title;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false), so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the layout root, not the parent, is returned and bound.
    View root = inflater.inflate(R.layout.item_device_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order, so a row missing both the title-named and name views reports
      // list_item_title.
      id = R.id.list_item_title;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.list_item_icon;
      ImageView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout and becomes root.
      return new ListItemBinding((ConstraintLayout) rootView, counter, title, indicator);
    }
    // id holds the failed lookup, and its resource name goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
