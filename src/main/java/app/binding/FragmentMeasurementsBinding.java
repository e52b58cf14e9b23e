/*
 * Binds the fragment_measurements layout to typed fields, and also wraps the banner in a
 * LinearBannerBinding. inflate creates the tree and passes it to bind, which finds 28 views in a
 * fixed order and throws on the first missing id. The constructor stores them and then fills
 * eleven more fields that alias the same objects under a second name. The two names are
 * interchangeable for every alias pair, so any change to visibility, text or adapter through one
 * shows through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.dalbelix.kdex.R;
import com.google.android.material.tabs.TabLayout;

/**
 * View binding for layout fragment_measurements.
 */
public final class FragmentMeasurementsBinding implements ViewBinding {
  /**
   * The layout root, returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding built around the measurements_banner LinearLayout, rather than the view
   * itself.
   */
  @NonNull
  public final LinearBannerBinding banner;

  @NonNull
  public final ConstraintLayout deviceLayout;

  @NonNull
  public final Spinner spinner;

  /**
   * A ConstraintLayout Group. Setting its visibility applies to the views it references, so one
   * call shows or hides all of them.
   */
  @NonNull
  public final Group deviceGroup;

  @NonNull
  public final TextView deviceLabel;

  @NonNull
  public final TextView deviceName;

  /**
   * Declared as a ConstraintLayout, not a Button. icon and label are separate fields, even though
   * they may sit inside it.
   */
  @NonNull
  public final ConstraintLayout reconnectButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  @NonNull
  public final ConstraintLayout detailLayout;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView connectingText;

  @NonNull
  public final Chronometer recordingTimer;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Button startButton;

  @NonNull
  public final Button stopButton;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Also a Group, so its visibility drives all the views it references at once.
   */
  @NonNull
  public final Group emptyGroup;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  @NonNull
  public final TextView tertiaryText;

  /** Shown beside the snapshot button while a snapshot is pending. */
  @NonNull
  public final ProgressBar progressBar;

  /** The edit tab's panel, shown instead of the device card and stats while that tab is selected. */
  @NonNull
  public final LinearLayout editPanel;

  /** The edit tab's search panel, shown with editPanel. */
  @NonNull
  public final LinearLayout searchPanel;

  /** Shown on the edit tab. */
  @NonNull
  public final View placeholder;

  /** Same view as reconnectButton: the snapshot button, hidden while a snapshot is pending. */
  @NonNull
  public final View content;

  /** Same view as reconnectButton. */
  @NonNull
  public final ConstraintLayout captureButton;

  /** Same view as progressBar: shown while a snapshot is pending. */
  @NonNull
  public final ProgressBar captureProgress;

  /** Same view as tabLayout. */
  @NonNull
  public final TabLayout tabs;

  /** Same view as deviceLayout. */
  @NonNull
  public final ConstraintLayout deviceCard;

  /** Same view as detailLayout. */
  @NonNull
  public final ConstraintLayout statsPanel;

  /** Same view as layout: the start/stop buttons row. */
  @NonNull
  public final ConstraintLayout recordingBar;

  /** Same view as spinner. */
  @NonNull
  public final Spinner deviceSpinner;

  /** Same view as pager. */
  @NonNull
  public final ViewPager2 viewPager;

  /** Same view as emptyGroup. */
  @NonNull
  public final View noDataView;

