/*
 * Connects the views of a switch row layout to typed fields. bind finds the title and the switch
 * among rootView's children and keeps rootView itself as the root, so a caller inflates the row,
 * binds it once and then reads title and enabledSwitch.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout item_switch_row: a title with an on/off switch.
 */
public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwitchCompat enabledSwitch;

  public SwitchRowBinding(@NonNull LinearLayout root, @NonNull TextView title,
      @NonNull SwitchCompat enabledSwitch) {
    this.root = root;
    this.title = title;
    this.enabledSwitch = enabledSwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after a break it names the view that was missing; e.g.
    // a row with a title but no switch reports the resource name of switch_row_switch.
    int id;
    missingId: {
      id = R.id.switch_row_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.switch_row_switch;
      SwitchCompat enabledSwitch = ViewBindings.findChildViewById(rootView, id);
      if (enabledSwitch == null) {
        break missingId;
      }

      // The root is cast, not searched, so rootView must itself be the LinearLayout or this throws
      // ClassCastException.
      return new SwitchRowBinding((LinearLayout) rootView, title, enabledSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
