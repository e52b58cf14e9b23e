/*
 * Feeds a RecyclerView of alert rows through a ListAdapter. Items whose view type is 3 are cast to
 * AlertItem and get the header layout with an AlertViewHolder; every other position gets the card
 * layout with an AlertViewHolder2, bound from AlertItem2. onCreateViewHolder inflates the layout,
 * checks each required view, then sizes the cell from the current item count, orientation and
 * parent height. A full bind sets the styled title, the sample value line, the tinted icon and the
 * image card. When AlertDiffCallback supplies a payload, the three-argument bind refreshes only
 * the title, its text size and the holder's own state.
 */
package app.alerts;

import alerts.MonitorCallbacks;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import j$.util.Collection$_EL;
import j$.util.Comparator$_CC;

import java.util.List;

import app.binding.AlertItemBinding;
import app.binding.AlertHeaderBinding;
import app.util2.ColoredSizeSpan;
import app.util2.TypefaceSpan;
import com.dalbelix.kdex.R;

public final class AlertAdapter extends ListAdapter {
    /**
     * When false, bindImageCard hides the image card and sets neither its label nor its image;
     * being final, it holds for every row of this adapter.
     */
    public final boolean showImages;
    /**
     * Pixel gap taken off the parent height before the height is split into rows: once for two
     * rows, twice for three.
     */
    public final int spacing;
    /**
     * Title auto-size preset in pixels; 0 or less leaves the title's own sizing untouched.
     */
    public int titleTextSize;
    /**
     * Tint applied to the card icon on each full bind.
     */
    public final int tint;
    public final MonitorCallbacks itemListener;
    public String sampleLabel;
    /**
     * Unit text placed after the fixed sample value on every card's value line; read on each full
     * bind.
     */
    public String unitLabel;

    /**
     * The diff callback goes to ListAdapter, which uses it to compare each submitted list with the
     * current one; showImages, tint and spacing are fixed for the adapter's life.
     */
    public AlertAdapter(AlertDiffCallback diffCallback, MonitorCallbacks itemListener, boolean showImages, int tint, int spacing) {
        super(diffCallback);
        this.itemListener = itemListener;
        this.showImages = showImages;
        this.tint = tint;
        this.spacing = spacing;
    }

    @Override
    public final void submitList(List list) {
        if (sampleLabel == null || unitLabel == null) {
            // The labels are computed only while one of them is still null, so later lists never
            // change them. Each pass keeps the mapped value with the largest LengthFunction length. An empty
            // list yields nothing, and the next submit tries again.
            Collection$_EL.stream(list).map(new ExtractorFunction(0)).max(Comparator$_CC.comparingInt(new LengthFunction())).ifPresent(new DispatchConsumer(this, 0));
            Collection$_EL.stream(list).map(new ExtractorFunction(1)).max(Comparator$_CC.comparingInt(new LengthFunction())).ifPresent(new DispatchConsumer(this, 1));
        }
        // ListAdapter ignores a submit of the same list instance it already holds, which is why
        // callers such as AlertObserver pass a fresh copy; otherwise it diffs the lists and
        // dispatches the row updates.
        super.submitList(list);
    }

    public static SpannableString buildTitle(AlertAdapter adapter, Context context, AlertItem2 alertItem) {
        // Text is "value code\nlabel" with the value trimmed. The first span runs from the first
        // space to the newline, so a value with inner spaces pulls its later words in. "Temp",
        // "A1", "Zone" give spans 4..7 and 8..12; "Wind Speed", "7", "Max" give 4..12 and 13..16.
        String trim = alertItem.value.trim() + " " + alertItem.code + '\n' + alertItem.label;
        // Style 0 is Typeface.NORMAL, so both TypefaceSpans below carry the default regular face.
        Typeface create = Typeface.create(Typeface.DEFAULT, 0);
        // The value is trimmed, so a leading space cannot make this index 0 and style the whole
        // value; an empty value still gives 0, so the span then starts at the beginning.
        int indexOf = trim.indexOf(' ');
        int indexOf2 = trim.indexOf('\n');
        SpannableString spannableString = new SpannableString(trim);
        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE: text inserted at either edge of a span
        // stays outside it.
        spannableString.setSpan(new TypefaceSpan(create), indexOf, indexOf2, 33);
        int labelStart = indexOf2 + 1;
        spannableString.setSpan(new TypefaceSpan(create), labelStart, trim.length(), 33);
        // The code part gets factor 0.33 with value_unit_text and the label gets 0.25 with
        // accent_teal; text before the first space carries no span and keeps the TextView's own
        // style.
        spannableString.setSpan(new ColoredSizeSpan(0.33f, context.getResources().getColor(R.color.value_unit_text)), indexOf, indexOf2, 33);
        spannableString.setSpan(new ColoredSizeSpan(0.25f, context.getResources().getColor(R.color.accent_teal)), labelStart, trim.length(), 33);
        return spannableString;
    }

