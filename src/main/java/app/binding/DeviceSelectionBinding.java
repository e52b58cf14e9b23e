/*
 * Binds layout fragment_device_selection: a header, a picker panel with device text, a select-all
 * button, start and end date and time texts, a range text with a reset button, a list and an
 * empty-list text. Only the three-argument inflate exists, so callers always state the parent and
 * whether to attach. bind checks the thirteen ids in field order and throws naming the first one
 * missing. Otherwise it builds the binding around the LinearLayout root.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalbelix.kdex.R;

/**
 * View binding for layout fragment_device_selection.
 */
public final class DeviceSelectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final LinearLayout header;

  /**
   * A devices text in the header, separate from devicesText in the picker panel. Both are bound
   * independently.
   */
  @NonNull
  public final TextView headerDevicesText;

  @NonNull
  public final LinearLayout pickerPanel;

  @NonNull
  public final TextView devicesText;

  @NonNull
  public final Button selectAllDevicesButton;

  /**
   * The start and end of the range each span two TextViews, one for the date and one for the time,
   * bound in that order.
   */
  @NonNull
  public final TextView startDateText;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final TextView endDateText;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView rangeText;

  @NonNull
  public final Button resetRangeButton;

  /**
   * The list itself. emptyText is a separate view, and this binding does nothing to switch between
   * the two.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView emptyText;

  /**
   * Parameters are positional and many share a type, for example the eight TextViews. Swapping two
   * of them at a call site compiles and silently exchanges the views.
   */
  public DeviceSelectionBinding(@NonNull LinearLayout root, @NonNull LinearLayout header,
      @NonNull TextView headerDevicesText, @NonNull LinearLayout pickerPanel,
      @NonNull TextView devicesText, @NonNull Button selectAllDevicesButton,
      @NonNull TextView startDateText, @NonNull TextView startTimeText,
      @NonNull TextView endDateText, @NonNull TextView endTimeText, @NonNull TextView rangeText,
      @NonNull Button resetRangeButton, @NonNull RecyclerView recycler,
      @NonNull TextView emptyText) {
    this.root = root;
    this.header = header;
    this.headerDevicesText = headerDevicesText;
    this.pickerPanel = pickerPanel;
    this.devicesText = devicesText;
    this.selectAllDevicesButton = selectAllDevicesButton;
    this.startDateText = startDateText;
    this.startTimeText = startTimeText;
    this.endDateText = endDateText;
    this.endTimeText = endTimeText;
    this.rangeText = rangeText;
    this.resetRangeButton = resetRangeButton;
    this.recycler = recycler;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DeviceSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached. With attachToParent true, addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_device_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Looks up the views by id; the first one missing is reported by its resource name. */
  @NonNull
  public static DeviceSelectionBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup that returns null breaks out with id set to that view's id. For example, if the
    // header is present but device_selection_panel is not, the error names the panel, and the
    // later date, time and list views are never looked up.
    missingId: {
      id = R.id.device_selection_header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.device_selection_header_devices_text;
      TextView headerDevicesText = ViewBindings.findChildViewById(rootView, id);
      if (headerDevicesText == null) {
        break missingId;
      }

      id = R.id.device_selection_panel;
      LinearLayout pickerPanel = ViewBindings.findChildViewById(rootView, id);
      if (pickerPanel == null) {
        break missingId;
      }

      id = R.id.device_selection_devices_text;
      TextView devicesText = ViewBindings.findChildViewById(rootView, id);
      if (devicesText == null) {
        break missingId;
      }

      id = R.id.device_selection_select_all_button;
      Button selectAllDevicesButton = ViewBindings.findChildViewById(rootView, id);
      if (selectAllDevicesButton == null) {
        break missingId;
      }

      id = R.id.device_selection_start_date_text;
      TextView startDateText = ViewBindings.findChildViewById(rootView, id);
      if (startDateText == null) {
        break missingId;
      }

      id = R.id.device_selection_start_time_text;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.device_selection_end_date_text;
      TextView endDateText = ViewBindings.findChildViewById(rootView, id);
      if (endDateText == null) {
        break missingId;
      }

      id = R.id.device_selection_end_time_text;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.device_selection_range_text;
      TextView rangeText = ViewBindings.findChildViewById(rootView, id);
      if (rangeText == null) {
        break missingId;
      }

      id = R.id.device_selection_reset_button;
      Button resetRangeButton = ViewBindings.findChildViewById(rootView, id);
      if (resetRangeButton == null) {
        break missingId;
      }

      id = R.id.device_selection_recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.device_selection_empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Reached only when all thirteen views exist. The root cast requires a LinearLayout.
      return new DeviceSelectionBinding((LinearLayout) rootView, header, headerDevicesText,
          pickerPanel, devicesText, selectAllDevicesButton, startDateText, startTimeText,
          endDateText, endTimeText, rangeText, resetRangeButton, recycler, emptyText);
    }
    // getResourceName gives the package:type/name form of the id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
