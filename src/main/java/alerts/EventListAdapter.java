/*
 * Binds a mixed list of rows for a RecyclerView, where each item's getKind value is its view type.
 * Kind 1 is a reading row: its icon is turned to the item's weight in degrees, animated from the
 * angle the holder last showed. Every other kind is an alert row: its icon is tinted with
 * tintColor, and it shows threshold text or zone views, plus a details group while selectionMode
 * is on. Both tintColor and selectionMode are read through the holder's adapter reference at bind
 * time. onCreateViewHolder checks the alert layout's required views one by one and throws with the
 * first missing ID.
 */
package alerts;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.camera.CameraSupport;
import com.dalbelix.kdex.R;
import app.binding.ItemAlertBinding;
import app.notificationhistory.ClickHandler;
import app.util.AppUtils;
import app.binding.ItemReadingBinding;
import model2.ScoredBaseItem;
import model2.ScoredItem;
import listing.SortableItem;

/**
 * Adapter over a mixed list of SortableItem rows. View type 1 binds a ScoredItem reading, and every
 * other type binds a ScoredBaseItem alert row.
 */
public final class EventListAdapter extends RecyclerView.Adapter {

    /**
     * The caller's list itself, since the constructor assigns it without copying. Each position
     * must hold a SortableItem, and its kind must match the concrete class that onBindViewHolder
     * casts to.
     */
    public final List items;
    public final DashboardListener listener;
    /**
     * Colour applied to every alert row's icon. It is read through AlertViewHolder.adapter, so it
     * is the same for all rows of this adapter.
     */
    public final int tintColor;

    /**
     * When true, alert rows show the details group with a bold title. It is only read during
     * binding, so a change shows on rows as they are bound again.
     */
    public boolean selectionMode;

    public  EventListAdapter(ArrayList list , DashboardListener clickListener, int theme_color) {
        items = list;
        listener = clickListener;
        tintColor = theme_color;

    }

