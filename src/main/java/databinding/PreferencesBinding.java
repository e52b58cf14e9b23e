/*
 * Holds direct references to the views of the fragment_preferences layout, so callers need no
 * repeated id lookups. A binding comes either from inflate, which inflates the layout and hands
 * the root to bind, or from bind alone on a view that is already inflated. bind resolves each
 * child id once and fails on the first one that is absent. All fields are final and set once in
 * the constructor, so a binding always describes exactly one view tree.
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
import com.dalbelix.kdex.customview.DoubleTextView;
import com.dalbelix.kdex.customview.ToggleMenuItem;

/**
 * View binding for layout fragment_preferences.
 */
public final class PreferencesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final DoubleTextView row1;

  @NonNull
  public final ToggleMenuItem toggle6;

  @NonNull
  public final ToggleMenuItem toggle3;

  @NonNull
  public final DoubleTextView row2;

  @NonNull
  public final DoubleTextView row3;

  @NonNull
  public final DoubleTextView row4;

  @NonNull
  public final ToggleMenuItem toggle1;

  @NonNull
  public final ToggleMenuItem toggle2;

  @NonNull
  public final ToggleMenuItem toggle4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ToggleMenuItem toggle5;

  @NonNull
  public final DoubleTextView row5;

  @NonNull
  public final DoubleTextView row6;

  /** Same view as row4, the monitoring interval row. */
  @NonNull
  public final DoubleTextView intervalItem;

  /**
   * Takes the views in the same order that bind finds them. intervalItem has no parameter of its
   * own and is set to row4, so whatever is passed as row4 also becomes intervalItem.
   */
  public PreferencesBinding(@NonNull ConstraintLayout root, @NonNull DoubleTextView row1,
      @NonNull ToggleMenuItem toggle6, @NonNull ToggleMenuItem toggle3,
      @NonNull DoubleTextView row2, @NonNull DoubleTextView row3, @NonNull DoubleTextView row4,
      @NonNull ToggleMenuItem toggle1, @NonNull ToggleMenuItem toggle2,
      @NonNull ToggleMenuItem toggle4, @NonNull Toolbar toolbar, @NonNull ToggleMenuItem toggle5,
      @NonNull DoubleTextView row5, @NonNull DoubleTextView row6) {
    this.root = root;
    this.row1 = row1;
    this.toggle6 = toggle6;
    this.toggle3 = toggle3;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.toggle1 = toggle1;
    this.toggle2 = toggle2;
    this.toggle4 = toggle4;
    this.toolbar = toolbar;
    this.toggle5 = toggle5;
    this.row5 = row5;
    this.row6 = row6;
    this.intervalItem = row4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but false for attach, so the inflater can build layout params from the
    // parent while the view stays detached; attaching happens below, and only on request.
    View root = inflater.inflate(R.layout.fragment_preferences, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing id fails only after the view has already been
    // added to parent.
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static PreferencesBinding bind(@NonNull View rootView) {
    // Holds the id being looked up. When a lookup fails, the break leaves the block with id still
    // set to the missing id, and the lines after the block report it.
    int id;
    missingId: {
      // The lookups run in this fixed order, so when several views are absent the error names the
      // first one in the sequence, here preference_row_first.
      id = R.id.preference_row_first;
      DoubleTextView row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.preference_toggle_sixth;
      ToggleMenuItem toggle6 = ViewBindings.findChildViewById(rootView, id);
      if (toggle6 == null) {
        break missingId;
      }

      id = R.id.preference_toggle_third;
      ToggleMenuItem toggle3 = ViewBindings.findChildViewById(rootView, id);
      if (toggle3 == null) {
        break missingId;
      }

      id = R.id.preference_row_second;
      DoubleTextView row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.preference_row_third;
      DoubleTextView row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.preference_row_fourth;
      DoubleTextView row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.preference_toggle_first;
      ToggleMenuItem toggle1 = ViewBindings.findChildViewById(rootView, id);
      if (toggle1 == null) {
        break missingId;
      }

      id = R.id.preference_toggle_second;
      ToggleMenuItem toggle2 = ViewBindings.findChildViewById(rootView, id);
      if (toggle2 == null) {
        break missingId;
      }

      id = R.id.preference_toggle_fourth;
      ToggleMenuItem toggle4 = ViewBindings.findChildViewById(rootView, id);
      if (toggle4 == null) {
        break missingId;
      }

      id = R.id.preferences_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.preference_toggle_fifth;
      ToggleMenuItem toggle5 = ViewBindings.findChildViewById(rootView, id);
      if (toggle5 == null) {
        break missingId;
      }

      id = R.id.preference_row_fifth;
      DoubleTextView row5 = ViewBindings.findChildViewById(rootView, id);
      if (row5 == null) {
        break missingId;
      }

      id = R.id.preference_row_sixth;
      DoubleTextView row6 = ViewBindings.findChildViewById(rootView, id);
      if (row6 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast requires the root view to be a
      // ConstraintLayout.
      return new PreferencesBinding((ConstraintLayout) rootView, row1, toggle6, toggle3, row2,
          row3, row4, toggle1, toggle2, toggle4, toolbar, toggle5, row5, row6);
    }
    // Turns the numeric id into its full resource name for the message, for example
    // package:id/preference_row_fourth when row4 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Every missing view surfaces as this NullPointerException, never as a null field in a
    // returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
