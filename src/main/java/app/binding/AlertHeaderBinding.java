/*
 * Binds item_alert_header's views for AlertViewHolder. bind finds seven views by id in a fixed
 * order and passes them to the constructor. The constructor then finds trend_icon and
 * reading_unit_caption itself from the root and makes subtitle a second name for headerText. A
 * failed lookup in bind throws with the absent view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout item_alert_header: the header row of the live-readings grid, held by
 * AlertViewHolder.
 */
public final class AlertHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView headerImage;

  @NonNull
  public final AppCompatImageView deviceImage;

  @NonNull
  public final ConstraintLayout imageCard;

  @NonNull
  public final TextView deviceLabel;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  /** The trend arrow (trend_icon), turned to the item's bearing by AlertViewHolder. */
  @NonNull
  public final ImageView arrow;

  /** Same view as headerText. */
  @NonNull
  public final TextView subtitle;

  /** The caption under the unit (reading_unit_caption). */
  @NonNull
  public final TextView details;

  /**
   * Public, so it can be reached without bind, and it does the arrow and details lookups on every
   * construction whichever way it is called.
   */
  public AlertHeaderBinding(@NonNull ConstraintLayout root, @NonNull ImageView headerImage,
      @NonNull AppCompatImageView deviceImage, @NonNull ConstraintLayout imageCard,
      @NonNull TextView deviceLabel, @NonNull TextView headerText, @NonNull TextView valueText,
      @NonNull TextView unitText) {
    this.root = root;
    this.headerImage = headerImage;
    this.deviceImage = deviceImage;
    this.imageCard = imageCard;
    this.deviceLabel = deviceLabel;
    this.headerText = headerText;
    this.valueText = valueText;
    this.unitText = unitText;
    // Checked by every caller's lookup chain before the binding is built, so both are present.
    this.arrow = root.findViewById(R.id.trend_icon);
    this.subtitle = headerText;
    this.details = root.findViewById(R.id.reading_unit_caption);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlertHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the root still takes its layout params from parent; addView below
    // attaches it only when asked.
    View root = inflater.inflate(R.layout.item_alert_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static AlertHeaderBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a break leaves it on the view that failed.
    int id;
    missingId: {
      // header_image comes first: a row lacking it reports header_image even when later views are
      // absent too.
      id = R.id.header_image;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.device_image;
      // Typed as AppCompatImageView, so the result is cast on assignment and a view of another
      // class under device_image throws ClassCastException.
      AppCompatImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.image_card;
      ConstraintLayout imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      // Field names differ from ids here: deviceLabel is name_text, headerText is
      // reading_header_text, valueText is reading_value, unitText is reading_unit.
      id = R.id.name_text;
      TextView deviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabel == null) {
        break missingId;
      }

      id = R.id.reading_header_text;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.reading_value;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.reading_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      // Casts the root, so a top view other than ConstraintLayout throws ClassCastException.
      return new AlertHeaderBinding((ConstraintLayout) rootView, headerImage, deviceImage,
          imageCard, deviceLabel, headerText, valueText, unitText);
    }
    // Example: with reading_unit absent, the six earlier lookups pass and the message ends in
    // id/reading_unit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
