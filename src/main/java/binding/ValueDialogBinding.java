/*
 * Binds the value_dialog layout: a LinearLayout root with a text input for the value and text
 * views for its unit, suffix and description. inflate builds the layout and passes its root to
 * bind. bind resolves the four views by id and builds the binding only when none is missing.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.google.android.material.textfield.TextInputEditText;

/**
 * View binding for layout value_dialog.
 */
public final class ValueDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextInputEditText valueInput;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView suffixText;

  @NonNull
  public final TextView descriptionText;

  public ValueDialogBinding(@NonNull LinearLayout root, @NonNull TextInputEditText valueInput,
      @NonNull TextView unitText, @NonNull TextView suffixText, @NonNull TextView descriptionText) {
    this.root = root;
    this.valueInput = valueInput;
    this.unitText = unitText;
    this.suffixText = suffixText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ValueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ValueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, parent only supplies layout params. Attaching is done by the addView below,
    // which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.value_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static ValueDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run input, unit, suffix, description, and a break keeps id at the failed one. If
    // both the unit and the description are missing, the message names value_dialog_unit.
    missingId: {
      id = R.id.value_dialog_input;
      TextInputEditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.value_dialog_unit;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.value_dialog_suffix;
      TextView suffixText = ViewBindings.findChildViewById(rootView, id);
      if (suffixText == null) {
        break missingId;
      }

      id = R.id.value_dialog_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if rootView is not a LinearLayout.
      return new ValueDialogBinding((LinearLayout) rootView, valueInput, unitText, suffixText,
          descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
