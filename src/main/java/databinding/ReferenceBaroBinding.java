/*
 * Binds the reference_baro layout: a toolbar, two toggle groups of material buttons, and a text
 * input layout with its edit field. inflate inflates the layout, optionally attaches it, and
 * passes the root to bind. bind resolves the nine child ids in a fixed order and either returns a
 * fully populated binding or throws, naming the first id it did not find. The fields never change
 * after construction.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for layout reference_baro.
 */
public final class ReferenceBaroBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButtonToggleGroup modeToggleGroup;

  @NonNull
  public final MaterialButton onlineModeButton;

  @NonNull
  public final MaterialButton offlineModeButton;

  @NonNull
  public final MaterialButtonToggleGroup buttonGroup;

  @NonNull
  public final MaterialButton unitLabelField;

  @NonNull
  public final MaterialButton unitNameButton;

  @NonNull
  public final TextInputLayout hintLayout;

  @NonNull
  public final TextInputEditText valueInput;

  /** Same view as hintLayout. */
  @NonNull
  public final TextInputLayout valueLayout;

  /**
   * valueLayout has no parameter; it is assigned hintLayout, so both names refer to one
   * TextInputLayout and code using either one reaches the same view.
   */
  public ReferenceBaroBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull MaterialButtonToggleGroup modeToggleGroup, @NonNull MaterialButton onlineModeButton,
      @NonNull MaterialButton offlineModeButton, @NonNull MaterialButtonToggleGroup buttonGroup,
      @NonNull MaterialButton unitLabelField, @NonNull MaterialButton unitNameButton,
      @NonNull TextInputLayout hintLayout, @NonNull TextInputEditText valueInput) {
    this.root = root;
    this.toolbar = toolbar;
    this.modeToggleGroup = modeToggleGroup;
    this.onlineModeButton = onlineModeButton;
    this.offlineModeButton = offlineModeButton;
    this.buttonGroup = buttonGroup;
    this.unitLabelField = unitLabelField;
    this.unitNameButton = unitNameButton;
    this.hintLayout = hintLayout;
    this.valueInput = valueInput;
    this.valueLayout = hintLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReferenceBaroBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferenceBaroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false and adding the view separately lets the parent supply
    // layout params while keeping attachment under the caller's control.
    View root = inflater.inflate(R.layout.reference_baro, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached, so a failed lookup leaves the view already attached to
    // parent.
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static ReferenceBaroBinding bind(@NonNull View rootView) {
    // Records which lookup is running; a break out of the labeled block leaves the failing id here
    // for the error message.
    int id;
    missingId: {
      // Lookups start with the toolbar; reordering them changes which id is reported when several
      // views are missing.
      id = R.id.reference_baro_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.reference_baro_mode_group;
      MaterialButtonToggleGroup modeToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (modeToggleGroup == null) {
        break missingId;
      }

      id = R.id.reference_baro_online_button;
      MaterialButton onlineModeButton = ViewBindings.findChildViewById(rootView, id);
      if (onlineModeButton == null) {
        break missingId;
      }

      id = R.id.reference_baro_offline_button;
      MaterialButton offlineModeButton = ViewBindings.findChildViewById(rootView, id);
      if (offlineModeButton == null) {
        break missingId;
      }

      id = R.id.reference_baro_unit_group;
      MaterialButtonToggleGroup buttonGroup = ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.reference_baro_unit_label;
      MaterialButton unitLabelField = ViewBindings.findChildViewById(rootView, id);
      if (unitLabelField == null) {
        break missingId;
      }

      id = R.id.reference_baro_unit_name;
      MaterialButton unitNameButton = ViewBindings.findChildViewById(rootView, id);
      if (unitNameButton == null) {
        break missingId;
      }

      id = R.id.reference_baro_value_layout;
      TextInputLayout hintLayout = ViewBindings.findChildViewById(rootView, id);
      if (hintLayout == null) {
        break missingId;
      }

      id = R.id.reference_baro_value_input;
      TextInputEditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      // Reached only when none of the nine lookups returned null; the root must be a
      // ConstraintLayout for the cast to succeed.
      return new ReferenceBaroBinding((ConstraintLayout) rootView, toolbar, modeToggleGroup,
          onlineModeButton, offlineModeButton, buttonGroup, unitLabelField, unitNameButton,
          hintLayout, valueInput);
    }
    // getResourceName yields the full name, for example package:id/reference_baro_value_input when
    // the edit field is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
