/*
 * Gives the alert guide screen its views as typed fields. The two-argument inflate builds
 * alert_guide and sends the root to bind, which looks up ten children by id, one after another,
 * and calls the constructor with them only when every one is found. The first absent id ends the
 * chain and is thrown as a NullPointerException naming it. The root is cast to ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.DoubleTextView;
import com.dalbelix.kdex.customview.FlagZoneItem;
import com.dalbelix.kdex.customview.SingleMenuItem;

/**
 * View binding for layout alert_guide.
 */
public final class AlertGuideBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView menuItemActionPlanPrompt;

  @NonNull
  public final SingleMenuItem menuItemAppNotifications;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final DoubleTextView menuItemEdgeDevices;

  @NonNull
  public final FlagZoneItem riskLevelItem;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final SingleMenuItem menuItemDeviceDiagnostics;

  @NonNull
  public final TextView menuItemRiskFactor;

  @NonNull
  public final TextView textView13;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Public and unchecked: it stores whatever views are passed, so only instances built by bind are
   * known to have every view.
   */
  public AlertGuideBinding(@NonNull ConstraintLayout root,
      @NonNull TextView menuItemActionPlanPrompt, @NonNull SingleMenuItem menuItemAppNotifications,
      @NonNull TextView textView4, @NonNull DoubleTextView menuItemEdgeDevices,
      @NonNull FlagZoneItem riskLevelItem, @NonNull TextView textView2,
      @NonNull SingleMenuItem menuItemDeviceDiagnostics, @NonNull TextView menuItemRiskFactor,
      @NonNull TextView textView13, @NonNull Toolbar toolbar) {
    this.root = root;
    this.menuItemActionPlanPrompt = menuItemActionPlanPrompt;
    this.menuItemAppNotifications = menuItemAppNotifications;
    this.textView4 = textView4;
    this.menuItemEdgeDevices = menuItemEdgeDevices;
    this.riskLevelItem = riskLevelItem;
    this.textView2 = textView2;
    this.menuItemDeviceDiagnostics = menuItemDeviceDiagnostics;
    this.menuItemRiskFactor = menuItemRiskFactor;
    this.textView13 = textView13;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AlertGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-based layout params and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the inflater only uses parent for layout params;
    // attaching happens below, and only when asked.
    View root = inflater.inflate(R.layout.alert_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static AlertGuideBinding bind(@NonNull View rootView) {
    // Holds the id being looked up; the labeled block breaks out with it still set, which the
    // message below relies on.
    int id;
    missingId: {
      // Checked in a fixed order: if menuItemRiskFactor and toolbar are both absent, only
      // menuItemRiskFactor is reported.
      id = R.id.menuItemActionPlanPrompt;
      TextView menuItemActionPlanPrompt = ViewBindings.findChildViewById(rootView, id);
      if (menuItemActionPlanPrompt == null) {
        break missingId;
      }

      id = R.id.menuItemAppNotifications;
      SingleMenuItem menuItemAppNotifications = ViewBindings.findChildViewById(rootView, id);
      if (menuItemAppNotifications == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.menuItemEdgeDevices;
      DoubleTextView menuItemEdgeDevices = ViewBindings.findChildViewById(rootView, id);
      if (menuItemEdgeDevices == null) {
        break missingId;
      }

      id = R.id.riskLevelItem;
      // The generic lookup result is cast to FlagZoneItem on assignment, so a view of another type
      // under this id throws ClassCastException instead of taking the break.
      FlagZoneItem riskLevelItem = ViewBindings.findChildViewById(rootView, id);
      if (riskLevelItem == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.menuItemDeviceDiagnostics;
      SingleMenuItem menuItemDeviceDiagnostics = ViewBindings.findChildViewById(rootView, id);
      if (menuItemDeviceDiagnostics == null) {
        break missingId;
      }

      id = R.id.menuItemRiskFactor;
      TextView menuItemRiskFactor = ViewBindings.findChildViewById(rootView, id);
      if (menuItemRiskFactor == null) {
        break missingId;
      }

      id = R.id.textView13;
      TextView textView13 = ViewBindings.findChildViewById(rootView, id);
      if (textView13 == null) {
        break missingId;
      }

      // Looked up last, so the whole chain has passed once the toolbar is found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // A root of any class other than ConstraintLayout throws ClassCastException here.
      return new AlertGuideBinding((ConstraintLayout) rootView, menuItemActionPlanPrompt,
          menuItemAppNotifications, textView4, menuItemEdgeDevices, riskLevelItem, textView2,
          menuItemDeviceDiagnostics, menuItemRiskFactor, textView13, toolbar);
    }
    // getResourceName gives the full package:type/entry name, e.g. a message ending in
    // id/textView13 when that TextView is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
