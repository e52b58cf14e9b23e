/*
 * Holds typed references to the views of the compass_cal layout, so callers do not have to look
 * them up by id. inflate builds the view tree without attaching it, adds it to a parent if asked,
 * and hands the root to bind. bind resolves ten required children in a fixed order and stops at
 * the first one that is absent. The constructor copies those references into final fields and
 * points two more fields at objects it was already given. It then looks up eight further views
 * directly on the root. Every reference is fixed once built, so each newly inflated copy of the
 * layout needs its own binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout compass_cal.
 */
public final class CompassCalBinding implements ViewBinding {
  /**
   * Top of the inflated tree and the value getRoot returns; bind casts the layout's outermost
   * element to ConstraintLayout, so that element must be one.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final Button calibrateBtn;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageView statusHand0;

  @NonNull
  public final ImageView statusHand1;

  @NonNull
  public final TextView statusText0;

  @NonNull
  public final TextView statusText1;

  @NonNull
  public final Toolbar mainToolbar;

  /** The root again, as the users pass it twice. */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView batteryTxt;

  @NonNull
  public final TextView batteryPercent;

  /** Same view as progress. */
  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final View instructionView;

  @NonNull
  public final View calibrationView;

  @NonNull
  public final View waitingView;

  @NonNull
  public final View failureView;

  @NonNull
  public final View completeView;

  public CompassCalBinding(@NonNull ConstraintLayout root, @NonNull Button calibrateBtn,
      @NonNull ProgressBar progress, @NonNull Button cancelBtn, @NonNull ImageView statusHand0,
      @NonNull ImageView statusHand1, @NonNull TextView statusText0, @NonNull TextView statusText1,
      @NonNull Toolbar mainToolbar, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView batteryTxt, @NonNull TextView batteryPercent) {
    this.root = root;
    this.calibrateBtn = calibrateBtn;
    this.progress = progress;
    this.cancelBtn = cancelBtn;
    this.statusHand0 = statusHand0;
    this.statusHand1 = statusHand1;
    this.statusText0 = statusText0;
    this.statusText1 = statusText1;
    this.mainToolbar = mainToolbar;
    this.constraintLayout = constraintLayout;
    this.batteryTxt = batteryTxt;
    this.batteryPercent = batteryPercent;
    // Set from the progress argument instead of from a separate lookup, so progress and
    // progressView always hold the same object.
    this.progressView = progress;
    // These eight views are found with findViewById on the root, not in bind, so they are outside
    // bind's missing-view check and their ids never appear in its error message.
    this.titleText = root.findViewById(R.id.compass_cal_title);
    this.descriptionText = root.findViewById(R.id.compass_cal_description);
    this.statusImage = root.findViewById(R.id.compass_cal_status_image);
    this.instructionView = root.findViewById(R.id.compass_cal_instruction);
    this.calibrationView = root.findViewById(R.id.compass_cal_calibration);
    this.waitingView = root.findViewById(R.id.compass_cal_waiting);
    this.failureView = root.findViewById(R.id.compass_cal_failure);
    this.completeView = root.findViewById(R.id.compass_cal_complete);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CompassCalBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the tree stays detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompassCalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout params. With true, inflate would return the parent rather than the layout's own top
    // view, and bind needs that top view.
    View root = inflater.inflate(R.layout.compass_cal, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static CompassCalBinding bind(@NonNull View rootView) {
    // Holds the id most recently tried, so after a break it names the view whose lookup returned
    // null.
    int id;
    // Each break leaves the labelled block early. The code after the block runs only on a failed
    // lookup, because a full pass returns from inside the block.
    missingId: {
      id = R.id.calibrateBtn;
      Button calibrateBtn = ViewBindings.findChildViewById(rootView, id);
      if (calibrateBtn == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.status_hand0;
      ImageView statusHand0 = ViewBindings.findChildViewById(rootView, id);
      if (statusHand0 == null) {
        break missingId;
      }

      id = R.id.status_hand1;
      ImageView statusHand1 = ViewBindings.findChildViewById(rootView, id);
      if (statusHand1 == null) {
        break missingId;
      }

      id = R.id.status_text0;
      TextView statusText0 = ViewBindings.findChildViewById(rootView, id);
      if (statusText0 == null) {
        break missingId;
      }

      id = R.id.status_text1;
      TextView statusText1 = ViewBindings.findChildViewById(rootView, id);
      if (statusText1 == null) {
        break missingId;
      }

      id = R.id.mainToolbar;
      Toolbar mainToolbar = ViewBindings.findChildViewById(rootView, id);
      if (mainToolbar == null) {
        break missingId;
      }

      id = R.id.batteryTxt;
      TextView batteryTxt = ViewBindings.findChildViewById(rootView, id);
      if (batteryTxt == null) {
        break missingId;
      }

      id = R.id.batteryPercent;
      TextView batteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercent == null) {
        break missingId;
      }

      // rootView is passed twice, which fills both root and constraintLayout with the same object.
      return new CompassCalBinding((ConstraintLayout) rootView, calibrateBtn, progress, cancelBtn,
          statusHand0, statusHand1, statusText0, statusText1, mainToolbar,
          (ConstraintLayout) rootView, batteryTxt, batteryPercent);
    }
    // Turns the integer id into its resource name, so the message names the missing view, for
    // example status_hand1, instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
