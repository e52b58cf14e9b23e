/*
 * Shows a list that mixes two row kinds. Items whose kind is 3 become heading rows built on
 * ItemReadingBinding, and every other kind becomes an alert row inflated from item_mixed.
 * getItemViewType reads the kind from each SortableItem, and onCreateViewHolder picks the holder
 * from that kind. The bind methods then cast the item to ScoredItem or AlertItem to match. A full
 * bind sets every text, icon and image, while a bind with payloads only refreshes part of a row
 * and installs no listeners.
 */
package alerts;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.alerts.AlertDiffCallback;
import app.binding.ItemReadingBinding;
import app.binding.AlertRowBinding;
import app.notificationhistory.ClickHandler;
import listing.CodedItem;
import listing.SortableItem;
import model2.AlertItem;
import model2.ScoredItem;
import app.camera.CameraSupport;
import com.dalbelix.kdex.R;

public final class MixedItemAdapter extends ListAdapter {
    /**
     * Optional. When it is non-null, each full bind of either row kind installs an
     * AlertClickListener on the row's itemView. When it is null, no such listener is set.
     */
    public final ItemCallbacks clickListener;

    /**
     * Colour used to tint each alert row's icon drawable. It is read through the holder's owner at
     * bind time.
     */
    public final int tintColor;

    public MixedItemAdapter(AlertDiffCallback diffCallback,
                     ItemCallbacks clickListener,
                     int tintColor
    ) {
        // ListAdapter uses this callback to diff each submitted list against the current one. The
        // item changes it finds can arrive here as binds with payloads.
        super(diffCallback);
        this.clickListener = clickListener;
        this.tintColor = tintColor;
    }

    /**
     * Valid positions run from 0 through getItemCount() - 1. With 5 items, 4 passes, while 5 and
     * -1 fail.
     */
    public boolean isValidPosition(final int position) {
        return position >= 0 && position < getItemCount();
    }

