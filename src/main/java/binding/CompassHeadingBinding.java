/*
 * Binds the compass heading settings layout. bind finds seven required views in order and fails
 * naming the first one that is absent. The constructor stores them and adds the uncalibrated
 * layout by a search under root. Both inflate overloads end in bind, so every binding passes the
 * same checks.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for layout fragment_compass_heading.
 */
public final class CompassHeadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final MaterialButton compassHeadingNegativeButton;

  @NonNull
  public final TextInputEditText compassHeadingValueInput;

  @NonNull
  public final MaterialButton compassHeadingPositiveButton;

  @NonNull
  public final Group compassHeadingValueGroup;

  @NonNull
  public final MaterialButtonToggleGroup compassHeadingToggleGroup;

  @NonNull
  public final Switch compassHeadingEnabledSwitch;

  /**
   * Neither a constructor parameter nor checked by bind; the constructor searches for it under
   * root.
   */
  @NonNull
  public final LinearLayout compassHeadingUncalibratedLayout;

  /**
   * Takes bind's seven views with the root first. compassHeadingUncalibratedLayout is the only
   * field filled here from root, so it is searched for again each time a binding is built.
   */
  public CompassHeadingBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull MaterialButton compassHeadingNegativeButton,
      @NonNull TextInputEditText compassHeadingValueInput,
      @NonNull MaterialButton compassHeadingPositiveButton,
      @NonNull Group compassHeadingValueGroup,
      @NonNull MaterialButtonToggleGroup compassHeadingToggleGroup,
      @NonNull Switch compassHeadingEnabledSwitch) {
    this.root = root;
    this.toolbar = toolbar;
    this.compassHeadingNegativeButton = compassHeadingNegativeButton;
    this.compassHeadingValueInput = compassHeadingValueInput;
    this.compassHeadingPositiveButton = compassHeadingPositiveButton;
    this.compassHeadingValueGroup = compassHeadingValueGroup;
    this.compassHeadingToggleGroup = compassHeadingToggleGroup;
    this.compassHeadingEnabledSwitch = compassHeadingEnabledSwitch;
    // findViewById walks root's subtree, so this id has to lie inside this layout.
    this.compassHeadingUncalibratedLayout = root.findViewById(R.id.compass_heading_uncalibrated_layout);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CompassHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's layout attributes have no container to be applied
    // against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompassHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so the inflater returns the layout root itself. When attachToParent is true
    // the root is added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_compass_heading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static CompassHeadingBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so breaking out of the block leaves id on the failed lookup. With
    // both the switch and the toggle group missing, the message names the toggle group, which is
    // tried earlier.
    missingId: {
      // The toolbar's id, compass_heading_fragment_toolbar, differs from its field name.
      id = R.id.compass_heading_fragment_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.compass_heading_negative_button;
      // findChildViewById casts to the declared type, so a view of another class under this id
      // throws ClassCastException at the assignment.
      MaterialButton compassHeadingNegativeButton = ViewBindings.findChildViewById(rootView, id);
      if (compassHeadingNegativeButton == null) {
        break missingId;
      }

      id = R.id.compass_heading_value_input;
      TextInputEditText compassHeadingValueInput = ViewBindings.findChildViewById(rootView, id);
      if (compassHeadingValueInput == null) {
        break missingId;
      }

      id = R.id.compass_heading_positive_button;
      MaterialButton compassHeadingPositiveButton = ViewBindings.findChildViewById(rootView, id);
      if (compassHeadingPositiveButton == null) {
        break missingId;
      }

      id = R.id.compass_heading_value_group;
      Group compassHeadingValueGroup = ViewBindings.findChildViewById(rootView, id);
      if (compassHeadingValueGroup == null) {
        break missingId;
      }

      id = R.id.compass_heading_toggle_group;
      MaterialButtonToggleGroup compassHeadingToggleGroup = ViewBindings.findChildViewById(rootView, id);
      if (compassHeadingToggleGroup == null) {
        break missingId;
      }

      id = R.id.compass_heading_enabled_switch;
      // An android.widget.Switch, so the view under this id must be that class or a subclass of
      // it.
      Switch compassHeadingEnabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (compassHeadingEnabledSwitch == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout for this cast to hold.
      return new CompassHeadingBinding((ConstraintLayout) rootView, toolbar,
          compassHeadingNegativeButton, compassHeadingValueInput, compassHeadingPositiveButton,
          compassHeadingValueGroup, compassHeadingToggleGroup, compassHeadingEnabledSwitch);
    }
    // getResourceName turns the failed id into a package:type/entry string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
