/*
 * Drives three kinds of list from one adapter. Creating, binding and counting all switch on the
 * same fixed mode, so the holders created always match the casts used at bind time. Rows are read
 * back through the holder's adapter or through the untyped items and data fields, so those fields
 * must hold the types the mode expects before the list first counts or binds. Check rows show a
 * label and load an image from a URI string. Unit rows show a spec's extra text above the name of
 * its selected unit and open a picker on tap. Label rows show a manual's name.
 */
package alerts;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.customview.DoubleTextView;

import java.util.ArrayList;
import java.util.List;

import app.alerts2.TextState;
import app.binding.CheckRowBinding;
import app.binding.ConstraintLabelBinding;
import app.binding.DoubleTextBinding;
import app.camera.CameraSupport;
import app.ui.pickers.UnitHolder;
import app.ui.pickers.UnitPickerClickListener;
import app.ui.pickers.UnitSpec;
import app.util.AppUtils;
import app.manuals.ManualEntry;
import labels.LabelViewHolder;
import manuals.DeviceManualsContract;
import thermal.units.MeasurementUnits;
import ui.UnitListHost;

/**
 * One class serves three row kinds, fixed at construction. 0 is check rows from items as
 * ArrayList<TextState>. 1 is unit rows from data as UnitSpec[], with items as the UnitListHost. Any
 * other value is label rows from items as List<ManualEntry> (the device manuals list).
 */
public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Object items;
    public Object data;
    /** The screen hosting the label (manuals) list. */
    public DeviceManualsContract listener;
    public final int viewType;

    /**
     * Leaves items and data null, so they must be set before the list counts rows; otherwise
     * getItemCount throws NullPointerException.
     */
    public MultiTypeAdapter(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Copies the list, so later changes to the caller's list are not seen. The ItemSource goes
     * into data, which check-mode binding and counting do not read.
     */
    public MultiTypeAdapter(ArrayList list, ItemSource source) {
        this.viewType = 0;
        this.items = new ArrayList(list);
        this.data = source;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0:
                ItemViewHolder2 viewHolder = (ItemViewHolder2) holder;
                // Reads through the holder's adapter, which is this adapter for any holder made by
                // onCreateViewHolder.
                TextState item = ((ArrayList<TextState>) viewHolder.adapter.items).get(position);
                CheckRowBinding binding = viewHolder.binding;
                binding.layout.setVisibility(View.GONE);
                String subtitle = item.subtitle;
                binding.label.setText(subtitle);
                String value = item.value;
                // The item's value string is parsed as a URI and requested with CENTER_INSIDE
                // downsampling into the second icon.
                Uri uri = Uri.parse(value);
                ImageView icon = binding.iconSecond;
                com.bumptech.glide.j_2 request = com.bumptech.glide.a_2.f(icon).g(uri);
                request = request.n(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_INSIDE);
                ((com.bumptech.glide.j_2) request).z(icon);
                boolean enabled = item.enabled;
                // Enabled items show the first icon; for disabled ones it is removed from layout.
                int visibility = enabled ? View.VISIBLE : View.GONE;
                binding.icon.setVisibility(visibility);
                ConstraintLayout layout = binding.root;
                app.alerts2.AlertClickListener listener = new app.alerts2.AlertClickListener(9, this, viewHolder);
                layout.setOnClickListener(listener);
                break;
            case 1:
                UnitHolder unitHolder = (UnitHolder) holder;
                UnitSpec[] specs = (UnitSpec[]) data;
                // The row position indexes straight into the spec array, whose length is also the
                // row count.
                UnitSpec unity = specs[position];
                Context context = unitHolder.itemView.getContext();
                DoubleTextBinding binding3 = unitHolder.binding;
                String extra = (String) unity.extra;
                binding3.text.setTopText(extra);
                int unit = unity.selectedValue;
                // The spec's title resource selects the unit group, and the selected value within
                // that group names a string resource, which is looked up by name for display.
                int type = MeasurementUnits.findGroupIndex(unity.titleResId);
                String stringId = MeasurementUnits.getUnitName(unit, type);
                String valueString = AppUtils.getStringResourceByName(context, stringId);
                binding3.text.setBottomText(valueString);
                // The click handler opens the picker through items, which in this mode must be a
                // UnitListHost.
                unitHolder.itemView.setOnClickListener(new UnitPickerClickListener(unitHolder, (UnitListHost) items, unity));
                break;
            default:
                LabelViewHolder labelVh = (LabelViewHolder) holder;
                ManualEntry copy = ((List<ManualEntry>) labelVh.adapter.items).get(position);
                String label = copy.manualName;
                labelVh.binding.label.setText(label);
                break;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the field, not the viewType argument, because this class does not override
        // getItemViewType.
        switch (this.viewType) {
            case 0: {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                CheckRowBinding binding = CheckRowBinding.inflate(inflater, parent);
                return new ItemViewHolder2(this, binding);
            }

            case 1: {
                // A layout without content_text throws NullPointerException naming the missing
                // resource.
                View view = CameraSupport.inflateLayout(parent, R.layout.unit_option_list_item, parent, false);
                int missingId = R.id.content_text;
                DoubleTextView text = (DoubleTextView) com.bumptech.glide.d_2.k(view, R.id.content_text);
                if (text != null) {
                    DoubleTextBinding binding = new DoubleTextBinding((ConstraintLayout) view, text);
                    UnitHolder unitHolder = new UnitHolder(view);
                    unitHolder.binding = binding;
                    return unitHolder;
                } else {
                    String missingResourceName = view.getResources().getResourceName(missingId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
                }
            }

            default: {
                View view = CameraSupport.inflateLayout(parent, R.layout.item_option_label, parent, false);
                int missId = R.id.option_label;
                TextView label = (TextView) com.bumptech.glide.d_2.k(view, R.id.option_label);
                if (label != null) {
                    return new LabelViewHolder(this, new ConstraintLabelBinding((ConstraintLayout) view, label));
                } else {
                    String missingResourceName = view.getResources().getResourceName(missId);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        switch(viewType) {
            case 0:
                // The count source depends on the mode: check and label modes count items, and
                // unit mode counts the data array.
                return ((ArrayList<TextState>) items).size();
            case 1:
              return ((UnitSpec[]) data).length;
            default:
                return ((List<ManualEntry>) items).size();
        }
    }
}
