/*
 * Binds place rows. Each row shows a DetailedEntry's label, with its code in brackets when
 * present, three detail texts, a pin beside the name when the entry is selected, and an icon
 * chosen from the entry's depth. onCreateViewHolder inflates item_place and tests the lookup for
 * each required id in a fixed order before building the binding, and the first null result is
 * named in the thrown exception. Row taps go to the base adapter's listener when one is set.
 */
package alerts;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import binding.PlaceItemBinding;
import app.camera.CameraSupport;
import logging.AppLog;
import model2.DetailedEntry;
import app.navigation.DeviceEventListener;
import app.util3.MathAndTaskUtils;
import com.dalbelix.kdex.R;

import java.util.ArrayList;

public final class PlaceListAdapter extends AbstractItemAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final PlaceViewHolder placeViewHolder = (PlaceViewHolder) viewHolder;
        // Items are read through the holder's owner, which is this adapter because
        // onCreateViewHolder passes this.
        DetailedEntry detailedEntry = (DetailedEntry) placeViewHolder.owner.items.get(i);
        PlaceItemBinding placeItemBinding = placeViewHolder.binding;
        TextView textView = placeItemBinding.name;
        ImageView imageView = placeItemBinding.icon;
        String str = detailedEntry.label;
        String str2 = detailedEntry.code;
        // Example: label Home with a null or empty code shows just Home; a non-empty code selects
        // the b_2.l form built from label, " (", code and ")".
        textView.setText(str2 != null && !str2.isEmpty() ? com.google.android.libraries.places.internal.b_2.l(str, " (", str2, ")") : str);
        placeItemBinding.label1.setText(detailedEntry.startText);
        placeItemBinding.label3.setText(detailedEntry.endText);
        placeItemBinding.label2.setText(detailedEntry.label4);
        // The else branch clears a pin left on a recycled row whose previous entry was selected.
        if (detailedEntry.selected) {
            Resources resources = textView.getResources();
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.core.content.res.ResourcesCompat.getDrawable(resources, R.drawable.ic_location_pin, null), null, null, null);
            // getDimension returns a float, truncated to whole pixels for the padding.
            textView.setCompoundDrawablePadding((int) textView.getResources().getDimension(R.dimen.place_icon_padding));
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        // Any exception while resolving the depth drawable is printed and reported, and the row
        // falls back to ic_place_marker, so one bad entry does not stop binding.
        try {
            imageView.setImageDrawable(MathAndTaskUtils.getDrawable(textView.getContext(), detailedEntry.depth));
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.report(e);
            imageView.setImageResource(R.drawable.ic_place_marker);
        }
        // Without a listener, no click handler is set here.
        if (this.listener != null) {
            placeViewHolder.itemView.setOnClickListener(new app.alerts2.AlertClickListener(7, this, placeViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = CameraSupport.inflateLayout(viewGroup, R.layout.item_place, viewGroup, false);
        // i2 is updated before each lookup so that, on failure, it holds the id whose result was
        // null; for example a null place_icon result leaves i2 at R.id.place_icon for the message.
        int i2 = R.id.detail_second_label;
        if (((TextView) com.bumptech.glide.d_2.k(inflateLayout, R.id.detail_second_label)) != null) {
            i2 = R.id.detail_second_value;
            TextView textView = (TextView) com.bumptech.glide.d_2.k(inflateLayout, R.id.detail_second_value);
            if (textView != null) {
                i2 = R.id.place_divider;
                if (com.bumptech.glide.d_2.k(inflateLayout, R.id.place_divider) != null) {
                    i2 = R.id.place_icon;
                    if (((ImageView) com.bumptech.glide.d_2.k(inflateLayout, R.id.place_icon)) != null) {
                        i2 = R.id.start_guideline;
                        if (((Guideline) com.bumptech.glide.d_2.k(inflateLayout, R.id.start_guideline)) != null) {
                            i2 = R.id.detail_third_label;
                            if (((TextView) com.bumptech.glide.d_2.k(inflateLayout, R.id.detail_third_label)) != null) {
                                i2 = R.id.detail_third_value;
                                TextView textView2 = (TextView) com.bumptech.glide.d_2.k(inflateLayout, R.id.detail_third_value);
                                if (textView2 != null) {
                                    i2 = R.id.item_icon;
                                    ImageView imageView = (ImageView) com.bumptech.glide.d_2.k(inflateLayout, R.id.item_icon);
                                    if (imageView != null) {
                                        i2 = R.id.item_label;
                                        TextView textView3 = (TextView) com.bumptech.glide.d_2.k(inflateLayout, R.id.item_label);
                                        if (textView3 != null) {
                                            i2 = R.id.detail_first_label;
                                            if (((TextView) com.bumptech.glide.d_2.k(inflateLayout, R.id.detail_first_label)) != null) {
                                                i2 = R.id.detail_first_value;
                                                TextView textView4 = (TextView) com.bumptech.glide.d_2.k(inflateLayout, R.id.detail_first_value);
                                                if (textView4 != null) {
                                                    // Reached only when every nested check passed; the
                                                    // label, divider and guideline results are checked
                                                    // for presence but only the value, icon and name
                                                    // views go into PlaceItemBinding.
                                                    return new PlaceViewHolder(this, new PlaceItemBinding((ConstraintLayout) inflateLayout, textView, textView2, imageView, textView3, textView4));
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
        // Reached from any failed check; getResourceName turns the stored id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout.getResources().getResourceName(i2)));
    }

    public PlaceListAdapter(ArrayList arrayList, DeviceEventListener deviceEventListener, int i, int i2) {
        super(arrayList, deviceEventListener, i, i2);
    }
}
