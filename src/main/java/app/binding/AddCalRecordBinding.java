/*
 * Holds the views of the calibration record screen so callers reach them by field rather than by
 * id. inflate builds the layout and passes its root to bind, which looks up five children in a
 * fixed order and builds the binding only when all are found; otherwise it throws, naming the
 * first absent id. The root is cast to LinearLayout, so the layout's top view must be one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.DoubleTextView;
import com.dalbelix.kdex.customview.SingleMenuItem;

/**
 * View binding for layout fragment_add_cal_record: the add/edit calibration record screen.
 */
public final class AddCalRecordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final EditText valueText;

  @NonNull
  public final EditText labelText;

  @NonNull
  public final DoubleTextView periodField;

  @NonNull
  public final SingleMenuItem menuItemView;

  /**
   * Private, so every instance comes from bind after all five lookups have succeeded.
   */
  private AddCalRecordBinding(@NonNull LinearLayout root,
      @NonNull Toolbar toolbar,
      @NonNull EditText valueText,
      @NonNull EditText labelText,
      @NonNull DoubleTextView periodField,
      @NonNull SingleMenuItem menuItemView) {
    this.root = root;
    this.toolbar = toolbar;
    this.valueText = valueText;
    this.labelText = labelText;
    this.periodField = periodField;
    this.menuItemView = menuItemView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static AddCalRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater size the root for that parent
    // without adding it; the addView below does that only on request.
    View root = inflater.inflate(R.layout.fragment_add_cal_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static AddCalRecordBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still names the view that was not found.
    int id;
    missingId: {
      id = R.id.add_cal_record_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.add_cal_record_value;
      EditText valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.add_cal_record_label;
      EditText labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.add_cal_record_period;
      DoubleTextView periodField = ViewBindings.findChildViewById(rootView, id);
      if (periodField == null) {
        break missingId;
      }

      id = R.id.add_cal_record_date;
      SingleMenuItem menuItemView = ViewBindings.findChildViewById(rootView, id);
      if (menuItemView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new AddCalRecordBinding((LinearLayout) rootView, toolbar, valueText, labelText, periodField, menuItemView);
    }
    // Example: if add_cal_record_period is absent after the first three were found, the message
    // ends with id/add_cal_record_period.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
