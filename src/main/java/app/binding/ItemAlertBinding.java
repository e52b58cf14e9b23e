/*
 * Holds the thirteen views of an item_alert row as final fields. There is no inflate or bind here,
 * so whoever creates an instance must find the views and pass them in, and the instance only
 * stores them. getRoot returns the row's top ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for layout item_alert, the alert row of the dashboard list (EventListAdapter, which
 * looks the views up itself).
 */
public final class ItemAlertBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout zoneContainer;

  @NonNull
  public final TextView zoneBadge;

  @NonNull
  public final TextView zoneLabel;

  @NonNull
  public final TextView detailSecond;

  @NonNull
  public final TextView detailThird;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  /**
   * A ConstraintLayout Group, which shows or hides the views it references as one unit without
   * containing them.
   */
  @NonNull
  public final Group detailsGroup;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView value;

  @NonNull
  public final TextView detailFirst;

  /**
   * Stores the arguments as given. The annotations mark them non-null but are not checked at run
   * time.
   */
  public ItemAlertBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout zoneContainer,
      @NonNull TextView zoneBadge, @NonNull TextView zoneLabel, @NonNull TextView detailSecond,
      @NonNull TextView detailThird, @NonNull TextView alertText, @NonNull ImageView icon,
      @NonNull TextView title, @NonNull Group detailsGroup, @NonNull TextView unit,
      @NonNull TextView value, @NonNull TextView detailFirst) {
    this.root = root;
    this.zoneContainer = zoneContainer;
    this.zoneBadge = zoneBadge;
    this.zoneLabel = zoneLabel;
    this.detailSecond = detailSecond;
    this.detailThird = detailThird;
    this.alertText = alertText;
    this.icon = icon;
    this.title = title;
    this.detailsGroup = detailsGroup;
    this.unit = unit;
    this.value = value;
    this.detailFirst = detailFirst;
  }

  /**
   * Returns the stored root typed as ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
