/*
 * Gives typed access to the views of the network_settings layout: a toolbar, two progress bars, a
 * scroll view, two DoubleTextView rows, three LinearLayout groups of text inputs with their
 * TextInputLayout wrappers, and a TextView. inflate builds the tree and passes its root to bind.
 * bind resolves all twenty-eight required children in a fixed order and hands them to the
 * constructor. The constructor then sets ten alias fields to objects it already holds, so each
 * alias and its source field always refer to one view. Fields are final, so a binding belongs to
 * exactly one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.DoubleTextView;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout network_settings.
 */
public final class NetworkSettingsBinding implements ViewBinding {
  /**
   * The layout's root. bind casts its argument to ConstraintLayout, so a root of another type
   * fails with ClassCastException, and only after every child lookup has passed.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound to id network_settings_toolbar and checked first in bind, so a layout missing it is
   * reported before any other absent view.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Bound to id network_settings_progress. progressView refers to this same object under the wider
   * View type.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * Bound to id network_settings_save_progress. Unlike progressBar, it has no alias field.
   */
  @NonNull
  public final ProgressBar saveProgress;

  /**
   * Bound to id network_settings_scroll. contentView refers to this same object typed as View.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * A DoubleTextView from the app's customview package, bound to id network_settings_technology
   * and also reachable as comsTechSetting.
   */
  @NonNull
  public final DoubleTextView technology;

  /**
   * Bound to id network_settings_carrier_profile and also reachable as carrierProfileSetting.
   */
  @NonNull
  public final DoubleTextView carrierProfile;

  /**
   * Bound to id network_settings_wifi_group. bind checks each of the three groups before the
   * fields declared after it, so a missing group is reported ahead of the inputs that follow.
   */
  @NonNull
  public final LinearLayout wifiGroup;

  @NonNull
  public final TextInputLayout wifiSsidLayout;

  /**
   * Bound to id wifi_ssid_machine_value, which does not use the network_settings_ prefix carried
   * by the layout and group ids.
   */
  @NonNull
  public final MaterialAutoCompleteTextView wifiName;

  @NonNull
  public final TextInputLayout wifiPasswordLayout;

  /**
   * Bound to the bare id password. Since findChildViewById returns the first match it finds, the
   * layout needs exactly one view with this id for the lookup to be predictable.
   */
  @NonNull
  public final TextInputEditText wifiPassword;

  @NonNull
  public final LinearLayout cellGroup;

  @NonNull
  public final TextInputLayout cellApnLayout;

  /**
   * Bound to id cell_apn_machine_value and aliased by cellApnValue.
   */
  @NonNull
  public final TextInputEditText apn;

  /**
   * Bound to id network_settings_options_group. It is checked after the whole cell group and
   * before the mask and bands inputs.
   */
  @NonNull
  public final LinearLayout optionsGroup;

  @NonNull
  public final TextInputLayout cellMaskLayout;

  /**
   * Bound to id cell_mask_machine_value and aliased by cellMaskValue, even though this field's
   * name differs from that id.
   */
  @NonNull
  public final TextInputEditText lteBands;

  @NonNull
  public final TextInputLayout cellSupportedBandsLayout;

  /**
   * Bound to id cell_supported_bands_machine_value and aliased by cellSupportedBandsValue.
   */
  @NonNull
  public final TextInputEditText nbBands;

  @NonNull
  public final TextInputLayout simPinLayout;

  /**
   * Bound to id sim_pin_machine_value. Neither SIM field has an alias.
   */
  @NonNull
  public final TextInputEditText simPin;

  @NonNull
  public final TextInputLayout simPukLayout;

  /**
   * Bound to id sim_puk_machine_value.
   */
  @NonNull
  public final TextInputEditText simPuk;

  @NonNull
  public final TextInputLayout cellUsernameLayout;

  /**
   * Bound to id cell_usr_machine_value and has no alias.
   */
  @NonNull
  public final TextInputEditText cellUsername;

  @NonNull
  public final TextInputLayout cellPasswordLayout;

  /**
   * Bound to id cell_pswrd_machine_value and has no alias.
   */
  @NonNull
  public final TextInputEditText cellPassword;

  /**
   * Bound to id network_settings_action_text. It is the last view checked, so it is reported only
   * when all twenty-seven earlier views exist.
   */
  @NonNull
  public final TextView actionText;

  /** Same view as technology. */
  @NonNull
  public final DoubleTextView comsTechSetting;

  /** Same view as carrierProfile. */
  @NonNull
  public final DoubleTextView carrierProfileSetting;

  /** Same view as wifiName. */
  @NonNull
  public final MaterialAutoCompleteTextView wifiSsidValue;

  /** Same view as wifiPassword. */
  @NonNull
  public final TextInputEditText wifiPasswordValue;

