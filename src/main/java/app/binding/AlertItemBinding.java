/*
 * Wraps the views of an alert row in one class with two constructors, one per layout, each filling
 * its own row's fields and setting every other field to null. inflate only ever inflates
 * item_alert_card, and bind only looks up the card's eleven children, so anything built through
 * them carries the card fields. The zone-row fields come only from callers of the second
 * constructor. A failed lookup in bind throws with the absent view's resource name.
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
 * Binding shared by two alert rows: the alert card (layout item_alert_card, the 12-view
 * constructor, used by bind) and the zone alert row (item_zone_alert, the 14-view constructor).
 * The views of the other row are null, and so are arrow, subtitle and details, which neither row
 * has.
 */
public final class AlertItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Card fields run from here through titleText; ids differ from names, e.g. levelBadge is
   * level_badge but valueText is alert_value_text and titleText is value_text.
   */
  public final TextView levelBadge;

  public final TextView levelText;

  public final ConstraintLayout alertContainer;

  public final TextView alertText;

  public final AppCompatImageView deviceImage;

  public final ConstraintLayout imageCard;

  public final TextView deviceLabel;

  public final TextView valueText;

  public final ImageView iconImage;

  public final ConstraintLayout cardLayout;

  public final TextView titleText;

  /**
   * Zone-row fields run from here through zoneGroup, filled only by the 14-view constructor.
   */
  public final ConstraintLayout selectedMarker;

  public final TextView areaText;

  public final ImageView severityIcon;

  public final TextView title;

  public final TextView codeText;

  public final TextView colorBar;

  public final TextView eventText;

  public final ConstraintLayout alertGroup;

  public final ImageView alertTypeIcon;

  public final TextView alertTypeText;

  public final TextView codeSubText;

  public final TextView senderText;

  public final ConstraintLayout zoneGroup;

  /**
   * Same names and types as AlertHeaderBinding's arrow, subtitle and details.
   */
  public final ImageView arrow;

  public final TextView subtitle;

  public final TextView details;

  /**
   * Card constructor: Java requires each final field to be assigned exactly once per constructor,
   * hence the explicit nulls for the zone fields.
   */
  public AlertItemBinding(@NonNull ConstraintLayout root, @NonNull TextView levelBadge,
      @NonNull TextView levelText, @NonNull ConstraintLayout alertContainer,
      @NonNull TextView alertText, @NonNull AppCompatImageView deviceImage,
      @NonNull ConstraintLayout imageCard, @NonNull TextView deviceLabel,
      @NonNull TextView valueText, @NonNull ImageView iconImage,
      @NonNull ConstraintLayout cardLayout, @NonNull TextView titleText) {
    this.root = root;
    this.levelBadge = levelBadge;
    this.levelText = levelText;
    this.alertContainer = alertContainer;
    this.alertText = alertText;
    this.deviceImage = deviceImage;
    this.imageCard = imageCard;
    this.deviceLabel = deviceLabel;
    this.valueText = valueText;
    this.iconImage = iconImage;
    this.cardLayout = cardLayout;
    this.titleText = titleText;
    this.selectedMarker = null;
    this.areaText = null;
    this.severityIcon = null;
    this.title = null;
    this.codeText = null;
    this.colorBar = null;
    this.eventText = null;
    this.alertGroup = null;
    this.alertTypeIcon = null;
    this.alertTypeText = null;
    this.codeSubText = null;
    this.senderText = null;
    this.zoneGroup = null;
    this.arrow = null;
    this.subtitle = null;
    this.details = null;
  }

  /**
   * Zone constructor: bind never calls it, so a binding obtained from inflate or bind never holds
   * zone views.
   */
  public AlertItemBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout selectedMarker,
      @NonNull TextView areaText, @NonNull ImageView severityIcon, @NonNull TextView title,
      @NonNull TextView codeText, @NonNull TextView colorBar, @NonNull TextView eventText,
      @NonNull ConstraintLayout alertGroup, @NonNull ImageView alertTypeIcon,
      @NonNull TextView alertTypeText, @NonNull TextView codeSubText, @NonNull TextView senderText,
      @NonNull ConstraintLayout zoneGroup) {
    this.root = root;
    this.levelBadge = null;
    this.levelText = null;
    this.alertContainer = null;
    this.alertText = null;
    this.deviceImage = null;
    this.imageCard = null;
    this.deviceLabel = null;
    this.valueText = null;
    this.iconImage = null;
    this.cardLayout = null;
    this.titleText = null;
    this.selectedMarker = selectedMarker;
    this.areaText = areaText;
    this.severityIcon = severityIcon;
    this.title = title;
    this.codeText = codeText;
    this.colorBar = colorBar;
    this.eventText = eventText;
    this.alertGroup = alertGroup;
    this.alertTypeIcon = alertTypeIcon;
    this.alertTypeText = alertTypeText;
    this.codeSubText = codeSubText;
    this.senderText = senderText;
    this.zoneGroup = zoneGroup;
    this.arrow = null;
    this.subtitle = null;
    this.details = null;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the card root gets no parent-based layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates the card layout, never item_zone_alert; attachToRoot false lets parent size
    // the root, and addView below attaches it only on request.
    View root = inflater.inflate(R.layout.item_alert_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static AlertItemBinding bind(@NonNull View rootView) {
    // Set before each lookup so that after a break it names the view not found.
    int id;
    missingId: {
      // Lookups run in field order; the first absent view is the one reported, even if later ones
      // are absent too.
      id = R.id.level_badge;
      TextView levelBadge = ViewBindings.findChildViewById(rootView, id);
      if (levelBadge == null) {
        break missingId;
      }

      id = R.id.level_text;
      TextView levelText = ViewBindings.findChildViewById(rootView, id);
      if (levelText == null) {
        break missingId;
      }

      id = R.id.alert_container;
      ConstraintLayout alertContainer = ViewBindings.findChildViewById(rootView, id);
      if (alertContainer == null) {
        break missingId;
      }

      id = R.id.alert_text;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.device_image;
      // device_image and name_text are the same ids AlertHeaderBinding looks up, each searched
      // within its own root only.
      AppCompatImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.image_card;
      ConstraintLayout imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView deviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabel == null) {
        break missingId;
      }

      // valueText comes from alert_value_text; value_text further down fills titleText.
      id = R.id.alert_value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.item_icon;
      // The result is cast to ImageView on assignment, so a view of another class under item_icon
      // throws ClassCastException rather than breaking.
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.card_layout;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Passes the eleven found views to the 12-view constructor after casting the root to
      // ConstraintLayout, which throws ClassCastException for any other root class.
      return new AlertItemBinding((ConstraintLayout) rootView, levelBadge, levelText,
          alertContainer, alertText, deviceImage, imageCard, deviceLabel, valueText, iconImage,
          cardLayout, titleText);
    }
    // Example: a card with no card_layout child reports id/card_layout in the message; the nine
    // lookups before it had succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