    /**
     * A position outside the list returns -1 rather than throwing. For example, position 3 in a
     * 3-item list gives -1, which onCreateViewHolder treats like any non-1 type and inflates as an
     * alert row.
     */
    @Override
    public int getItemViewType(int position) {
        if (position >= 0 && position < items.size()) {
            return ((SortableItem) items.get(position)).getKind();
        } else {
            return -1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Kind 1 assumes the item is a ScoredItem and the holder a BindingHolder; any other kind
        // assumes ScoredBaseItem and AlertViewHolder.
        if (getItemViewType(position) == 1) {

            BindingHolder bThis = ((BindingHolder) holder);
            ScoredItem item = (ScoredItem) items.get(position);
            float direction = item.weight;
            ItemReadingBinding binding = bThis.binding;
            // Only weights in the inclusive range 0 to 360 show the icon. For example, 360 is
            // shown and -1 hides it.
            if (direction >= 0.0F && direction <= 360.0F) {
                float lastRotation = bThis.lastRotation;
                // lastRotation lives on the holder, so a recycled holder animates from the angle
                // of the row it showed before. For example, with a last angle of 90 and a new
                // weight of 180, the icon animates from 90 to 180. With equal values it is set
                // directly with no animation.
                if (direction == lastRotation) {
                    binding.icon.setRotation(direction);
                } else {
                    AppUtils.animateRotation(binding.icon, lastRotation, direction);
                }
                binding.icon.setVisibility(View.VISIBLE);
                // Stored only when the icon is shown. A hidden row keeps the previous angle as the
                // start of its next animation.
                bThis.lastRotation = direction;
            } else {
                binding.icon.setVisibility(View.GONE);
            }
            binding.title.setText(item.label);
            binding.value.setText(item.region);
            binding.unit.setText(item.zone);

        }

        else {

            AlertViewHolder aThis = ((AlertViewHolder) holder);
            ScoredBaseItem alert = (ScoredBaseItem) items.get(position);
            ItemAlertBinding binding = aThis.binding;
            binding.title.setText(alert.label);
            String value = alert.value;
            binding.value.setText(value);
            String unit = alert.code;
            TextView unitView = binding.unit;
            unitView.setText(unit);
            EventListAdapter owner = aThis.adapter;
            // The unit is hidden when blank after trimming. For example, a code of "  " hides the
            // view.
            if (unitView.getText().toString().trim().isEmpty()) {
                unitView.setVisibility(View.GONE);
            } else {
                unitView.setVisibility(View.VISIBLE);
            }
            TextView titleView = binding.title;
            Resources resources = titleView.getContext().getResources();
            // alert.sequence is used as a drawable resource ID. Calling mutate() before tinting
            // gives this row its own drawable state, so the tint does not carry over to other
            // users of the same resource.
            Drawable drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(androidx.core.content.res.ResourcesCompat.getDrawable(resources, alert.sequence, null));
            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), owner.tintColor);
            binding.icon.setImageDrawable(drawable);
            TextView alertText = binding.alertText;
            // The zone and alert-text block runs only when the binding has an alert text view.
            if (alertText != null) {
                AlertType alertType = alert.alertLevel;
                View zoneLabel = binding.zoneLabel;
                View zoneBadge = binding.zoneBadge;
                // There are three cases. FLAG_ZONE shows the zone views in place of the text.
                // Other alert types show the threshold text plus an optional zone badge.
                // ALERT_NONE shows zone views only when a zone level is set.
                // A recycled row drops the zone click of the alert it showed before.
                binding.zoneContainer.setOnClickListener(null);
                // Setting a click listener marks a view clickable even when the listener is null,
                // so clickability is reset here. Only the FLAG_ZONE branch makes the container
                // clickable again.
                binding.zoneContainer.setClickable(false);
                if (alertType != AlertType.ALERT_NONE) {
                    if (alertType == AlertType.FLAG_ZONE) {
                        aThis.bindZone(alert);
                        zoneLabel.setVisibility(View.VISIBLE);
                        zoneBadge.setVisibility(View.VISIBLE);
                        alertText.setVisibility(View.GONE);
                        // The zone container and the alert text each get an AlertClickListener for
                        // the same holder and alert, with 0 and 1 as the third argument.
                        AlertClickListener zoneClick = new AlertClickListener(aThis, alert, 0);
                        binding.zoneContainer.setOnClickListener(zoneClick);
                    } else {
                        Context context;
                        int messageRes;
                        // ALERT_OVER picks the high message. Every other type that reaches here,
                        // neither ALERT_NONE nor FLAG_ZONE, picks the low message.
                        if (alertType == AlertType.ALERT_OVER) {
                            context = alertText.getContext();
                            messageRes = R.string.alert_type_high;
                        } else {
                            context = alertText.getContext();
                            messageRes = R.string.alert_type_low;
                        }
                        // The text is built as message, space, event, space, unit. For example,
                        // high message "Above", event "30" and unit "C" give "Above 30 C"; a blank
                        // unit leaves a trailing space.
                        alertText.setText(CameraSupport.concatToBuilder(context.getString(messageRes), " ")
                                .append(alert.event).append(" ").append(unit).toString());
                        alertText.setVisibility(View.VISIBLE);
                        // A color (zone level) of 255 hides both zone views. Any other value binds the
                        // zone, and in this branch it makes only the badge visible.
                        if (alert.color != 255) {
                            aThis.bindZone(alert);
                            zoneBadge.setVisibility(View.VISIBLE);
                            zoneLabel.setVisibility(View.GONE);
                        } else {
                            zoneBadge.setVisibility(View.GONE);
                            zoneLabel.setVisibility(View.GONE);
                        }
                        alertText.setOnClickListener(new AlertClickListener(aThis, alert, 1));
                    }
                } else {
                    // Without an alert type, the threshold text is hidden, and the zone views
                    // depend only on the zone level.
                    alertText.setVisibility(View.GONE);
                    if (alert.color != 255) {
                        aThis.bindZone(alert);
                        zoneLabel.setVisibility(View.VISIBLE);
                        zoneBadge.setVisibility(View.VISIBLE);
                    } else {
                        zoneLabel.setVisibility(View.GONE);
                        zoneBadge.setVisibility(View.GONE);
                    }
                }
            }
            // Read from the owning adapter, so every alert row bound while selectionMode is on
            // shows its title, sender and summary.
            boolean expanded = owner.selectionMode;
            Group detailsGroup = binding.detailsGroup;
            if (expanded) {
                detailsGroup.setVisibility(View.VISIBLE);
                binding.detailFirst.setText(alert.title);
                binding.detailSecond.setText(alert.sender);
                binding.detailThird.setText(alert.summary);
                // A null base typeface with a style resolves to the default family in that style.
                titleView.setTypeface(null, Typeface.BOLD);
            } else {
                detailsGroup.setVisibility(View.GONE);
                titleView.setTypeface(null, Typeface.NORMAL);
            }
            // The listener is created on every bind so it captures the holder being bound now.
            // ClickHandler kind 6 is the alert-row kind (7 is AlertViewHolder4's).
            ClickHandler rootClick = new ClickHandler(aThis, 6);
            binding.root.setOnClickListener(rootClick);

        }


