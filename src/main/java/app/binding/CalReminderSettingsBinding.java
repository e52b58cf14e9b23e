/*
 * Maps layout fragment_cal_reminder_settings onto typed fields: a toolbar, a nested
 * SwitchRowBinding section, a radio group, two DoubleTextView rows and an edit field. inflate
 * creates the tree and passes it to bind. bind checks six ids in turn, binds the section through
 * SwitchRowBinding.bind, and builds the instance only when all six are found. Otherwise it throws
 * a NullPointerException carrying the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.DoubleTextView;

/**
 * View binding for layout fragment_cal_reminder_settings: the calibration reminder settings screen.
 */
public final class CalReminderSettingsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A nested binding rather than a view. Its own children are reached through it, and its root is
   * the view found under cal_reminder_section.
   */
  @NonNull
  public final SwitchRowBinding reminderSection;

  @NonNull
  public final RadioGroup dueModeRadioGroup;

  @NonNull
  public final DoubleTextView nextReminderRow;

  @NonNull
  public final DoubleTextView notificationTypeRow;

  @NonNull
  public final EditText noteField;

  private CalReminderSettingsBinding(@NonNull LinearLayout root,
      @NonNull Toolbar toolbar,
      @NonNull SwitchRowBinding reminderSection,
      @NonNull RadioGroup dueModeRadioGroup,
      @NonNull DoubleTextView nextReminderRow,
      @NonNull DoubleTextView notificationTypeRow,
      @NonNull EditText noteField) {
    this.root = root;
    this.toolbar = toolbar;
    this.reminderSection = reminderSection;
    this.dueModeRadioGroup = dueModeRadioGroup;
    this.nextReminderRow = nextReminderRow;
    this.notificationTypeRow = notificationTypeRow;
    this.noteField = noteField;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CalReminderSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_cal_reminder_settings, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static CalReminderSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cal_reminder_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.cal_reminder_section;
      // Looked up as a plain View because it is only handed on to SwitchRowBinding.bind, which
      // does the typed lookups inside it.
      View reminderSectionView = ViewBindings.findChildViewById(rootView, id);
      if (reminderSectionView == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so a failure inside the nested bind surfaces
      // before any later view here is looked at.
      SwitchRowBinding reminderSection = SwitchRowBinding.bind(reminderSectionView);

      id = R.id.cal_reminder_due_mode;
      RadioGroup dueModeRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (dueModeRadioGroup == null) {
        break missingId;
      }

      id = R.id.cal_reminder_next_row;
      DoubleTextView nextReminderRow = ViewBindings.findChildViewById(rootView, id);
      if (nextReminderRow == null) {
        break missingId;
      }

      id = R.id.cal_reminder_notification_row;
      DoubleTextView notificationTypeRow = ViewBindings.findChildViewById(rootView, id);
      if (notificationTypeRow == null) {
        break missingId;
      }

      id = R.id.cal_reminder_note;
      EditText noteField = ViewBindings.findChildViewById(rootView, id);
      if (noteField == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CalReminderSettingsBinding((LinearLayout) rootView, toolbar, reminderSection, dueModeRadioGroup, nextReminderRow, notificationTypeRow, noteField);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
