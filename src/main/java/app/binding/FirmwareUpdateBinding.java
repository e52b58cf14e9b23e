/*
 * Binds the fragment_firmware_update layout to typed fields for its toolbar, title, progress text,
 * device image, percent text, progress bar and status text. inflate builds the tree and passes it
 * to bind, which finds those eight views in a fixed order and throws on the first one missing. The
 * constructor also fills four extra fields. Three of them only alias views already passed in, and
 * the fourth is found under root at construction time.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout fragment_firmware_update.
 */
public final class FirmwareUpdateBinding implements ViewBinding {
  /**
   * The layout root, cast from bind's rootView and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar fwUpdateActivityToolbar;

  @NonNull
  public final TextView fwUpdateActivityTitleText;

  @NonNull
  public final TextView fwUpdateProgressText;

  @NonNull
  public final LinearLayout progressLayout;

  @NonNull
  public final ImageView fwUpdateActivityDeviceImage;

  @NonNull
  public final TextView fwUpdateProgressPercent;

  @NonNull
  public final ProgressBar fwUpdateProgressBar;

  @NonNull
  public final TextView fwUpdateStatusText;

  /** Same view as fwUpdateStatusText. */
  @NonNull
  public final TextView statusText;

  /** Same view as fwUpdateProgressPercent. */
  @NonNull
  public final TextView percentText;

  /** Same view as fwUpdateProgressBar. */
  @NonNull
  public final ProgressBar progressBar;

  /** The note line under the progress, which shows the firmware version. */
  @NonNull
  public final TextView versionText;

  /**
   * Receives eight views, yet sets twelve fields. The extra four are derived below, so callers
   * never pass them.
   */
  public FirmwareUpdateBinding(@NonNull ConstraintLayout root,
      @NonNull Toolbar fwUpdateActivityToolbar, @NonNull TextView fwUpdateActivityTitleText,
      @NonNull TextView fwUpdateProgressText, @NonNull LinearLayout progressLayout,
      @NonNull ImageView fwUpdateActivityDeviceImage, @NonNull TextView fwUpdateProgressPercent,
      @NonNull ProgressBar fwUpdateProgressBar, @NonNull TextView fwUpdateStatusText) {
    this.root = root;
    this.fwUpdateActivityToolbar = fwUpdateActivityToolbar;
    this.fwUpdateActivityTitleText = fwUpdateActivityTitleText;
    this.fwUpdateProgressText = fwUpdateProgressText;
    this.progressLayout = progressLayout;
    this.fwUpdateActivityDeviceImage = fwUpdateActivityDeviceImage;
    this.fwUpdateProgressPercent = fwUpdateProgressPercent;
    this.fwUpdateProgressBar = fwUpdateProgressBar;
    this.fwUpdateStatusText = fwUpdateStatusText;
    // These three fields share their references with the fields set just above. Changing text,
    // progress or visibility through either name affects the same widget.
    this.statusText = fwUpdateStatusText;
    this.percentText = fwUpdateProgressPercent;
    this.progressBar = fwUpdateProgressBar;
    // Found with findViewById under root, not passed in, so any way of constructing the binding
    // resolves it. bind's missing-view checks do not cover firmware_note_text, and findViewById
    // yields null when the id is not under root.
    this.versionText = root.findViewById(R.id.firmware_note_text);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * With a null parent and no attach, no parent layout params are applied to the inflated root.
   */
  @NonNull
  public static FirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirmwareUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflated root as the returned view. Attaching happens separately below, and
    // only when asked for.
    View root = inflater.inflate(R.layout.fragment_firmware_update, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static FirmwareUpdateBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it names the missing view.
    int id;
    missingId: {
      // The lookup order sets which id is reported when several are missing; firmware_toolbar is
      // checked first.
      id = R.id.firmware_toolbar;
      Toolbar fwUpdateActivityToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fwUpdateActivityToolbar == null) {
        break missingId;
      }

      id = R.id.firmware_title_text;
      TextView fwUpdateActivityTitleText = ViewBindings.findChildViewById(rootView, id);
      if (fwUpdateActivityTitleText == null) {
        break missingId;
      }

      id = R.id.firmware_progress_text;
      TextView fwUpdateProgressText = ViewBindings.findChildViewById(rootView, id);
      if (fwUpdateProgressText == null) {
        break missingId;
      }

      id = R.id.firmware_progress_layout;
      LinearLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.firmware_device_image;
      ImageView fwUpdateActivityDeviceImage = ViewBindings.findChildViewById(rootView, id);
      if (fwUpdateActivityDeviceImage == null) {
        break missingId;
      }

      id = R.id.firmware_progress_percent;
      TextView fwUpdateProgressPercent = ViewBindings.findChildViewById(rootView, id);
      if (fwUpdateProgressPercent == null) {
        break missingId;
      }

      id = R.id.firmware_progress_bar;
      ProgressBar fwUpdateProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (fwUpdateProgressBar == null) {
        break missingId;
      }

      id = R.id.firmware_status_text;
      TextView fwUpdateStatusText = ViewBindings.findChildViewById(rootView, id);
      if (fwUpdateStatusText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise ClassCastException
      // is thrown.
      return new FirmwareUpdateBinding((ConstraintLayout) rootView, fwUpdateActivityToolbar,
          fwUpdateActivityTitleText, fwUpdateProgressText, progressLayout,
          fwUpdateActivityDeviceImage, fwUpdateProgressPercent, fwUpdateProgressBar,
          fwUpdateStatusText);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
