/*
 * Binds layout item_device, one device row, to fourteen typed views: icons for signal, connection,
 * device image and battery, several text lines, three buttons and a status container. inflate
 * creates the row and passes it to bind. bind checks the ids one by one in a fixed order and
 * throws naming the first one absent. The public constructor also lets a caller build the binding
 * from views it already holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * View binding for layout item_device.
 */
public final class DeviceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * Field order matches the lookup order in bind and the constructor's parameter order, so adding
   * a view means keeping all three in step. signalIcon and connectionIcon are both ImageView, so
   * swapping those two constructor arguments compiles and silently exchanges the icons.
   */
  @NonNull
  public final ImageView signalIcon;

  @NonNull
  public final ImageView connectionIcon;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView deviceImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Button connectedView;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ImageView batteryIcon;

  @NonNull
  public final TextView statusLabel;

  /**
   * Public and unchecked: every argument is stored as given, and nothing stops one view being
   * passed for two fields.
   */
  public DeviceItemBinding(@NonNull ConstraintLayout root, @NonNull ImageView signalIcon,
      @NonNull ImageView connectionIcon, @NonNull Button actionButton,
      @NonNull TextView statusText, @NonNull LinearLayout statusLayout,
      @NonNull Button secondaryButton, @NonNull ImageView deviceImage, @NonNull TextView titleText,
      @NonNull TextView nameText, @NonNull TextView subtitleText, @NonNull Button connectedView,
      @NonNull TextView footerText, @NonNull ImageView batteryIcon, @NonNull TextView statusLabel) {
    this.root = root;
    this.signalIcon = signalIcon;
    this.connectionIcon = connectionIcon;
    this.actionButton = actionButton;
    this.statusText = statusText;
    this.statusLayout = statusLayout;
    this.secondaryButton = secondaryButton;
    this.deviceImage = deviceImage;
    this.titleText = titleText;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.connectedView = connectedView;
    this.footerText = footerText;
    this.batteryIcon = batteryIcon;
    this.statusLabel = statusLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflate(inflater, null, false). The row is created detached, with no parent to
    // size it against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached. Attaching, when asked for, is done by addView below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static DeviceItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup leaves this labelled block at once, keeping the id that failed in id for
    // the message after the block.
    missingId: {
      id = R.id.signal_icon;
      ImageView signalIcon = ViewBindings.findChildViewById(rootView, id);
      if (signalIcon == null) {
        break missingId;
      }

      id = R.id.connection_icon;
      ImageView connectionIcon = ViewBindings.findChildViewById(rootView, id);
      if (connectionIcon == null) {
        break missingId;
      }

      id = R.id.device_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.device_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.device_status_layout;
      LinearLayout statusLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusLayout == null) {
        break missingId;
      }

      id = R.id.device_secondary_button;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.device_image;
      ImageView deviceImage = ViewBindings.findChildViewById(rootView, id);
      if (deviceImage == null) {
        break missingId;
      }

      id = R.id.device_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The lookup is scoped to this row's tree, so the same name_text id used in
      // item_device_dropdown does not interfere.
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.connected_button;
      Button connectedView = ViewBindings.findChildViewById(rootView, id);
      if (connectedView == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.battery_icon;
      ImageView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.device_status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed. The root cast requires a
      // ConstraintLayout.
      return new DeviceItemBinding((ConstraintLayout) rootView, signalIcon, connectionIcon,
          actionButton, statusText, statusLayout, secondaryButton, deviceImage, titleText,
          nameText, subtitleText, connectedView, footerText, batteryIcon, statusLabel);
    }
    // id still holds the last id tried. For example, if device_image is missing, the message names
    // device_image, and none of the seven views after it are checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
