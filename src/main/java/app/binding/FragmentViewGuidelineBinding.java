/*
 * Binds the views of the fragment_view_guideline layout into one object of final fields, so
 * callers reach each view without repeating id lookups. A caller can call inflate, which inflates
 * the layout and hands its root to bind, or call bind directly on a root it already has. bind
 * looks up twenty-four child views in a fixed order and builds the object only when every one is
 * found. The first absent id stops the search and is reported by its resource name in a
 * NullPointerException. An instance holds no other state, and its fields never change after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

/**
 * View binding for layout fragment_view_guideline.
 */
public final class FragmentViewGuidelineBinding implements ViewBinding {
  /**
   * The layout's top view. bind casts the view it is given to ConstraintLayout while building the
   * constructor arguments, so a root of any other type fails with ClassCastException before any
   * instance exists.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Toolbar vgtToolbar;

  @NonNull
  public final DoubleTextView tvSensorReadingText;

  /**
   * Found under view_guideline_heat_stress rather than a zone id, although it has the same
   * FlagZoneItem type as the five zone rows below.
   */
  @NonNull
  public final FlagZoneItem seHeatStress;

  @NonNull
  public final FlagZoneItem zoneCold;

  @NonNull
  public final FlagZoneItem zoneRestricted;

  @NonNull
  public final FlagZoneItem zoneModerate;

  @NonNull
  public final FlagZoneItem zoneBenign;

  @NonNull
  public final FlagZoneItem zoneMedical;

  @NonNull
  public final TextView tvSeHintStartFlag;

  @NonNull
  public final View tvSeHintDivider;

  @NonNull
  public final TextView tvHintDeadlyUntilFlag;

  @NonNull
  public final View tvHintDeadlyUntilDivider;

  @NonNull
  public final TextView tvHintRestrictedUntilFlag;

  @NonNull
  public final View tvHintRestrictedUntilDivider;

  @NonNull
  public final TextView tvHintModerateExcludeFlag;

  @NonNull
  public final View tvHintModerateExcludeDivider;

  @NonNull
  public final TextView tvHintBenignUntilFlag;

  @NonNull
  public final View tvHintBenignUntilDivider;

  /**
   * Found under view_guideline_hint_cold, so the plainly named field holds the cold hint that sits
   * beside tvHintColdDivider.
   */
  @NonNull
  public final TextView tvHint;

  @NonNull
  public final View tvHintColdDivider;

  @NonNull
  public final DoubleTextView tvBottomText;

  /**
   * Found under view_guideline_bottom_text_second, the second of the two DoubleTextView rows at
   * the bottom; tvBottomText is the first.
   */
  @NonNull
  public final DoubleTextView tvBottomTest;

  /**
   * Found under view_guideline_save_divider, even though the field name starts with setting.
   */
  @NonNull
  public final View settingSaveDivider;

  @NonNull
  public final Button btnSave;

