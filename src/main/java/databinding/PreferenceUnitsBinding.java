/*
 * Binds the preference_units layout: a toolbar, three DoubleTextView rows, a RadioGroup with three
 * RadioButtons, and a list, all under a ConstraintLayout root. inflate builds the tree detached,
 * adds it to a parent if asked, and passes the root to bind. bind finds the nine children in a
 * fixed order, and the first missing one stops it with a NullPointerException naming that id. The
 * fields are final and set once, so each inflated copy of the layout needs its own binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.DoubleTextView;

/**
 * View binding for layout preference_units.
 */
public final class PreferenceUnitsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final DoubleTextView firstRow;

  @NonNull
  public final DoubleTextView secondRow;

  @NonNull
  public final DoubleTextView thirdRow;

  @NonNull
  public final RadioGroup optionsGroup;

  @NonNull
  public final RadioButton radioOption0;

  @NonNull
  public final RadioButton radioOption1;

  @NonNull
  public final RadioButton radioOption2;

  @NonNull
  public final RecyclerView recyclerView;

  public PreferenceUnitsBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull DoubleTextView firstRow, @NonNull DoubleTextView secondRow,
      @NonNull DoubleTextView thirdRow, @NonNull RadioGroup optionsGroup,
      @NonNull RadioButton radioOption0, @NonNull RadioButton radioOption1,
      @NonNull RadioButton radioOption2, @NonNull RecyclerView recyclerView) {
    this.root = root;
    this.toolbar = toolbar;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.optionsGroup = optionsGroup;
    this.radioOption0 = radioOption0;
    this.radioOption1 = radioOption1;
    this.radioOption2 = radioOption2;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreferenceUnitsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and false, so the tree is neither attached nor given a parent's layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferenceUnitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's top view. The separate addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.preference_units, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static PreferenceUnitsBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.preference_units_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The three rows are found by separate ids, so each must be present; order of lookup matches
      // the constructor's argument order.
      id = R.id.preference_units_first_row;
      DoubleTextView firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.preference_units_second_row;
      DoubleTextView secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.preference_units_third_row;
      DoubleTextView thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.preference_units_options;
      RadioGroup optionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionsGroup == null) {
        break missingId;
      }

      // Each radio button is looked up from the root by its own id, not through optionsGroup, and
      // nothing here checks that the buttons belong to that group.
      id = R.id.preference_units_option0;
      RadioButton radioOption0 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption0 == null) {
        break missingId;
      }

      id = R.id.preference_units_option1;
      RadioButton radioOption1 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption1 == null) {
        break missingId;
      }

      id = R.id.preference_units_option2;
      RadioButton radioOption2 = ViewBindings.findChildViewById(rootView, id);
      if (radioOption2 == null) {
        break missingId;
      }

      id = R.id.preference_units_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast requires the layout's outermost
      // element to be a ConstraintLayout.
      return new PreferenceUnitsBinding((ConstraintLayout) rootView, toolbar, firstRow, secondRow,
          thirdRow, optionsGroup, radioOption0, radioOption1, radioOption2, recyclerView);
    }
    // Runs only after a break. getResourceName turns the failing id into its name, so the message
    // points at the view that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