  /** Same view as apn. */
  @NonNull
  public final TextInputEditText cellApnValue;

  /** Same view as lteBands. */
  @NonNull
  public final TextInputEditText cellMaskValue;

  /** Same view as nbBands. */
  @NonNull
  public final TextInputEditText cellSupportedBandsValue;

  /** Same view as scrollView. */
  @NonNull
  public final View contentView;

  /** Same view as progressBar. */
  @NonNull
  public final View progressView;

  /** Same view as toolbar, whose menu holds the manual-mode item. */
  @NonNull
  public final Toolbar manualModeView;

  /**
   * Public and takes twenty-eight views in the order bind passes them. Many neighbouring
   * parameters share TextInputLayout or TextInputEditText, so swapped arguments compile and
   * silently bind the wrong views.
   */
  public NetworkSettingsBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar saveProgress,
      @NonNull NestedScrollView scrollView, @NonNull DoubleTextView technology,
      @NonNull DoubleTextView carrierProfile, @NonNull LinearLayout wifiGroup,
      @NonNull TextInputLayout wifiSsidLayout, @NonNull MaterialAutoCompleteTextView wifiName,
      @NonNull TextInputLayout wifiPasswordLayout, @NonNull TextInputEditText wifiPassword,
      @NonNull LinearLayout cellGroup, @NonNull TextInputLayout cellApnLayout,
      @NonNull TextInputEditText apn, @NonNull LinearLayout optionsGroup,
      @NonNull TextInputLayout cellMaskLayout, @NonNull TextInputEditText lteBands,
      @NonNull TextInputLayout cellSupportedBandsLayout, @NonNull TextInputEditText nbBands,
      @NonNull TextInputLayout simPinLayout, @NonNull TextInputEditText simPin,
      @NonNull TextInputLayout simPukLayout, @NonNull TextInputEditText simPuk,
      @NonNull TextInputLayout cellUsernameLayout, @NonNull TextInputEditText cellUsername,
      @NonNull TextInputLayout cellPasswordLayout, @NonNull TextInputEditText cellPassword,
      @NonNull TextView actionText) {
    this.root = root;
    this.toolbar = toolbar;
    this.progressBar = progressBar;
    this.saveProgress = saveProgress;
    this.scrollView = scrollView;
    this.technology = technology;
    this.carrierProfile = carrierProfile;
    this.wifiGroup = wifiGroup;
    this.wifiSsidLayout = wifiSsidLayout;
    this.wifiName = wifiName;
    this.wifiPasswordLayout = wifiPasswordLayout;
    this.wifiPassword = wifiPassword;
    this.cellGroup = cellGroup;
    this.cellApnLayout = cellApnLayout;
    this.apn = apn;
    this.optionsGroup = optionsGroup;
    this.cellMaskLayout = cellMaskLayout;
    this.lteBands = lteBands;
    this.cellSupportedBandsLayout = cellSupportedBandsLayout;
    this.nbBands = nbBands;
    this.simPinLayout = simPinLayout;
    this.simPin = simPin;
    this.simPukLayout = simPukLayout;
    this.simPuk = simPuk;
    this.cellUsernameLayout = cellUsernameLayout;
    this.cellUsername = cellUsername;
    this.cellPasswordLayout = cellPasswordLayout;
    this.cellPassword = cellPassword;
    this.actionText = actionText;
    // No alias takes a parameter. Each copies a reference already stored above, so no lookup
    // happens and every pair stays identical for the binding's life.
    this.comsTechSetting = technology;
    this.carrierProfileSetting = carrierProfile;
    this.wifiSsidValue = wifiName;
    this.wifiPasswordValue = wifiPassword;
    this.cellApnValue = apn;
    this.cellMaskValue = lteBands;
    this.cellSupportedBandsValue = nbBands;
    // contentView and progressView are declared as View, so code using them reaches only View
    // methods unless it casts.
    this.contentView = scrollView;
    this.progressView = progressBar;
    // Keeps the Toolbar type, unlike contentView and progressView, so toolbar methods work through
    // this alias without a cast.
    this.manualModeView = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NetworkSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout root that bind
    // requires. A supplied parent still provides layout params, and attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.network_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation happens only in bind, so both inflate overloads share the same missing-view
    // errors.
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static NetworkSettingsBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup. After a break it names the missing view; for example, if
    // network_settings_apn_layout is absent, the message names that entry.
    int id;
    missingId: {
      // The order of the checks below sets which view is reported when several are missing: only
      // the first absent one in this sequence is named.
      id = R.id.network_settings_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.network_settings_progress;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.network_settings_save_progress;
      ProgressBar saveProgress = ViewBindings.findChildViewById(rootView, id);
      if (saveProgress == null) {
        break missingId;
      }

      id = R.id.network_settings_scroll;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.network_settings_technology;
      DoubleTextView technology = ViewBindings.findChildViewById(rootView, id);
      if (technology == null) {
        break missingId;
      }

      id = R.id.network_settings_carrier_profile;
      DoubleTextView carrierProfile = ViewBindings.findChildViewById(rootView, id);
      if (carrierProfile == null) {
        break missingId;
      }

      id = R.id.network_settings_wifi_group;
      LinearLayout wifiGroup = ViewBindings.findChildViewById(rootView, id);
      if (wifiGroup == null) {
        break missingId;
      }

      id = R.id.network_settings_wifi_ssid_layout;
      TextInputLayout wifiSsidLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiSsidLayout == null) {
        break missingId;
      }

      // The lookup order alternates each wrapper layout with its input, so a missing wrapper is
      // reported before its input is looked up.
      id = R.id.wifi_ssid_machine_value;
      MaterialAutoCompleteTextView wifiName = ViewBindings.findChildViewById(rootView, id);
      if (wifiName == null) {
        break missingId;
      }

      id = R.id.network_settings_wifi_password_layout;
      TextInputLayout wifiPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (wifiPasswordLayout == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputEditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      id = R.id.network_settings_cell_group;
      LinearLayout cellGroup = ViewBindings.findChildViewById(rootView, id);
      if (cellGroup == null) {
        break missingId;
      }

      id = R.id.network_settings_apn_layout;
      TextInputLayout cellApnLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellApnLayout == null) {
        break missingId;
      }

      id = R.id.cell_apn_machine_value;
      TextInputEditText apn = ViewBindings.findChildViewById(rootView, id);
      if (apn == null) {
        break missingId;
      }

      id = R.id.network_settings_options_group;
      LinearLayout optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      id = R.id.network_settings_mask_layout;
      TextInputLayout cellMaskLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellMaskLayout == null) {
        break missingId;
      }

      id = R.id.cell_mask_machine_value;
      TextInputEditText lteBands = ViewBindings.findChildViewById(rootView, id);
      if (lteBands == null) {
        break missingId;
      }

      id = R.id.network_settings_bands_layout;
      TextInputLayout cellSupportedBandsLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellSupportedBandsLayout == null) {
        break missingId;
      }

      id = R.id.cell_supported_bands_machine_value;
      TextInputEditText nbBands = ViewBindings.findChildViewById(rootView, id);
      if (nbBands == null) {
        break missingId;
      }

      id = R.id.network_settings_sim_pin_layout;
      TextInputLayout simPinLayout = ViewBindings.findChildViewById(rootView, id);
      if (simPinLayout == null) {
        break missingId;
      }

      id = R.id.sim_pin_machine_value;
      TextInputEditText simPin = ViewBindings.findChildViewById(rootView, id);
      if (simPin == null) {
        break missingId;
      }

      id = R.id.network_settings_sim_puk_layout;
      TextInputLayout simPukLayout = ViewBindings.findChildViewById(rootView, id);
      if (simPukLayout == null) {
        break missingId;
      }

      id = R.id.sim_puk_machine_value;
      TextInputEditText simPuk = ViewBindings.findChildViewById(rootView, id);
      if (simPuk == null) {
        break missingId;
      }

      id = R.id.network_settings_cell_username_layout;
      TextInputLayout cellUsernameLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellUsernameLayout == null) {
        break missingId;
      }

      id = R.id.cell_usr_machine_value;
      TextInputEditText cellUsername = ViewBindings.findChildViewById(rootView, id);
      if (cellUsername == null) {
        break missingId;
      }

      id = R.id.network_settings_cell_password_layout;
      TextInputLayout cellPasswordLayout = ViewBindings.findChildViewById(rootView, id);
      if (cellPasswordLayout == null) {
        break missingId;
      }

      id = R.id.cell_pswrd_machine_value;
      TextInputEditText cellPassword = ViewBindings.findChildViewById(rootView, id);
      if (cellPassword == null) {
        break missingId;
      }

      id = R.id.network_settings_action_text;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded. The cast happens here, after the
      // checks.
      return new NetworkSettingsBinding((ConstraintLayout) rootView, toolbar, progressBar,
          saveProgress, scrollView, technology, carrierProfile, wifiGroup, wifiSsidLayout,
          wifiName, wifiPasswordLayout, wifiPassword, cellGroup, cellApnLayout, apn, optionsGroup,
          cellMaskLayout, lteBands, cellSupportedBandsLayout, nbBands, simPinLayout, simPin,
          simPukLayout, simPuk, cellUsernameLayout, cellUsername, cellPasswordLayout, cellPassword,
          actionText);
    }
    // getResourceName gives package:type/entry, so the exception names the entry of the first
    // missing id in bind's order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
