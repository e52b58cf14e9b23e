/*
 * Binds the views of the fragment_humidity_calibration layout, whose root is a LinearLayout rather
 * than a ConstraintLayout. The constructor is private, so instances come only from bind, either
 * directly or through the one inflate method, which takes a parent and an attach flag. bind looks
 * up five child views in order: toolbar, date text, action button and two SingleMenuItem rows. The
 * first one missing stops the lookups and is reported by resource name in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.SingleMenuItem;

/**
 * View binding for layout fragment_humidity_calibration: the humidity calibration screen (due date, history, reminders).
 */
public final class HumidityCalibrationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView recordDateText;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final SingleMenuItem historyItem;

  @NonNull
  public final SingleMenuItem reminderItem;

  /**
   * Private, so every instance comes from bind and every field is a looked-up, non-null view.
   */
  private HumidityCalibrationBinding(@NonNull LinearLayout root,
      @NonNull Toolbar toolbar,
      @NonNull TextView recordDateText,
      @NonNull Button actionButton,
      @NonNull SingleMenuItem historyItem,
      @NonNull SingleMenuItem reminderItem) {
    this.root = root;
    this.toolbar = toolbar;
    this.recordDateText = recordDateText;
    this.actionButton = actionButton;
    this.historyItem = historyItem;
    this.reminderItem = reminderItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static HumidityCalibrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the LinearLayout root itself is returned and bound, then adds it to the
    // parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_humidity_calibration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static HumidityCalibrationBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup, so the error path can name the view that was not found.
    int id;
    missingId: {
      id = R.id.humidity_cal_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.humidity_cal_date_text;
      TextView recordDateText = ViewBindings.findChildViewById(rootView, id);
      if (recordDateText == null) {
        break missingId;
      }

      id = R.id.humidity_cal_action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The two menu rows must be SingleMenuItem views, or the assignment throws
      // ClassCastException instead of the missing-view error.
      id = R.id.humidity_cal_history_item;
      SingleMenuItem historyItem = ViewBindings.findChildViewById(rootView, id);
      if (historyItem == null) {
        break missingId;
      }

      id = R.id.humidity_cal_reminder_item;
      SingleMenuItem reminderItem = ViewBindings.findChildViewById(rootView, id);
      if (reminderItem == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout; a root of another type throws ClassCastException.
      return new HumidityCalibrationBinding((LinearLayout) rootView, toolbar, recordDateText, actionButton, historyItem, reminderItem);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
