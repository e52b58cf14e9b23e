/*
 * Gives the fragment_edit_alert layout typed, final fields so screen code reaches its views
 * without repeated id lookups. inflate builds the view tree and passes its root to bind. bind
 * looks up every required view by id in a fixed order and wraps the three included switch rows in
 * SwitchRowBinding. It then hands the whole set to the constructor, which only stores it. One
 * instance stays tied to one inflated tree for its whole life. If any id is absent, bind stops at
 * that id and throws, so a partly filled binding is never returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.FlagZoneItem;

/**
 * View binding for layout fragment_edit_alert. flagSection, contactSection and optionSection are
 * the included switch rows for the e-mail, SMS and enabled settings.
 */
public final class EditAlertBinding implements ViewBinding {
  /**
   * The layout's top view: the rootView that bind receives, cast to LinearLayout. getRoot returns
   * it unchanged.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout typeRow;

  @NonNull
  public final TextView typeText;

  @NonNull
  public final LinearLayout limitGroup;

  @NonNull
  public final LinearLayout directionRow;

  @NonNull
  public final TextView directionText;

  @NonNull
  public final EditText valueInput;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final LinearLayout flagGroup;

  /**
   * flagView0 to flagView4 and wbgtFlagView are bound to the ids edit_alert_flag_0 to
   * edit_alert_flag_4 and edit_alert_flag_wbgt, in that order. Each of these FlagZoneItem fields
   * is a separate view.
   */
  @NonNull
  public final FlagZoneItem flagView0;

  @NonNull
  public final FlagZoneItem flagView1;

  @NonNull
  public final FlagZoneItem flagView2;

  @NonNull
  public final FlagZoneItem flagView3;

  @NonNull
  public final FlagZoneItem flagView4;

  @NonNull
  public final FlagZoneItem wbgtFlagView;

  @NonNull
  public final LinearLayout repeatRow;

  @NonNull
  public final TextView repeatText;

  /**
   * Holds a nested binding rather than a view. Callers reach the children of the included row
   * through it; the row's own container view is not kept as a field here.
   */
  @NonNull
  public final SwitchRowBinding flagSection;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final SwitchRowBinding contactSection;

  @NonNull
  public final EditText contactInput;

  @NonNull
  public final SwitchRowBinding optionSection;

  @NonNull
  public final Button helpButton;

  /**
   * Only assigns references. Every lookup and null check lives in bind, so instances are normally
   * obtained through bind or inflate rather than built directly.
   */
  public EditAlertBinding(@NonNull LinearLayout root,
      @NonNull Toolbar toolbar,
      @NonNull LinearLayout typeRow,
      @NonNull TextView typeText,
      @NonNull LinearLayout limitGroup,
      @NonNull LinearLayout directionRow,
      @NonNull TextView directionText,
      @NonNull EditText valueInput,
      @NonNull TextView unitText,
      @NonNull LinearLayout flagGroup,
      @NonNull FlagZoneItem flagView0,
      @NonNull FlagZoneItem flagView1,
      @NonNull FlagZoneItem flagView2,
      @NonNull FlagZoneItem flagView3,
      @NonNull FlagZoneItem flagView4,
      @NonNull FlagZoneItem wbgtFlagView,
      @NonNull LinearLayout repeatRow,
      @NonNull TextView repeatText,
      @NonNull SwitchRowBinding flagSection,
      @NonNull EditText nameInput,
      @NonNull SwitchRowBinding contactSection,
      @NonNull EditText contactInput,
      @NonNull SwitchRowBinding optionSection,
      @NonNull Button helpButton) {
    this.root = root;
    this.toolbar = toolbar;
    this.typeRow = typeRow;
    this.typeText = typeText;
    this.limitGroup = limitGroup;
    this.directionRow = directionRow;
    this.directionText = directionText;
    this.valueInput = valueInput;
    this.unitText = unitText;
    this.flagGroup = flagGroup;
    this.flagView0 = flagView0;
    this.flagView1 = flagView1;
    this.flagView2 = flagView2;
    this.flagView3 = flagView3;
    this.flagView4 = flagView4;
    this.wbgtFlagView = wbgtFlagView;
    this.repeatRow = repeatRow;
    this.repeatText = repeatText;
    this.flagSection = flagSection;
    this.nameInput = nameInput;
    this.contactSection = contactSection;
    this.contactInput = contactInput;
    this.optionSection = optionSection;
    this.helpButton = helpButton;
  }

