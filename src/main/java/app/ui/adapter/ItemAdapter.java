/*
 * Adapts a list of DeviceInfo2 entries for a spinner. getView draws the main row with the device
 * name and an optional position counter. getDropDownView draws each dropdown row with an image,
 * the name, the model code and a check marker. Both methods inflate a layout only when no recycled
 * view is passed; they bind its views once into a holder kept as the view's tag and reuse that
 * holder afterwards. selectedPosition and selectionVisible are public fields read on each draw, so
 * changes to them show only when rows are next drawn.
 */
package app.ui.adapter;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.a_2;
import com.bumptech.glide.d_2;

import java.util.ArrayList;
import java.util.List;

import app.binding.DropdownItemBinding;
import app.binding.ListItemBinding;
import com.dalbelix.kdex.R;
import device.DeviceInfo2;

public final class ItemAdapter extends ArrayAdapter<DeviceInfo2> {
    /**
     * The value -1 matches no position, so no dropdown row shows the check marker until a caller
     * sets a real index.
     */
    public int selectedPosition = -1;
    /**
     * When this is false, the main row hides its indicator and counter entirely.
     */
    public boolean selectionVisible = false;

    public ItemAdapter(Context context, List<DeviceInfo2> connList) {
        // The list is copied into a new ArrayList. Later changes to the caller's list therefore do
        // not reach the adapter, and the adapter's changes do not reach the caller's list.
        super(context, R.layout.item_device_dropdown, R.id.name_text, new ArrayList(connList));
    }

    @Override // android.widget.ArrayAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int position, View view, ViewGroup parent) {
        DropdownHolder holder;
        bind:
        {
            if (view == null) {
                View view2 = LayoutInflater.from(getContext()).inflate(R.layout.item_device_dropdown, parent, false);
                // i holds the ID being looked up, so the exception below names the first view that
                // was not found.
                int i = R.id.leading_icon;
                ImageView imageView = (ImageView) d_2.k(view2, R.id.leading_icon);
                if (imageView != null) {
                    i = R.id.trailing_icon;
                    ImageView imageView2 = (ImageView) d_2.k(view2, R.id.trailing_icon);
                    if (imageView2 != null) {
                        i = R.id.item_text_container;
                        LinearLayout linearLayout = (LinearLayout) d_2.k(view2, R.id.item_text_container);
                        if (linearLayout != null) {
                            i = R.id.name_text;
                            TextView textView = (TextView) d_2.k(view2, R.id.name_text);
                            if (textView != null) {
                                i = R.id.subtitle_text;
                                TextView textView2 = (TextView) d_2.k(view2, R.id.subtitle_text);
                                if (textView2 != null) {
                                    i = R.id.item_selected_marker;
                                    // The selected marker is only checked for presence; it is not
                                    // passed into the binding.
                                    if (d_2.k(view2, R.id.item_selected_marker) != null) {
                                        DropdownItemBinding itemBinding = new DropdownItemBinding((ConstraintLayout) view2, imageView, imageView2, textView, textView2);
                                        holder = new DropdownHolder();
                                        holder.binding = itemBinding;
                                        // Storing the holder as the tag lets the recycled-view
                                        // branch read it back without repeating the lookups.
                                        view2.setTag(holder);
                                        view = view2;
                                        break bind;
                                    }
                                }
                            }
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i)));
            }
            // A recycled view must come from this method, because its tag is cast to
            // DropdownHolder.
            holder = (DropdownHolder) view.getTag();
        }
        DeviceInfo2 deviceInfo2Item = (DeviceInfo2) getItem(position);
        DropdownItemBinding dropdownItemBinding = holder.binding;
        String deviceId = "drawable";
        String deviceModel = deviceInfo2Item.product.getModel().getIconName();
        // Looks up a drawable named after the model's icon name; getIdentifier returns 0 when no
        // such drawable exists.
        int deviceIcon = getContext().getResources().getIdentifier(deviceModel, deviceId, getContext().getPackageName());
        // The image request takes the parsed imageUrl, the drawable ID found above and the
        // CENTER_INSIDE downsample option, and it ends at the row's icon view.
        a_2.e(getContext())
                .g(Uri.parse(deviceInfo2Item.imageUrl))
                .k(deviceIcon)
                .n(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE)
                .z(dropdownItemBinding.icon);
        dropdownItemBinding.title.setText(deviceInfo2Item.name);
        // deviceId is reused here for the subtitle text: the model code formatted through the
        // device_model_code_format string.
        deviceId = String.format(getContext().getResources().getString(R.string.device_model_code_format), deviceInfo2Item.product.getModel().code);
        dropdownItemBinding.subtitle.setText(deviceId);
        // The marker switches between VISIBLE (0) and INVISIBLE (4), and a hidden marker still
        // takes its space, so rows stay aligned. With selectedPosition 2, only the third row is
        // checked.
        if (position == this.selectedPosition) {
            dropdownItemBinding.checkIcon.setVisibility(0);
        } else {
            dropdownItemBinding.checkIcon.setVisibility(4);
        }
        return view;
    }

    @Override // android.widget.ArrayAdapter, android.widget.Adapter
    public final View getView(int position, View view, ViewGroup parent) {
        ListItemHolder holder;
        bind:
        {
            if (view == null) {
                View view2 = LayoutInflater.from(getContext()).inflate(R.layout.item_device_spinner, parent, false);
                int i = R.id.list_item_title;
                TextView textView = (TextView) d_2.k(view2, R.id.list_item_title);
                if (textView != null) {
                    i = R.id.name_text;
                    TextView textView2 = (TextView) d_2.k(view2, R.id.name_text);
                    if (textView2 != null) {
                        i = R.id.list_item_icon;
                        ImageView imageView = (ImageView) d_2.k(view2, R.id.list_item_icon);
                        if (imageView != null) {
                            ListItemBinding listItemBinding = new ListItemBinding((ConstraintLayout) view2, textView, textView2, imageView);
                            holder = new ListItemHolder();
                            holder.binding = listItemBinding;
                            view2.setTag(holder);
                            view = view2;
                            break bind;
                        }
                    }
                }
                throw new NullPointerException("Missing required view with ID: ".concat(view2.getResources().getResourceName(i)));
            }
            // As in the dropdown method, the tag must be a ListItemHolder set by the inflate
            // branch.
            holder = (ListItemHolder) view.getTag();
        }
        DeviceInfo2 deviceInfo2Item2 = (DeviceInfo2) getItem(position);
        ListItemBinding listItemBinding2 = holder.binding;
        listItemBinding2.title.setText(deviceInfo2Item2.name);
        if (this.selectionVisible) {
            listItemBinding2.indicator.setVisibility(0);
            listItemBinding2.counter.setVisibility(0);
            // Positions are zero-based, so the first of three items is formatted with 1 and 3.
            listItemBinding2.counter.setText(String.format(getContext().getString(R.string.position_of_count_format), Integer.valueOf(position + 1), Integer.valueOf(getCount())));
        } else {
            // GONE (8) removes both views from the layout instead of leaving blank space.
            listItemBinding2.indicator.setVisibility(8);
            listItemBinding2.counter.setVisibility(8);
        }
        return view;
    }
}
