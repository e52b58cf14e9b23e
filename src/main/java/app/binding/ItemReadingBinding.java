/*
 * Holds the views of one reading card built from the item_reading_card layout. inflate inflates
 * that layout unattached and checks nine child ids in a fixed order. It keeps six of them, along
 * with the root, in a new binding; the other three must exist but are dropped after the check. The
 * first id that fails is named in the exception, and no binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.dalbelix.kdex.R;

public final class ItemReadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView iconSecond;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView status;

  public ItemReadingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull ImageView iconSecond, @NonNull TextView value,
      @NonNull TextView unit, @NonNull TextView status) {
    this.root = rootView;
    this.icon = icon;
    this.title = title;
    this.iconSecond = iconSecond;
    this.value = value;
    this.unit = unit;
    this.status = status;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ItemReadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The card is not attached to parent; the caller adds it, while parent still gives the root
    // its layout params.
    View root = inflater.inflate(R.layout.item_reading_card, parent, false);
    int id;
    // Every required child is looked up in turn; the first missing one is reported by name.
    missingId: {
      id = R.id.header_image;
      ImageView icon = (ImageView) com.bumptech.glide.d_2.k(root, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.reading_title;
      TextView title = (TextView) com.bumptech.glide.d_2.k(root, id);
      if (title == null) {
        break missingId;
      }

      // Required but not kept in the binding.
      id = R.id.trend_icon;
      if ((ImageView) com.bumptech.glide.d_2.k(root, id) == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView iconSecond = (ImageView) com.bumptech.glide.d_2.k(root, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.name_text;
      // Views go to fields by position in the constructor call, not by id name: name_text is kept
      // as value, reading_value as unit and reading_unit as status.
      TextView value = (TextView) com.bumptech.glide.d_2.k(root, id);
      if (value == null) {
        break missingId;
      }

      // item_icon and item_label, like trend_icon, only need to be present; inflate fails without
      // them, but no field refers to them.
      id = R.id.item_icon;
      if ((ImageView) com.bumptech.glide.d_2.k(root, id) == null) {
        break missingId;
      }

      id = R.id.item_label;
      if ((TextView) com.bumptech.glide.d_2.k(root, id) == null) {
        break missingId;
      }

      id = R.id.reading_value;
      TextView unit = (TextView) com.bumptech.glide.d_2.k(root, id);
      if (unit == null) {
        break missingId;
      }

      id = R.id.reading_unit;
      TextView status = (TextView) com.bumptech.glide.d_2.k(root, id);
      if (status == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another top-level type throws
      // ClassCastException here after all checks pass.
      return new ItemReadingBinding((ConstraintLayout) root, icon, title, iconSecond, value, unit,
          status);
    }
    // id still holds the failed lookup, so if reading_title were absent the message would end in
    // id/reading_title.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