  /**
   * Satisfies the ViewBinding contract with the narrower LinearLayout type, so callers need no
   * cast when they add this root to a container.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * When attachToParent is true, parent must be non-null. parent.addView is called on it directly,
   * so a null parent throws NullPointerException before any view is bound.
   */
  @NonNull
  public static EditAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params from it. Passing false keeps the
    // returned view as the layout's own root instead of parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_edit_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing id throws while the view is already
    // attached to parent.
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static EditAlertBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives a break and
    // names the lookup that failed.
    int id;
    // The only way out of this block without returning is a break from a failed check. The lines
    // after the block therefore run only when a required view is absent.
    missingId: {
      // Each id is stored before its lookup, so the reported id is always the first missing one in
      // this order. For example, if both the toolbar and the help button are absent, only
      // edit_alert_toolbar is named.
      id = R.id.edit_alert_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.edit_alert_type_row;
      LinearLayout typeRow = ViewBindings.findChildViewById(rootView, id);
      if (typeRow == null) {
        break missingId;
      }

      id = R.id.edit_alert_type_text;
      TextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.edit_alert_limit_group;
      LinearLayout limitGroup = ViewBindings.findChildViewById(rootView, id);
      if (limitGroup == null) {
        break missingId;
      }

      id = R.id.edit_alert_direction_row;
      LinearLayout directionRow = ViewBindings.findChildViewById(rootView, id);
      if (directionRow == null) {
        break missingId;
      }

      id = R.id.edit_alert_direction_text;
      TextView directionText = ViewBindings.findChildViewById(rootView, id);
      if (directionText == null) {
        break missingId;
      }

      id = R.id.edit_alert_value_input;
      EditText valueInput = ViewBindings.findChildViewById(rootView, id);
      if (valueInput == null) {
        break missingId;
      }

      id = R.id.edit_alert_unit_text;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.edit_alert_flag_group;
      LinearLayout flagGroup = ViewBindings.findChildViewById(rootView, id);
      if (flagGroup == null) {
        break missingId;
      }

      id = R.id.edit_alert_flag_0;
      FlagZoneItem flagView0 = ViewBindings.findChildViewById(rootView, id);
      if (flagView0 == null) {
        break missingId;
      }

      id = R.id.edit_alert_flag_1;
      FlagZoneItem flagView1 = ViewBindings.findChildViewById(rootView, id);
      if (flagView1 == null) {
        break missingId;
      }

      id = R.id.edit_alert_flag_2;
      FlagZoneItem flagView2 = ViewBindings.findChildViewById(rootView, id);
      if (flagView2 == null) {
        break missingId;
      }

      id = R.id.edit_alert_flag_3;
      FlagZoneItem flagView3 = ViewBindings.findChildViewById(rootView, id);
      if (flagView3 == null) {
        break missingId;
      }

      id = R.id.edit_alert_flag_4;
      FlagZoneItem flagView4 = ViewBindings.findChildViewById(rootView, id);
      if (flagView4 == null) {
        break missingId;
      }

      id = R.id.edit_alert_flag_wbgt;
      FlagZoneItem wbgtFlagView = ViewBindings.findChildViewById(rootView, id);
      if (wbgtFlagView == null) {
        break missingId;
      }

      id = R.id.edit_alert_repeat_row;
      LinearLayout repeatRow = ViewBindings.findChildViewById(rootView, id);
      if (repeatRow == null) {
        break missingId;
      }

      id = R.id.edit_alert_repeat_text;
      TextView repeatText = ViewBindings.findChildViewById(rootView, id);
      if (repeatText == null) {
        break missingId;
      }

      id = R.id.edit_alert_email_section;
      // The included row is fetched as a plain View, because only the SwitchRowBinding built from
      // it is kept.
      View flagSectionView = ViewBindings.findChildViewById(rootView, id);
      if (flagSectionView == null) {
        break missingId;
      }
      // The nested binding is created as soon as its container is found, before nameInput and the
      // later ids are checked.
      SwitchRowBinding flagSection = SwitchRowBinding.bind(flagSectionView);

      id = R.id.edit_alert_name_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.edit_alert_sms_section;
      View contactSectionView = ViewBindings.findChildViewById(rootView, id);
      if (contactSectionView == null) {
        break missingId;
      }
      SwitchRowBinding contactSection = SwitchRowBinding.bind(contactSectionView);

      id = R.id.edit_alert_contact_input;
      EditText contactInput = ViewBindings.findChildViewById(rootView, id);
      if (contactInput == null) {
        break missingId;
      }

      id = R.id.edit_alert_enabled_section;
      View optionSectionView = ViewBindings.findChildViewById(rootView, id);
      if (optionSectionView == null) {
        break missingId;
      }
      SwitchRowBinding optionSection = SwitchRowBinding.bind(optionSectionView);

      id = R.id.edit_alert_help_button;
      Button helpButton = ViewBindings.findChildViewById(rootView, id);
      if (helpButton == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout. Any other root type fails this cast with
      // ClassCastException, and only after all the lookups above have succeeded.
      return new EditAlertBinding((LinearLayout) rootView,
          toolbar, typeRow, typeText, limitGroup, directionRow, directionText, valueInput,
          unitText, flagGroup, flagView0, flagView1, flagView2, flagView3, flagView4,
          wbgtFlagView, repeatRow, repeatText, flagSection, nameInput, contactSection,
          contactInput, optionSection, helpButton);
    }
    // getResourceName turns the numeric id into its package:type/entry form, which makes the
    // message readable. An id the resources do not know would make this call throw instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as NullPointerException, so a caller catching that type also catches a
    // missing layout view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