  /**
   * Takes 29 views. The eleven alias fields are not parameters; they are derived from these
   * arguments at the end, so callers never pass them.
   */
  public FragmentMeasurementsBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull LinearBannerBinding banner, @NonNull ConstraintLayout deviceLayout,
      @NonNull Spinner spinner, @NonNull Group deviceGroup, @NonNull TextView deviceLabel,
      @NonNull TextView deviceName, @NonNull ConstraintLayout reconnectButton,
      @NonNull ImageView icon, @NonNull TextView label, @NonNull ConstraintLayout detailLayout,
      @NonNull TextView rateText, @NonNull TextView connectingText,
      @NonNull Chronometer recordingTimer, @NonNull ConstraintLayout layout,
      @NonNull Button startButton, @NonNull Button stopButton, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 pager, @NonNull Group emptyGroup, @NonNull Button button,
      @NonNull TextView primaryText, @NonNull TextView secondaryText,
      @NonNull TextView tertiaryText, @NonNull ProgressBar progressBar,
      @NonNull LinearLayout editPanel, @NonNull LinearLayout searchPanel, @NonNull View placeholder) {
    this.root = root;
    this.toolbar = toolbar;
    this.banner = banner;
    this.deviceLayout = deviceLayout;
    this.spinner = spinner;
    this.deviceGroup = deviceGroup;
    this.deviceLabel = deviceLabel;
    this.deviceName = deviceName;
    this.reconnectButton = reconnectButton;
    this.icon = icon;
    this.label = label;
    this.detailLayout = detailLayout;
    this.rateText = rateText;
    this.connectingText = connectingText;
    this.recordingTimer = recordingTimer;
    this.layout = layout;
    this.startButton = startButton;
    this.stopButton = stopButton;
    this.tabLayout = tabLayout;
    this.pager = pager;
    this.emptyGroup = emptyGroup;
    this.button = button;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
    this.tertiaryText = tertiaryText;
    this.progressBar = progressBar;
    this.editPanel = editPanel;
    this.searchPanel = searchPanel;
    this.placeholder = placeholder;
    // With reconnectButton, content and captureButton give one view three names. content is typed
    // View, so it exposes only View methods.
    this.content = reconnectButton;
    this.captureButton = reconnectButton;
    // captureProgress and progressBar are the same ProgressBar.
    this.captureProgress = progressBar;
    this.tabs = tabLayout;
    this.deviceCard = deviceLayout;
    this.statsPanel = detailLayout;
    this.recordingBar = layout;
    this.deviceSpinner = spinner;
    this.viewPager = pager;
    // noDataView is typed View but holds the Group. setVisibility on it therefore still toggles
    // every view the Group references.
    this.noDataView = emptyGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentMeasurementsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with a null parent and no attach, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeasurementsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root that bind casts to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.fragment_measurements, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static FragmentMeasurementsBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block; after a break it holds the id of the first missing view.
    int id;
    // Every lookup below breaks to the line after this block when it finds null. Success returns
    // from inside the block.
    missingId: {
      id = R.id.measurements_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.measurements_banner;
      // The banner container is looked up by its concrete type. A view with this id of another
      // type fails with ClassCastException when assigned to this variable.
      LinearLayout bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }
      // The banner binding is created with its constructor as soon as the container is found,
      // before the device views are checked.
      LinearBannerBinding banner = new LinearBannerBinding(bannerView);

      id = R.id.measurements_device_layout;
      ConstraintLayout deviceLayout = ViewBindings.findChildViewById(rootView, id);
      if (deviceLayout == null) {
        break missingId;
      }

      id = R.id.measurements_device_spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // Groups are found by id like any other view, because a Group is itself a View in the
      // hierarchy.
      id = R.id.measurements_device_group;
      Group deviceGroup = ViewBindings.findChildViewById(rootView, id);
      if (deviceGroup == null) {
        break missingId;
      }

      id = R.id.measurements_device_label;
      TextView deviceLabel = ViewBindings.findChildViewById(rootView, id);
      if (deviceLabel == null) {
        break missingId;
      }

      id = R.id.measurements_device_name;
      TextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      // The icon and label after this are searched from rootView, not from inside this
      // ConstraintLayout.
      id = R.id.measurements_reconnect_button;
      ConstraintLayout reconnectButton = ViewBindings.findChildViewById(rootView, id);
      if (reconnectButton == null) {
        break missingId;
      }

      id = R.id.measurements_reconnect_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.measurements_reconnect_label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.measurements_detail_layout;
      ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.measurements_rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.measurements_connecting_text;
      TextView connectingText = ViewBindings.findChildViewById(rootView, id);
      if (connectingText == null) {
        break missingId;
      }

      id = R.id.measurements_recording_timer;
      Chronometer recordingTimer = ViewBindings.findChildViewById(rootView, id);
      if (recordingTimer == null) {
        break missingId;
      }

      // This ConstraintLayout is stored as layout and aliased as recordingBar. startButton and
      // stopButton are looked up separately after it.
      id = R.id.measurements_buttons_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.measurements_start_button;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = R.id.measurements_stop_button;
      Button stopButton = ViewBindings.findChildViewById(rootView, id);
      if (stopButton == null) {
        break missingId;
      }

      id = R.id.measurements_tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.measurements_pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The empty-state Group is checked before its button and three text views. If several of
      // these are missing, measurements_empty_group is the one reported.
      id = R.id.measurements_empty_group;
      Group emptyGroup = ViewBindings.findChildViewById(rootView, id);
      if (emptyGroup == null) {
        break missingId;
      }

      id = R.id.measurements_empty_button;
      Button button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.measurements_primary_text;
      TextView primaryText = ViewBindings.findChildViewById(rootView, id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.measurements_secondary_text;
      TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryText == null) {
        break missingId;
      }

      id = R.id.measurements_tertiary_text;
      TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
      if (tertiaryText == null) {
        break missingId;
      }

      // The last three ids, progress, edit panel and search panel, are checked only after all
      // earlier views were found.
      id = R.id.measurements_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.measurements_edit_panel;
      LinearLayout editPanel = ViewBindings.findChildViewById(rootView, id);
      if (editPanel == null) {
        break missingId;
      }

      id = R.id.measurements_search_panel;
      LinearLayout searchPanel = ViewBindings.findChildViewById(rootView, id);
      if (searchPanel == null) {
        break missingId;
      }

      // Typed as plain View, so any widget with this id passes the lookup.
      id = R.id.measurements_placeholder;
      View placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout. Any other root type throws ClassCastException here,
      // after all 28 lookups succeed.
      return new FragmentMeasurementsBinding((ConstraintLayout) rootView, toolbar, banner,
          deviceLayout, spinner, deviceGroup, deviceLabel, deviceName, reconnectButton, icon,
          label, detailLayout, rateText, connectingText, recordingTimer, layout, startButton,
          stopButton, tabLayout, pager, emptyGroup, button, primaryText, secondaryText,
          tertiaryText, progressBar, editPanel, searchPanel, placeholder);
    }
    // Reached only through a break. The id of the failed lookup becomes a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException with the missing id, rather than returning a binding with
    // null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
