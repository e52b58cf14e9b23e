/*
 * Gathers the eleven views of one row into final fields, so code that fills a row sets text and
 * images directly instead of searching the view tree each time. It has no inflate or bind step of
 * its own. Whoever constructs it must already hold every view, and getRoot returns the row
 * container.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of layout item_mixed, a row of the mixed alert/reading list: the zone's level badge and
 * text with its action area, the device image and name, the message line, and the reading's icon,
 * label, value and unit. Built by its users from views they looked up.
 */
public final class AlertRowBinding implements ViewBinding {
  /**
   * The row container that getRoot hands back. It is stored as passed, with no check that the
   * other ten views sit under it.
   */
  @NonNull
  public final ConstraintLayout root;

  /** zone_container */
  @NonNull
  public final ConstraintLayout actionButton;

  /** level_badge */
  @NonNull
  public final TextView colorBar;

  /** level_text */
  @NonNull
  public final TextView labelView;

  /** device_image */
  @NonNull
  public final ImageView image;

  /** name_text */
  @NonNull
  public final TextView prefix;

  /** secondary_text */
  @NonNull
  public final TextView messageView;

  /** item_icon */
  @NonNull
  public final ImageView icon;

  /** item_label */
  @NonNull
  public final TextView label;

  /** unit_text */
  @NonNull
  public final TextView code;

  /** value_text */
  @NonNull
  public final TextView detail;

  public AlertRowBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout actionButton,
      @NonNull TextView colorBar, @NonNull TextView labelView, @NonNull ImageView image,
      @NonNull TextView prefix, @NonNull TextView messageView, @NonNull ImageView icon,
      @NonNull TextView label, @NonNull TextView code, @NonNull TextView detail) {
    this.root = root;
    this.actionButton = actionButton;
    this.colorBar = colorBar;
    this.labelView = labelView;
    this.image = image;
    this.prefix = prefix;
    this.messageView = messageView;
    this.icon = icon;
    this.label = label;
    this.code = code;
    this.detail = detail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
