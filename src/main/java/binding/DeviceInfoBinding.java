/*
 * Binds the fragment_device_info layout: a LinearLayout root holding six value text views, for the
 * registered, active, paired, model, name and id values. inflate builds the layout and passes its
 * root to bind. bind finds each view by id in the order the fields are declared. It builds the
 * binding only when all six exist and otherwise throws.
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

/**
 * View binding for layout fragment_device_info.
 */
public final class DeviceInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView deviceInfoRegisteredValue;

  @NonNull
  public final TextView deviceInfoActiveValue;

  @NonNull
  public final TextView deviceInfoPairedValue;

  @NonNull
  public final TextView deviceInfoModelValue;

  @NonNull
  public final TextView deviceInfoNameValue;

  @NonNull
  public final TextView deviceInfoIdValue;

  /**
   * Stores the views exactly as given, with no checks of its own; bind is the path that rejects a
   * null view before calling it.
   */
  public DeviceInfoBinding(@NonNull LinearLayout root, @NonNull TextView deviceInfoRegisteredValue,
      @NonNull TextView deviceInfoActiveValue, @NonNull TextView deviceInfoPairedValue,
      @NonNull TextView deviceInfoModelValue, @NonNull TextView deviceInfoNameValue,
      @NonNull TextView deviceInfoIdValue) {
    this.root = root;
    this.deviceInfoRegisteredValue = deviceInfoRegisteredValue;
    this.deviceInfoActiveValue = deviceInfoActiveValue;
    this.deviceInfoPairedValue = deviceInfoPairedValue;
    this.deviceInfoModelValue = deviceInfoModelValue;
    this.deviceInfoNameValue = deviceInfoNameValue;
    this.deviceInfoIdValue = deviceInfoIdValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DeviceInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view while parent still supplies its
    // layout params. The explicit addView below means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static DeviceInfoBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id left at that lookup, and the code after the
    // block turns it into the message. If the registered and active views are found but the paired
    // one is not, the exception names device_info_paired_value. The model, name and id lookups are
    // never reached, even if those views are missing too.
    missingId: {
      id = R.id.device_info_registered_value;
      TextView deviceInfoRegisteredValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoRegisteredValue == null) {
        break missingId;
      }

      id = R.id.device_info_active_value;
      TextView deviceInfoActiveValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoActiveValue == null) {
        break missingId;
      }

      id = R.id.device_info_paired_value;
      TextView deviceInfoPairedValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoPairedValue == null) {
        break missingId;
      }

      id = R.id.device_info_model_value;
      TextView deviceInfoModelValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoModelValue == null) {
        break missingId;
      }

      id = R.id.device_info_name_value;
      TextView deviceInfoNameValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoNameValue == null) {
        break missingId;
      }

      id = R.id.device_info_id_value;
      TextView deviceInfoIdValue = ViewBindings.findChildViewById(rootView, id);
      if (deviceInfoIdValue == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new DeviceInfoBinding((LinearLayout) rootView, deviceInfoRegisteredValue,
          deviceInfoActiveValue, deviceInfoPairedValue, deviceInfoModelValue, deviceInfoNameValue,
          deviceInfoIdValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