        // Set last and for every view type, only when a DashboardListener was passed in. It uses
        // the plain itemView, not a binding view.
        if (listener != null) {
            holder.itemView.setOnClickListener(new app.alerts2.AlertClickListener(5, this, holder));
        }}

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type 1 inflates through the generated reading binding. Every other value, including -1,
        // builds the alert binding by hand below.
        if (viewType == 1) {

        ItemReadingBinding binding = ItemReadingBinding.inflate(inflater, parent);

        return new BindingHolder(binding);

    }

        else {
        // Inflated without attaching to the parent; RecyclerView attaches the row itself.
        View view = CameraSupport.inflateLayout(parent, R.layout.item_alert, parent, false);
        // Each step records the ID it is about to look up before the lookup. If a lookup returns
        // null, the nesting falls through to the throw with that ID. For example, a layout without
        // level_badge ends with missingId set to level_badge.
        int missingId = R.id.zone_container;
        ConstraintLayout zoneContainer = (ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.zone_container);
        if (zoneContainer != null) {
            missingId = R.id.level_badge;
            TextView zoneBadge = (TextView) com.bumptech.glide.d_2.k(view, R.id.level_badge);
            if (zoneBadge != null) {
                missingId = R.id.level_text;
                TextView zoneLabel = (TextView) com.bumptech.glide.d_2.k(view, R.id.level_text);
                if (zoneLabel != null) {
                    missingId = R.id.detail_second_label;
                    // Some views, such as labels, barriers, dividers and the guideline, are only
                    // checked for presence and are not kept in the binding.
                    if ((TextView) com.bumptech.glide.d_2.k(view, R.id.detail_second_label) != null) {
                        missingId = R.id.detail_second_value;
                        TextView detailSecond = (TextView) com.bumptech.glide.d_2.k(view, R.id.detail_second_value);
                        if (detailSecond != null) {
                            missingId = R.id.detail_barrier;
                            if ((Barrier) com.bumptech.glide.d_2.k(view, R.id.detail_barrier) != null) {
                                missingId = R.id.row_divider;
                                if (com.bumptech.glide.d_2.k(view, R.id.row_divider) != null) {
                                    missingId = R.id.start_guideline;
                                    if ((Guideline) com.bumptech.glide.d_2.k(view, R.id.start_guideline) != null) {
                                        missingId = R.id.detail_third_label;
                                        if ((TextView) com.bumptech.glide.d_2.k(view, R.id.detail_third_label) != null) {
                                            missingId = R.id.detail_third_value;
                                            TextView detailThird = (TextView) com.bumptech.glide.d_2.k(view, R.id.detail_third_value);
                                            if (detailThird != null) {
                                                missingId = R.id.secondary_text;
                                                TextView alertText = (TextView) com.bumptech.glide.d_2.k(view, R.id.secondary_text);
                                                if (alertText != null) {
                                                    missingId = R.id.item_icon;
                                                    ImageView icon = (ImageView) com.bumptech.glide.d_2.k(view,
                                                            R.id.item_icon);
                                                    if (icon != null) {
                                                        missingId = R.id.item_label;
                                                        TextView title = (TextView) com.bumptech.glide.d_2.k(view,
                                                                R.id.item_label);
                                                        if (title != null) {
                                                            missingId = R.id.item_barrier;
                                                            if ((Barrier) com.bumptech.glide.d_2.k(view, R.id.item_barrier)
                                                                    != null) {
                                                                missingId = R.id.item_divider;
                                                                if (com.bumptech.glide.d_2.k(view, R.id.item_divider) != null) {
                                                                    missingId = R.id.details_group;
                                                                    Group detailsGroup = (Group) com.bumptech.glide.d_2.k(view,
                                                                            R.id.details_group);
                                                                    if (detailsGroup != null) {
                                                                        missingId = R.id.unit_text;
                                                                        TextView unit = (TextView) com.bumptech.glide.d_2.k(view,
                                                                                R.id.unit_text);
                                                                        if (unit != null) {
                                                                            missingId = R.id.value_text;
                                                                            TextView value = (TextView) com.bumptech.glide.d_2.k(view,
                                                                                    R.id.value_text);
                                                                            if (value != null) {
                                                                                missingId = R.id.detail_first_label;
                                                                                if ((TextView) com.bumptech.glide.d_2.k(view,
                                                                                        R.id.detail_first_label) != null) {
                                                                                    missingId = R.id.detail_first_value;
                                                                                    TextView detailFirst = (TextView) com.bumptech.glide.d_2.k(view,
                                                                                            R.id.detail_first_value);
                                                                                    if (detailFirst != null) {
                                                                                        // Reached only when all seventeen lookups succeed.
                                                                                        // The root must be a ConstraintLayout for the cast.
                                                                                        ItemAlertBinding binding = new ItemAlertBinding((ConstraintLayout) view,
                                                                                                zoneContainer, zoneBadge, zoneLabel, detailSecond,
                                                                                                detailThird, alertText, icon, title, detailsGroup,
                                                                                                unit, value, detailFirst);
                                                                                        return new AlertViewHolder(this,binding);
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the full package:type/entry form, so the message names the exact
        // missing view.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }}}