    @Override
    public int getItemViewType(final int position) {
        // Guards getItem against a position outside the current list. Such positions report -1,
        // which onCreateViewHolder treats like any non-heading kind.
        if (isValidPosition(position)) {
            // The kind comes straight from the item, so every item in the list must be a
            // SortableItem. An item of kind 3 must also be a ScoredItem and a CodedItem, because
            // the binds cast it to both.
            return ((SortableItem) getItem(position)).getKind();
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            ViewGroup parent, int viewType
    ) {
        // Only kind 3 gets a heading holder. Every other value, including -1, falls through to the
        // alert layout below.
        if (viewType == 3) {
            return new HeadingViewHolder(
                    ItemReadingBinding.inflate(
                            LayoutInflater.from(parent.getContext()), parent
                    )
            );
        }

        View view = CameraSupport.inflateLayout(parent, R.layout.item_mixed, parent, false);
        // Every required child must be present; the id of the first missing one is reported
        int missingId = R.id.zone_container;
        // missingId is updated before each lookup, so a null result unwinds the nesting with
        // missingId still naming that child. Some children, such as the second and third detail
        // labels and values, the barrier, guideline, divider and group, are only checked and never
        // passed to the binding. They must still exist, or the row fails here.
        ConstraintLayout containerLayout = (ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.zone_container);
        if (containerLayout != null) {
            missingId = R.id.level_badge;
            TextView titleText = (TextView) com.bumptech.glide.d_2.k(view, R.id.level_badge);
            if (titleText != null) {
                missingId = R.id.level_text;
                TextView subtitleText = (TextView) com.bumptech.glide.d_2.k(view, R.id.level_text);
                if (subtitleText != null) {
                    missingId = R.id.detail_second_label;
                    if ((TextView) com.bumptech.glide.d_2.k(view, R.id.detail_second_label) != null) {
                        missingId = R.id.detail_second_value;
                        if ((TextView) com.bumptech.glide.d_2.k(view, R.id.detail_second_value) != null) {
                            missingId = R.id.detail_barrier;
                            if ((Barrier) com.bumptech.glide.d_2.k(view, R.id.detail_barrier) != null) {
                                missingId = R.id.device_image;
                                ImageView imageView = (ImageView) com.bumptech.glide.d_2.k(view, R.id.device_image);
                                if (imageView != null) {
                                    missingId = R.id.name_text;
                                    TextView prefixText = (TextView) com.bumptech.glide.d_2.k(view, R.id.name_text);
                                    if (prefixText != null) {
                                        missingId = R.id.start_guideline;
                                        if ((Guideline) com.bumptech.glide.d_2.k(view, R.id.start_guideline) != null) {
                                            missingId = R.id.detail_third_label;
                                            if ((TextView) com.bumptech.glide.d_2.k(view, R.id.detail_third_label) != null) {
                                                missingId = R.id.detail_third_value;
                                                if ((TextView) com.bumptech.glide.d_2.k(view, R.id.detail_third_value) != null) {
                                                    missingId = R.id.secondary_text;
                                                    TextView secondaryText = (TextView) com.bumptech.glide.d_2.k(view,
                                                            R.id.secondary_text);
                                                    if (secondaryText != null) {
                                                        missingId = R.id.item_icon;
                                                        ImageView iconView = (ImageView) com.bumptech.glide.d_2.k(view,
                                                                R.id.item_icon);
                                                        if (iconView != null) {
                                                            missingId = R.id.item_label;
                                                            TextView labelText = (TextView) com.bumptech.glide.d_2.k(view,
                                                                    R.id.item_label);
                                                            if (labelText != null) {
                                                                missingId = R.id.item_divider;
                                                                if (com.bumptech.glide.d_2.k(view, R.id.item_divider) != null) {
                                                                    missingId = R.id.details_group;
                                                                    if ((Group) com.bumptech.glide.d_2.k(view,
                                                                            R.id.details_group) != null) {
                                                                        missingId = R.id.unit_text;
                                                                        TextView codeText = (TextView) com.bumptech.glide.d_2.k(view,
                                                                                R.id.unit_text);
                                                                        if (codeText != null) {
                                                                            missingId = R.id.value_text;
                                                                            TextView detailText = (TextView) com.bumptech.glide.d_2.k(view,
                                                                                    R.id.value_text);
                                                                            if (detailText != null) {
                                                                                missingId = R.id.detail_first_label;
                                                                                if ((TextView) com.bumptech.glide.d_2.k(view,
                                                                                        R.id.detail_first_label) != null) {
                                                                                    missingId = R.id.detail_first_value;
                                                                                    if ((TextView) com.bumptech.glide.d_2.k(view,
                                                                                            R.id.detail_first_value) != null) {
                                                                                        // Only the views used at bind time go into the
                                                                                        // binding. The inflated root must be a
                                                                                        // ConstraintLayout for this cast to succeed.
                                                                                        AlertRowBinding binding = new AlertRowBinding((ConstraintLayout) view,
                                                                                                containerLayout, titleText, subtitleText, imageView, prefixText,
                                                                                                secondaryText, iconView, labelText, codeText, detailText);
                                                                                        // The alert holder receives this adapter as well as
                                                                                        // the binding.
                                                                                        return new AlertViewHolder4(this, binding);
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
        // Reached only when some lookup returned null. getResourceName gives the full
        // package:type/entry form, so a missing value_text is reported under its full resource
        // name rather than its bare id number.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onBindViewHolder(
            RecyclerView.ViewHolder holder,
            int position,
            List payloads
    ) {
        // An empty payload list means a full rebind. The base three-argument method hands it on to
        // the two-argument onBindViewHolder below.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else {
            // A non-empty payload list is a partial update. Here a heading row only goes through
            // bindHeading, and its title and image are left as the last full bind set them.
            if (getItemViewType(position) == 3) {
                final HeadingViewHolder headingViewHolder = (HeadingViewHolder) holder;
                headingViewHolder.bindHeading((ScoredItem) getItem(position));
            } else {
                // An alert row refreshes only its detail text from the item's value before
                // bindAlert runs. Its label, code, prefix, icon, image and click listeners stay as
                // the last full bind left them.
                final AlertViewHolder4 alertViewHolder = (AlertViewHolder4) holder;
                final AlertItem alertItem = (AlertItem) getItem(position);

                alertViewHolder.binding.detail.setText(alertItem.value);
                alertViewHolder.bindAlert(alertItem);
            }
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 3) {
            final HeadingViewHolder headingViewHolder = (HeadingViewHolder) holder;
            final ScoredItem item = (ScoredItem) getItem(position);
            headingViewHolder.bindHeading(item);

            final ItemReadingBinding binding = headingViewHolder.binding;

            // The title and image are set on every full bind. Both are then made visible, so state
            // left by an earlier bind cannot keep them hidden.
            // A heading row's prefix is its device name and its code the device image's address.
            binding.value.setText(((CodedItem) item).getPrefix());

            // The device image is loaded from the item's code parsed as a Uri. Glide's
            // DownsampleStrategy option is set to CENTER_INSIDE, so the decoded image is scaled
            // down to fit within the view's bounds.
            final ImageView iconSecond = binding.iconSecond;

            ((com.bumptech.glide.j_2) com.bumptech.glide.a_2.f(iconSecond)
                    .g(Uri.parse(((CodedItem) item).getCode()))
                    .n(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_INSIDE))
                    .z(iconSecond);

            iconSecond.setVisibility(View.VISIBLE);
            binding.value.setVisibility(View.VISIBLE);
        } else {
            final AlertViewHolder4 alertViewHolder =
                    (AlertViewHolder4) holder;
            final AlertItem alertItem = (AlertItem) getItem(position);
            final AlertRowBinding binding = alertViewHolder.binding;

            // Every text is set on each full bind, so a recycled row never keeps the previous
            // item's values.
            binding.label.setText(alertItem.label);

            binding.detail.setText(alertItem.value);
            binding.code.setText(alertItem.code);
            binding.prefix.setText(alertItem.prefix);

            // The check reads the text back after setText, so a null, empty or whitespace-only
            // code hides the view. For example, " " gives GONE and "A1" gives VISIBLE.
            binding.code.setVisibility(
                    binding.code.getText().toString().trim().isEmpty() ? View.GONE : View.VISIBLE);

            // The icon's drawable id is the item's sequence (ZoneListViewModel.addZoneItem).
            Drawable drawable =
                    androidx.core.content.res.ResourcesCompat.getDrawable(
                            binding.label.getContext().getResources(),
                            alertItem.sequence,
                            null
                    );

            // Wrapping and then mutating gives this row its own drawable state. Without that, the
            // tint would reach other users of the same resource drawable.
            drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable);

            androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), alertViewHolder.owner.tintColor);

            binding.icon.setImageDrawable(drawable);

            // When code3 is null, no load is started, and the image view keeps what an earlier
            // bind gave it. Otherwise the Uri is loaded with the same CENTER_INSIDE downsampling
            // as heading rows.
            if (alertItem.code3 != null) {
                final ImageView imageView = binding.image;
                ((com.bumptech.glide.j_2) com.bumptech.glide.a_2.f(imageView)
                        .g(Uri.parse(alertItem.code3))
                        .n(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_INSIDE))
                        .z(imageView);

            }

            // bindAlert runs after every field above is set, so anything it writes to the same
            // views takes precedence.
            alertViewHolder.bindAlert(alertItem);

            final View root = binding.root;

            root.setOnClickListener(new ClickHandler(alertViewHolder, 6));
        }

        // Runs after either branch, on full binds only. When clickListener is set, itemView gets
        // an AlertClickListener that holds this adapter and the holder.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(
                    new app.alerts2.AlertClickListener(4, this, holder));
        }
    }
}