    /**
     * Every row that shows images sets the label to the device address before the image is
     * handled, so a recycled row never keeps an earlier item's label.
     */
    public static void bindImageCard(AlertAdapter adapter, ConstraintLayout constraintLayout, TextView textView, AppCompatImageView appCompatImageView, AlertInfo alertInfo) {
        // Nothing here sets the card back to VISIBLE, so this adapter hides the card on every row
        // or on none.
        if (!adapter.showImages) {
            constraintLayout.setVisibility(View.GONE);
            return;
        }
        textView.setText(alertInfo.getDeviceAddress());
        // Uri.parse does not validate its input, so any non-null name is parsed and passed on,
        // with DownsampleStrategy.CENTER_INSIDE as the downsample option, into the call chain that
        // targets appCompatImageView; a null name takes the other call on the same view.
        if (alertInfo.getDisplayName() != null) {
            ((com.bumptech.glide.j_2) com.bumptech.glide.a_2.f(appCompatImageView).g(Uri.parse(alertInfo.getDisplayName())).n(com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.OPTION, com.bumptech.glide.load.resource.bitmap.DownsampleStrategy.CENTER_INSIDE)).z(appCompatImageView);
        } else {
            com.bumptech.glide.a_2.f(appCompatImageView).c(new com.bumptech.glide.k_2(appCompatImageView));
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Positions outside 0..getItemCount()-1 give -1 instead of throwing; onCreateViewHolder
        // treats -1 like any type other than 3 and builds a card.
        if (i < 0 || i >= getItemCount()) {
            return -1;
        }
        // The type is whatever getKind() returns for the item; only 3 has its own handling in this
        // adapter.
        return ((AlertInfo) getItem(i)).getKind();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Starts at name_text because neither branch sets it before its own name_text lookup, so a
        // missing name_text is reported with this id. Inner lookups set the id just before their
        // check, and outer checks that fail set it in their else branch.
        int missingId = R.id.name_text;
        androidx.viewbinding.ViewBinding binding;
        // The block is left by break only once a binding is complete; every other path ends in the
        // NullPointerException that names missingId.
        inflated: {
            // View type 3 gets the header layout; every other type, including -1, falls through to
            // the card layout.
            if (i == 3) {
                // Inflated against the parent for its layout params but not attached, because
                // RecyclerView attaches holder views itself.
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alert_header, viewGroup, false);
                ImageView headerImage = (ImageView) com.bumptech.glide.d_2.k(view, R.id.header_image);
                if (headerImage != null) {
                    // trend_icon, reading_header_layout, reading_unit_caption and the three
                    // guidelines must exist, yet none of them is kept in the binding.
                    if ((ImageView) com.bumptech.glide.d_2.k(view, R.id.trend_icon) != null) {
                        if ((ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.reading_header_layout) != null) {
                            AppCompatImageView deviceImage = (AppCompatImageView) com.bumptech.glide.d_2.k(view, R.id.device_image);
                            if (deviceImage != null) {
                                ConstraintLayout imageCard = (ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.image_card);
                                if (imageCard != null) {
                                    TextView deviceLabel = (TextView) com.bumptech.glide.d_2.k(view, R.id.name_text);
                                    if (deviceLabel != null) {
                                        missingId = R.id.reading_header_text;
                                        TextView headerText = (TextView) com.bumptech.glide.d_2.k(view, R.id.reading_header_text);
                                        if (headerText != null) {
                                            missingId = R.id.reading_center_guideline;
                                            if ((Guideline) com.bumptech.glide.d_2.k(view, R.id.reading_center_guideline) != null) {
                                                missingId = R.id.reading_unit_caption;
                                                if ((TextView) com.bumptech.glide.d_2.k(view, R.id.reading_unit_caption) != null) {
                                                    missingId = R.id.reading_value;
                                                    TextView valueText = (TextView) com.bumptech.glide.d_2.k(view, R.id.reading_value);
                                                    if (valueText != null) {
                                                        missingId = R.id.reading_unit;
                                                        TextView unitText = (TextView) com.bumptech.glide.d_2.k(view, R.id.reading_unit);
                                                        if (unitText != null) {
                                                            missingId = R.id.reading_end_guideline;
                                                            if ((Guideline) com.bumptech.glide.d_2.k(view, R.id.reading_end_guideline) != null) {
                                                                missingId = R.id.reading_start_guideline;
                                                                if ((Guideline) com.bumptech.glide.d_2.k(view, R.id.reading_start_guideline) != null) {
                                                                    // The binding keeps eight views, and the root is
                                                                    // cast to ConstraintLayout, so the header layout's
                                                                    // root must be one.
                                                                    binding = new AlertHeaderBinding((ConstraintLayout) view, headerImage, deviceImage,
                                                                            imageCard, deviceLabel, headerText, valueText, unitText);
                                                                    break inflated;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    missingId = R.id.image_card;
                                }
                            } else {
                                missingId = R.id.device_image;
                            }
                        } else {
                            missingId = R.id.reading_header_layout;
                        }
                    } else {
                        missingId = R.id.trend_icon;
                    }
                } else {
                    missingId = R.id.header_image;
                }
                // Reached only when a lookup gave null; getResourceName turns missingId into the
                // full resource name for the message.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
            }
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_alert_card, viewGroup, false);
            TextView levelBadge = (TextView) com.bumptech.glide.d_2.k(view, R.id.level_badge);
            if (levelBadge != null) {
                TextView levelText = (TextView) com.bumptech.glide.d_2.k(view, R.id.level_text);
                if (levelText != null) {
                    ConstraintLayout alertContainer = (ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.alert_container);
                    if (alertContainer != null) {
                        TextView alertText = (TextView) com.bumptech.glide.d_2.k(view, R.id.alert_text);
                        if (alertText != null) {
                            AppCompatImageView deviceImage = (AppCompatImageView) com.bumptech.glide.d_2.k(view, R.id.device_image);
                            if (deviceImage != null) {
                                ConstraintLayout imageCard = (ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.image_card);
                                if (imageCard != null) {
                                    TextView deviceLabel = (TextView) com.bumptech.glide.d_2.k(view, R.id.name_text);
                                    if (deviceLabel != null) {
                                        missingId = R.id.alert_value_text;
                                        TextView valueText = (TextView) com.bumptech.glide.d_2.k(view, R.id.alert_value_text);
                                        if (valueText != null) {
                                            missingId = R.id.alert_value_caption;
                                            // alert_value_caption is required but not stored.
                                            if ((TextView) com.bumptech.glide.d_2.k(view, R.id.alert_value_caption) != null) {
                                                missingId = R.id.item_icon;
                                                ImageView iconImage = (ImageView) com.bumptech.glide.d_2.k(view, R.id.item_icon);
                                                if (iconImage != null) {
                                                    missingId = R.id.card_layout;
                                                    ConstraintLayout cardLayout = (ConstraintLayout) com.bumptech.glide.d_2.k(view, R.id.card_layout);
                                                    if (cardLayout != null) {
                                                        missingId = R.id.value_text;
                                                        // The view with id value_text becomes titleText, and
                                                        // alert_value_text becomes valueText.
                                                        TextView titleText = (TextView) com.bumptech.glide.d_2.k(view, R.id.value_text);
                                                        if (titleText != null) {
                                                            ConstraintLayout root = (ConstraintLayout) view;
                                                            // Twelve views go into the card binding, root
                                                            // included.
                                                            binding = new AlertItemBinding(root, levelBadge, levelText, alertContainer, alertText,
                                                                    deviceImage, imageCard, deviceLabel, valueText, iconImage, cardLayout, titleText);
                                                            break inflated;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    missingId = R.id.image_card;
                                }
                            } else {
                                missingId = R.id.device_image;
                            }
                        } else {
                            missingId = R.id.alert_text;
                        }
                    } else {
                        missingId = R.id.alert_container;
                    }
                } else {
                    missingId = R.id.level_text;
                }
            } else {
                missingId = R.id.level_badge;
            }
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        }
        // Size each cell so that the items share the list's height
        if (viewGroup.getContext().getResources().getConfiguration().orientation == 1) {
            ViewGroup.LayoutParams layoutParams = binding.getRoot().getLayoutParams();
            int itemCount = getItemCount();
            if (itemCount != 1) {
                // Two or four items make two rows with one gap: a parent of 1000 px with spacing
                // 20 gives (1000 - 20) * 0.5 = 490 px, and the inflated width is kept.
                if (itemCount == 2 || itemCount == 4) {
                    binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(layoutParams.width, (int) ((viewGroup.getHeight() - spacing) * 0.5)));
                } else {
                    // Any other count, 3 or 5 and up, makes three rows with two gaps: (1000 - 40)
                    // * 0.333 = 319.68, cast down to 319 px.
                    binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(layoutParams.width, (int) ((viewGroup.getHeight() - spacing * 2) * 0.333)));
                }
            } else {
                // A single item fills the parent, since -1 is MATCH_PARENT for both width and
                // height.
                binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
            }
        } else if (getItemCount() > 3) {
            ViewGroup.LayoutParams layoutParams2 = binding.getRoot().getLayoutParams();
            // Two rows, then rounded down to an even height: 811 px with spacing 20 gives 395.5,
            // cast to 395, lowered to 394.
            int height = (int) ((viewGroup.getHeight() - spacing) * 0.5);
            if (height % 2 != 0) {
                height--;
            }
            binding.getRoot().setLayoutParams(new ViewGroup.LayoutParams(layoutParams2.width, height));
        }
        RecyclerView.ViewHolder alertViewHolder;
        // Uses the same i == 3 test as the inflation above, so each cast below matches the binding
        // built for that type.
        if (i == 3) {
            alertViewHolder = new AlertViewHolder(this, (AlertHeaderBinding) binding);
        } else {
            alertViewHolder = new AlertViewHolder2(this, (AlertItemBinding) binding);
        }
        return alertViewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Same split as onCreateViewHolder: type 3 positions hold AlertItem with an
        // AlertViewHolder, and all others hold AlertItem2 with an AlertViewHolder2.
        if (getItemViewType(position) == 3) {
            AlertViewHolder alertViewHolder = (AlertViewHolder) holder;
            AlertItem alertItem = (AlertItem) getItem(position);
            alertViewHolder.bind(alertItem);
            AlertHeaderBinding c2 = alertViewHolder.binding;
            bindImageCard(alertViewHolder.adapter, c2.imageCard, c2.deviceLabel, c2.deviceImage, alertItem);
            return;
        }
        AlertViewHolder2 alertViewHolder = (AlertViewHolder2) holder;
        AlertItem2 alertItem = (AlertItem2) getItem(position);
        AlertItemBinding c2 = alertViewHolder.binding;
        Context context = c2.titleText.getContext();
        AlertAdapter adapter = alertViewHolder.adapter;
        // This title matches the one the payload path builds; only this full bind also sets the
        // value line, the icon and the image card.
        SpannableString spannableString = buildTitle(adapter, context, alertItem);
        Context context2 = c2.titleText.getContext();
        // The space sits at index 6, so both spans run from the space to the end and cover the
        // whole unit label.
        String str = "8888.8 " + adapter.unitLabel;
        Typeface create = Typeface.create(Typeface.DEFAULT, 0);
        int indexOf3 = str.indexOf(' ');
        int length = str.length();
        SpannableString valueString = new SpannableString(str);
        valueString.setSpan(new TypefaceSpan(create), indexOf3, length, 33);
        valueString.setSpan(new ColoredSizeSpan(0.33f, context2.getResources().getColor(R.color.value_unit_text)), indexOf3, length, 33);
        c2.titleText.setText(spannableString);
        c2.valueText.setText(valueString);
        // A positive size becomes the only auto-size preset, in pixels; 0 or less skips this call.
        if (adapter.titleTextSize > 0) {
            androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(c2.titleText, new int[]{adapter.titleTextSize}, android.util.TypedValue.COMPLEX_UNIT_PX);
        }
        // The icon is mutated before tinting so the tint stays on this row's copy. Its drawable id
        // is the item's sequence (MeasurementViewModel builds AlertItem2 with the drawable id there).
        Drawable drawable = androidx.core.graphics.drawable.DrawableCompat.wrap(androidx.core.content.res.ResourcesCompat.getDrawable(c2.titleText.getContext().getResources(), alertItem.sequence, null));
        androidx.core.graphics.drawable.DrawableCompat.setTint(drawable.mutate(), adapter.tint);
        c2.iconImage.setImageDrawable(drawable);
        bindImageCard(adapter, c2.imageCard, c2.deviceLabel, c2.deviceImage, alertItem);
        alertViewHolder.bind(alertItem);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List payloads) {
        // An empty payload list means a full rebind, and the base class forwards it to the
        // two-argument onBindViewHolder. Non-empty payloads come from
        // AlertDiffCallback.getChangePayload, which returns TRUE for every changed item.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads);
        } else if (getItemViewType(position) == 3) {
            ((AlertViewHolder) holder).bind((AlertItem) getItem(position));
        } else {
            AlertViewHolder2 alertViewHolder = (AlertViewHolder2) holder;
            AlertItem2 alertItem = (AlertItem2) getItem(position);
            AlertItemBinding c2 = alertViewHolder.binding;
            Context context = c2.titleText.getContext();
            AlertAdapter adapter = alertViewHolder.adapter;
            // Only the title, its preset size and the holder's state are refreshed; the value
            // line, icon tint and image card keep what the last full bind set.
            SpannableString spannableString = buildTitle(adapter, context, alertItem);
            c2.titleText.setText(spannableString);
            if (adapter.titleTextSize > 0) {
                androidx.core.widget.TextViewCompat.setAutoSizeTextTypeUniformWithPresetSizes(c2.titleText, new int[]{adapter.titleTextSize}, android.util.TypedValue.COMPLEX_UNIT_PX);
            }
            alertViewHolder.bind(alertItem);
        }
    }
}
