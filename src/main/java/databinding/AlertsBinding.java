/*
 * inflate builds fragment_manage_alerts and hands the root to bind. bind looks up the toolbar,
 * list, empty text, "or" text and add button by id and keeps them with the root for direct use. It
 * fails fast with a NullPointerException naming the first id it cannot find, so a layout change
 * that drops or renames one of these views shows up on first use.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.google.android.material.button.MaterialButton;

/**
 * View binding for layout fragment_manage_alerts.
 */
public final class AlertsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView alertslist;

  @NonNull
  public final TextView empty;

  @NonNull
  public final TextView textOr;

  @NonNull
  public final MaterialButton addButton;

  public AlertsBinding(@NonNull ConstraintLayout root, @NonNull Toolbar toolbar,
      @NonNull RecyclerView alertslist, @NonNull TextView empty, @NonNull TextView textOr,
      @NonNull MaterialButton addButton) {
    this.root = root;
    this.toolbar = toolbar;
    this.alertslist = alertslist;
    this.empty = empty;
    this.textOr = textOr;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so the root is added once; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_manage_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static AlertsBinding bind(@NonNull View rootView) {
    // id holds the id last tried, so breaking out of the block leaves it naming the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.manage_alerts_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.manage_alerts_list;
      RecyclerView alertslist = ViewBindings.findChildViewById(rootView, id);
      if (alertslist == null) {
        break missingId;
      }

      id = R.id.manage_alerts_empty;
      TextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.manage_alerts_text_or;
      TextView textOr = ViewBindings.findChildViewById(rootView, id);
      if (textOr == null) {
        break missingId;
      }

      id = R.id.manage_alerts_add_button;
      MaterialButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Reached only when all five views were found; the root must itself be a ConstraintLayout,
      // or the cast throws.
      return new AlertsBinding((ConstraintLayout) rootView, toolbar, alertslist, empty, textOr,
          addButton);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
