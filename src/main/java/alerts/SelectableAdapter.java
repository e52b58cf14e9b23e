/*
 * Lists records as selectable rows. Each row's name and icon come from the device connection whose
 * name matches the record's identifier. The type label, owner, subtitle and timestamp depend on
 * whether the record is an event, an account or an item. Selection is kept by position in
 * selectedPositions: the long-press listener set on each bind changes it, binding reads it back
 * into the checkbox, and getSelectedItems maps its keys back to records. Because selection is
 * stored by position, it stays valid only while items keeps the same order.
 */
package alerts;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.CameraSupport;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.SharedStateHolder;
import databinding.SelectableItemBinding;
import device.DeviceConnection;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import app.loader.TimeFormatter;
import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.IdentifiedRecord;
import app.model.realm.ItemRecord;
import com.bumptech.glide.RequestBuilder;

import io.realm.m0;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public final class SelectableAdapter extends RecyclerView.Adapter {

    /**
     * A new list holding the constructor list's elements, so later adds or removes on the caller's
     * list do not reach this adapter.
     */
    public ArrayList items;
    public final SelectionCallback selectionListener;
    /**
     * Keys are adapter positions. getSelectedItems returns the item at each key in the map.
     */
    public final SparseBooleanArray selectedPositions;

    /**
     * For ItemRecord rows, chooses the vessel_item label when true and item_reading when false.
     */
    public boolean showLabel;
    /**
     * Shows or hides the selection indicator container on every bound row.
     */
    public boolean showCheckbox=false;

   public SelectableAdapter(ArrayList list, SelectionCallback listener) {
       items = new ArrayList<>(list);
       this.selectedPositions = new SparseBooleanArray();
       selectionListener = listener;

   }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = CameraSupport.inflateLayout(parent, R.layout.item_selectable, parent, false);
        // missingId is updated before each lookup, so the exception names the first of the eight
        // views that was not found.
        int missingId = R.id.timestamp_text;
        TextView timestamp = (TextView) com.bumptech.glide.d_2.k(view, R.id.timestamp_text);
        if (timestamp != null) {
            missingId = R.id.selection_checkbox;
            CheckBox checkbox = (CheckBox) com.bumptech.glide.d_2.k(view, R.id.selection_checkbox);
            if (checkbox != null) {
                missingId = R.id.selection_indicator;
                LinearLayout selectionIndicator = (LinearLayout) com.bumptech.glide.d_2.k(view, R.id.selection_indicator);
                if (selectionIndicator != null) {
                    missingId = R.id.owner_text;
                    TextView owner = (TextView) com.bumptech.glide.d_2.k(view, R.id.owner_text);
                    if (owner != null) {
                        missingId = R.id.type_label;
                        TextView typeLabel = (TextView) com.bumptech.glide.d_2.k(view, R.id.type_label);
                        if (typeLabel != null) {
                            missingId = R.id.device_image;
                            ImageView icon = (ImageView) com.bumptech.glide.d_2.k(view, R.id.device_image);
                            if (icon != null) {
                                missingId = R.id.name_text;
                                TextView name = (TextView) com.bumptech.glide.d_2.k(view, R.id.name_text);
                                if (name != null) {
                                    missingId = R.id.subtitle_label;
                                    TextView subtitle = (TextView) com.bumptech.glide.d_2.k(view, R.id.subtitle_label);
                                    if (subtitle != null) {
                                        SelectableItemBinding binding = new SelectableItemBinding((ConstraintLayout) view,
                                                timestamp, checkbox, selectionIndicator, owner, typeLabel, icon, name,
                                                subtitle);
                                        return new ItemViewHolder(this, binding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        ItemViewHolder holder = (ItemViewHolder) h;
        // The holder's owner is the adapter passed at creation, which is this adapter.
        SelectableAdapter adapter = holder.owner;

        IdentifiedRecord record = (IdentifiedRecord) adapter.items.get(position);

        // Content is bound only when m0.h returns true for the record. Otherwise the row keeps
        // what it showed before and only the listeners below are set.
        if (m0.h((m0) record)) {
            // Positions missing from the map read as unchecked.
            holder.binding.checkbox.setChecked(adapter.selectedPositions.get(position, false));
            // The connection is looked up by the record's identifier. Its name, image URI and
            // product fields are then read directly.
            DeviceConnection connection = SharedStateHolder.getInstance().findByName(record.getIdentifier());

            if (adapter.showCheckbox)
            {
                holder.binding.selectionIndicator.setVisibility(View.VISIBLE);

            }

            else
                holder.binding.selectionIndicator.setVisibility(View.GONE);

            holder.binding.name.setText(connection.name);

            // With no image URI, the primary request starts from null and only the fallback
            // request carries an image.
            Uri iconOverlay = (connection.imageUri != null) ? Uri.parse(connection.imageUri) : null;

                Context context = holder.itemView.getContext();
                String productKey = connection.product.getModel().getIconName();
                int iconResId = context.getResources().getIdentifier(productKey, "drawable", context.getPackageName());
                Uri fallbackIcon = Uri.parse(String.format(
                        "%s/%s",
                        "android.resource://" + context.getPackageName(),
                        iconResId

                ));

                // A second request built from fallbackIcon is passed into the request that starts
                // from iconOverlay. The option and the target view are then set as in
                // MediaListAdapter.
                RequestBuilder req = com.bumptech.glide.a_2.e(holder.itemView.getContext()).g(iconOverlay)
                        .C((com.bumptech.glide.j_2) com.bumptech.glide.a_2.e(holder.itemView.getContext())
                                .g(fallbackIcon).f());
                ((com.bumptech.glide.j_2) req.set(DownsampleStrategy.OPTION, DownsampleStrategy.DEFAULT)).z(holder.binding.icon);


                // Subclasses are checked in this order and the first match wins. A record of none
                // of the three types keeps the previous labels and timestamp.
                if (record instanceof EventItemSingle) {
                    holder.binding.typeLabel.setText(R.string.item_event);
                    // Epoch seconds are read at UTC, offset zero. For example, 86400 becomes
                    // midnight on 2 January 1970.
                    LocalDateTime when = LocalDateTime.ofEpochSecond(((EventItemSingle) record).getSnapTime(), 0, ZoneOffset.ofHours(0));
                    holder.binding.owner.setText(((EventItemSingle) record).getDesc().getName());

                    holder.binding.owner.setVisibility(View.VISIBLE);

                    String date = TimeFormatter.formatDateTime(when);
                    holder.binding.timestamp.setText(date);

                    holder.bindSubtitle(((EventItemSingle) record).getDesc().getLocation());
                    holder.binding.timestamp.setVisibility(View.VISIBLE);

                } else if (record instanceof AccountRecord) {
                    holder.binding.typeLabel.setText(R.string.account_item);

                    AccountRecord accountRecord = (AccountRecord) record;

                    holder.bindSubtitle(accountRecord.getProfile().getLocation());

                    holder.binding.owner.setText(accountRecord.getProfile().getName());
                    holder.binding.owner.setVisibility(View.VISIBLE);

                    // The account span runs from its creation time to its revision value, both
                    // read as UTC epoch seconds. The date span and time span are then joined with
                    // ", ".
                    LocalDateTime created = LocalDateTime.ofEpochSecond(accountRecord.getCreatedAt(), 0,ZoneOffset.ofHours(0));
                    LocalDateTime updated = LocalDateTime.ofEpochSecond(accountRecord.getRevision(), 0,ZoneOffset.ofHours(0));

                    CharSequence date = TimeFormatter.formatDateSpan(created,updated);
                    CharSequence time = TimeFormatter.formatTimeSpan(created, updated);
                    Locale.getDefault();
                    CharSequence formattedDateTime = date+", "+time;

                    holder.binding.timestamp.setText(formattedDateTime);
                    holder.binding.timestamp.setVisibility(View.VISIBLE);

                } else if (record instanceof ItemRecord) {

                    ItemRecord itemRecord = (ItemRecord) record;

                    LocalDateTime created = LocalDateTime.ofEpochSecond(itemRecord.getCreatedAt(), 0, ZoneOffset.ofHours(0));
                    LocalDateTime updated = LocalDateTime.ofEpochSecond(itemRecord.getUpdatedAt(), 0, ZoneOffset.ofHours(0));

                    holder.binding.typeLabel.setText(adapter.showLabel ? R.string.vessel_item : R.string.item_reading);
                    // The update time is formatted and substituted into the history_status_message
                    // format string.
                    LocalDateTime efDateTime = LocalDateTime.ofEpochSecond(itemRecord.getUpdatedAt(), 0, ZoneOffset.ofHours(0));

                    String formattedDate = TimeFormatter.formatDateTime(efDateTime);
                    String statusMessage = String.format(holder.binding.timestamp.getContext().
                            getString(R.string.history_status_message), formattedDate);

                    holder.binding.timestamp.setText(statusMessage);
                    holder.binding.timestamp.setVisibility(View.VISIBLE);
                    // Item rows have no owner or subtitle, so both are hidden to clear values left
                    // by a recycled event or account row.
                    holder.binding.subtitle.setVisibility(View.GONE);
                    holder.binding.owner.setVisibility(View.GONE);

                }
            }

    // Both listeners are set on every bind, outside the m0.h check, so they capture the holder
    // currently showing this row.
    holder.binding.root.setOnClickListener(new app.alerts2.AlertClickListener(6, this, holder));
    ItemLongClickListener longClick = new ItemLongClickListener(this, holder);
    holder.binding.root.setOnLongClickListener(longClick);
   }

    /**
     * SparseBooleanArray keeps keys in ascending order, so the records come back in position
     * order. Each key must still be a valid index into items.
     */
    public List<IdentifiedRecord> getSelectedItems() {
        List<IdentifiedRecord> selectedItems = new ArrayList();
        for (int i = 0; i < selectedPositions.size(); ++i) {
            selectedItems.add((IdentifiedRecord) items.get(selectedPositions.keyAt(i)));
        }
        return selectedItems;
    }

}
