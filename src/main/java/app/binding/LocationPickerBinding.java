/*
 * Holds typed references to the views of the fragment_location_picker layout so callers can reach
 * them without repeated id lookups. inflate builds the view tree and hands its root to bind. bind
 * resolves eleven required children in a fixed order and passes them to the constructor. The
 * constructor also points three alias fields at objects it already holds and looks up two more
 * views itself on the root. Every field is final and set once, so a binding stays tied to the tree
 * it was built from; inflating again yields a new binding over new views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout fragment_location_picker.
 */
public final class LocationPickerBinding implements ViewBinding {
  /**
   * The layout's root. bind casts whatever view it receives to ConstraintLayout, so a root of any
   * other type fails with ClassCastException, and only after all eleven child lookups have
   * succeeded.
   */
  @NonNull
  public final ConstraintLayout root;

  /**
   * Bound to the view with id leading_icon, whose name differs from this field's name.
   */
  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final TextView savedCountText;

  /**
   * Typed as ConstraintLayout, so bind throws ClassCastException if the view with id
   * location_button is some other kind of view.
   */
  @NonNull
  public final ConstraintLayout locationButton;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final AutoCompleteTextView searchInput;

  @NonNull
  public final RecyclerView savedAddressesList;

  @NonNull
  public final ConstraintLayout savedAddressesLayout;

  @NonNull
  public final ConstraintLayout fetchingLayout;

  /**
   * Bound to id use_coordinates_switch. It is the last view bind checks, so it is reported missing
   * only when every earlier view was found.
   */
  @NonNull
  public final SwitchCompat useLonLatSwitch;

  /** Same view as searchInput. */
  @NonNull
  public final AutoCompleteTextView addressInput;

  /** Same view as fetchingLayout. */
  @NonNull
  public final View overlay;

  /** Same view as savedAddressesLayout. */
  @NonNull
  public final View panelView;

  /**
   * Not a constructor parameter. It is looked up by id address_warning_icon on root while the
   * constructor runs, outside bind's checked lookups.
   */
  @NonNull
  public final ImageView addressWarning;

  @NonNull
  public final TextView coordinatesText;

  /**
   * Public, so a binding can be built from views the caller already holds. The alias fields are
   * derived from searchInput, fetchingLayout and savedAddressesLayout rather than passed in, so
   * each alias can never differ from its source field.
   */
  public LocationPickerBinding(@NonNull ConstraintLayout root, @NonNull ImageView addressIcon,
      @NonNull TextView savedCountText, @NonNull ConstraintLayout locationButton,
      @NonNull TextView addressText, @NonNull ImageView errorIcon, @NonNull TextView hintText,
      @NonNull AutoCompleteTextView searchInput, @NonNull RecyclerView savedAddressesList,
      @NonNull ConstraintLayout savedAddressesLayout, @NonNull ConstraintLayout fetchingLayout,
      @NonNull SwitchCompat useLonLatSwitch) {
    this.root = root;
    this.addressIcon = addressIcon;
    this.savedCountText = savedCountText;
    this.locationButton = locationButton;
    this.addressText = addressText;
    this.errorIcon = errorIcon;
    this.hintText = hintText;
    this.searchInput = searchInput;
    this.savedAddressesList = savedAddressesList;
    this.savedAddressesLayout = savedAddressesLayout;
    this.fetchingLayout = fetchingLayout;
    this.useLonLatSwitch = useLonLatSwitch;
    // These assignments copy references and create no new views. A change made through
    // addressInput, overlay or panelView therefore acts on the very view held by the matching
    // field.
    this.addressInput = searchInput;
    this.overlay = fetchingLayout;
    this.panelView = savedAddressesLayout;
    // Both lookups search the tree under whatever root was passed in, including a root the caller
    // built by hand.
    this.addressWarning = root.findViewById(R.id.address_warning_icon);
    this.coordinatesText = root.findViewById(R.id.coordinates_text);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LocationPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, which bind
    // needs. A given parent still supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_location_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static LocationPickerBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, and after a break it still names the view that was
    // not found. For example, if search_input is absent, id equals R.id.search_input when the
    // block is left.
    int id;
    missingId: {
      id = R.id.leading_icon;
      ImageView addressIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressIcon == null) {
        break missingId;
      }

      id = R.id.saved_count_text;
      TextView savedCountText = ViewBindings.findChildViewById(rootView, id);
      if (savedCountText == null) {
        break missingId;
      }

      id = R.id.location_button;
      ConstraintLayout locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.address_text;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.search_input;
      AutoCompleteTextView searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.saved_addresses_list;
      RecyclerView savedAddressesList = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressesList == null) {
        break missingId;
      }

      id = R.id.saved_addresses_layout;
      ConstraintLayout savedAddressesLayout = ViewBindings.findChildViewById(rootView, id);
      if (savedAddressesLayout == null) {
        break missingId;
      }

      id = R.id.fetching_layout;
      ConstraintLayout fetchingLayout = ViewBindings.findChildViewById(rootView, id);
      if (fetchingLayout == null) {
        break missingId;
      }

      id = R.id.use_coordinates_switch;
      SwitchCompat useLonLatSwitch = ViewBindings.findChildViewById(rootView, id);
      if (useLonLatSwitch == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order, because several neighbours share a type and a swap would still compile.
      return new LocationPickerBinding((ConstraintLayout) rootView, addressIcon, savedCountText,
          locationButton, addressText, errorIcon, hintText, searchInput, savedAddressesList,
          savedAddressesLayout, fetchingLayout, useLonLatSwitch);
    }
    // getResourceName returns a name of the form package:type/entry, so a missing search_input is
    // reported with an entry of search_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