  public FragmentViewGuidelineBinding(@NonNull ConstraintLayout root, @NonNull Toolbar vgtToolbar,
      @NonNull DoubleTextView tvSensorReadingText, @NonNull FlagZoneItem seHeatStress,
      @NonNull FlagZoneItem zoneCold, @NonNull FlagZoneItem zoneRestricted,
      @NonNull FlagZoneItem zoneModerate, @NonNull FlagZoneItem zoneBenign,
      @NonNull FlagZoneItem zoneMedical, @NonNull TextView tvSeHintStartFlag,
      @NonNull View tvSeHintDivider, @NonNull TextView tvHintDeadlyUntilFlag,
      @NonNull View tvHintDeadlyUntilDivider, @NonNull TextView tvHintRestrictedUntilFlag,
      @NonNull View tvHintRestrictedUntilDivider, @NonNull TextView tvHintModerateExcludeFlag,
      @NonNull View tvHintModerateExcludeDivider, @NonNull TextView tvHintBenignUntilFlag,
      @NonNull View tvHintBenignUntilDivider, @NonNull TextView tvHint,
      @NonNull View tvHintColdDivider, @NonNull DoubleTextView tvBottomText,
      @NonNull DoubleTextView tvBottomTest, @NonNull View settingSaveDivider,
      @NonNull Button btnSave) {
    this.root = root;
    this.vgtToolbar = vgtToolbar;
    this.tvSensorReadingText = tvSensorReadingText;
    this.seHeatStress = seHeatStress;
    this.zoneCold = zoneCold;
    this.zoneRestricted = zoneRestricted;
    this.zoneModerate = zoneModerate;
    this.zoneBenign = zoneBenign;
    this.zoneMedical = zoneMedical;
    this.tvSeHintStartFlag = tvSeHintStartFlag;
    this.tvSeHintDivider = tvSeHintDivider;
    this.tvHintDeadlyUntilFlag = tvHintDeadlyUntilFlag;
    this.tvHintDeadlyUntilDivider = tvHintDeadlyUntilDivider;
    this.tvHintRestrictedUntilFlag = tvHintRestrictedUntilFlag;
    this.tvHintRestrictedUntilDivider = tvHintRestrictedUntilDivider;
    this.tvHintModerateExcludeFlag = tvHintModerateExcludeFlag;
    this.tvHintModerateExcludeDivider = tvHintModerateExcludeDivider;
    this.tvHintBenignUntilFlag = tvHintBenignUntilFlag;
    this.tvHintBenignUntilDivider = tvHintBenignUntilDivider;
    this.tvHint = tvHint;
    this.tvHintColdDivider = tvHintColdDivider;
    this.tvBottomText = tvBottomText;
    this.tvBottomTest = tvBottomTest;
    this.settingSaveDivider = settingSaveDivider;
    this.btnSave = btnSave;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as ConstraintLayout rather than View
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentViewGuidelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached, with no parent to
    // build its layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViewGuidelineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so LayoutInflater returns the layout's own root rather than the parent.
    // A given parent only supplies layout params, and any attaching is done separately below, so
    // bind always receives the layout root.
    View root = inflater.inflate(R.layout.fragment_view_guideline, parent, false);
    // When attachToParent is true, the root is added as the parent's last child. This happens
    // before bind runs, so a missing view throws after the root is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static FragmentViewGuidelineBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that when a lookup returns null and control leaves the
    // block, id still holds the view that was not found.
    int id;
    // Labeled block: every break missingId skips the return and goes to the error path below, so
    // reaching the return means all lookups succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first failure, so only the first missing
      // id is reported even when several are absent. Reordering the lookups changes which id a
      // broken layout reports.
      id = R.id.view_guideline_toolbar;
      Toolbar vgtToolbar = ViewBindings.findChildViewById(rootView, id);
      if (vgtToolbar == null) {
        break missingId;
      }

      id = R.id.view_guideline_sensor_reading;
      DoubleTextView tvSensorReadingText = ViewBindings.findChildViewById(rootView, id);
      if (tvSensorReadingText == null) {
        break missingId;
      }

      id = R.id.view_guideline_heat_stress;
      FlagZoneItem seHeatStress = ViewBindings.findChildViewById(rootView, id);
      if (seHeatStress == null) {
        break missingId;
      }

      id = R.id.view_guideline_zone_cold;
      // Example: if the layout lacks view_guideline_zone_cold, the toolbar, sensor reading and
      // heat stress lookups succeed, id is left at R.id.view_guideline_zone_cold, and the thrown
      // message ends with that id's full resource name.
      FlagZoneItem zoneCold = ViewBindings.findChildViewById(rootView, id);
      if (zoneCold == null) {
        break missingId;
      }

      id = R.id.view_guideline_zone_restricted;
      FlagZoneItem zoneRestricted = ViewBindings.findChildViewById(rootView, id);
      if (zoneRestricted == null) {
        break missingId;
      }

      id = R.id.view_guideline_zone_moderate;
      FlagZoneItem zoneModerate = ViewBindings.findChildViewById(rootView, id);
      if (zoneModerate == null) {
        break missingId;
      }

      id = R.id.view_guideline_zone_benign;
      FlagZoneItem zoneBenign = ViewBindings.findChildViewById(rootView, id);
      if (zoneBenign == null) {
        break missingId;
      }

      id = R.id.view_guideline_zone_medical;
      FlagZoneItem zoneMedical = ViewBindings.findChildViewById(rootView, id);
      if (zoneMedical == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_start_flag;
      TextView tvSeHintStartFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvSeHintStartFlag == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_start_divider;
      View tvSeHintDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvSeHintDivider == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_deadly_flag;
      TextView tvHintDeadlyUntilFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDeadlyUntilFlag == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_deadly_divider;
      View tvHintDeadlyUntilDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvHintDeadlyUntilDivider == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_restricted_flag;
      TextView tvHintRestrictedUntilFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvHintRestrictedUntilFlag == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_restricted_divider;
      View tvHintRestrictedUntilDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvHintRestrictedUntilDivider == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_moderate_flag;
      TextView tvHintModerateExcludeFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvHintModerateExcludeFlag == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_moderate_divider;
      View tvHintModerateExcludeDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvHintModerateExcludeDivider == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_benign_flag;
      TextView tvHintBenignUntilFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBenignUntilFlag == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_benign_divider;
      View tvHintBenignUntilDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvHintBenignUntilDivider == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_cold;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.view_guideline_hint_cold_divider;
      View tvHintColdDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvHintColdDivider == null) {
        break missingId;
      }

      id = R.id.view_guideline_bottom_text;
      DoubleTextView tvBottomText = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomText == null) {
        break missingId;
      }

      id = R.id.view_guideline_bottom_text_second;
      DoubleTextView tvBottomTest = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomTest == null) {
        break missingId;
      }

      id = R.id.view_guideline_save_divider;
      View settingSaveDivider = ViewBindings.findChildViewById(rootView, id);
      if (settingSaveDivider == null) {
        break missingId;
      }

      id = R.id.view_guideline_save_button;
      // The last lookup; once btnSave is found, all twenty-four views are known to be present.
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      // The root is cast rather than looked up: rootView itself becomes root, and only its
      // descendants were searched above.
      return new FragmentViewGuidelineBinding((ConstraintLayout) rootView, vgtToolbar,
          tvSensorReadingText, seHeatStress, zoneCold, zoneRestricted, zoneModerate, zoneBenign,
          zoneMedical, tvSeHintStartFlag, tvSeHintDivider, tvHintDeadlyUntilFlag,
          tvHintDeadlyUntilDivider, tvHintRestrictedUntilFlag, tvHintRestrictedUntilDivider,
          tvHintModerateExcludeFlag, tvHintModerateExcludeDivider, tvHintBenignUntilFlag,
          tvHintBenignUntilDivider, tvHint, tvHintColdDivider, tvBottomText, tvBottomTest,
          settingSaveDivider, btnSave);
    }
    // Turns the saved numeric id into its full resource name, so the message names the missing
    // layout entry instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource
    // name, for example "Missing required view with ID: " followed by the zone_cold name from the
    // trace above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
