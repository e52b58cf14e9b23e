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

import java.util.ArrayList;

/**
 * Row adapter for DetailedEntry items.
 */
public final class PlaceListAdapter extends AbstractItemAdapter {
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final PlaceViewHolder placeViewHolder = (PlaceViewHolder) viewHolder;
        DetailedEntry detailedEntry = (DetailedEntry) placeViewHolder.owner.items.get(i);
        PlaceItemBinding placeItemBinding = placeViewHolder.binding;
        TextView textView = placeItemBinding.name;
        ImageView imageView = placeItemBinding.icon;
        String str = detailedEntry.label;
        String str2 = detailedEntry.code;
        // The unit part is used only when unit is non-null and non-empty. Otherwise the bare name
        // is shown.
        textView.setText(str2 != null && !str2.isEmpty() ? com.google.android.libraries.places.internal.b_2.l(str, " (", str2, ")") : str);
        placeItemBinding.label1.setText(detailedEntry.startText);
        placeItemBinding.label3.setText(detailedEntry.endText);
        placeItemBinding.label2.setText(detailedEntry.label4);
        // Recycled rows can carry the start drawable from an earlier highlighted item, so the else
        // branch clears it.
        if (detailedEntry.selected) {
            Resources resources = textView.getResources();
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(androidx.core.content.res.ResourcesCompat.getDrawable(resources, 2131230846, null), null, null, null);
            textView.setCompoundDrawablePadding((int) textView.getResources().getDimension(2131166145));
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null);
        }
        // If the icon cannot be loaded, the error is reported and a fallback image is shown, so
        // one bad entry does not stop the list from binding.
        try {
            imageView.setImageDrawable(MathAndTaskUtils.getDrawable(textView.getContext(), detailedEntry.depth));
        } catch (Exception e) {
            e.printStackTrace();
            AppLog.report(e);
            imageView.setImageResource(2131230961);
        }
        // A click listener is attached only when the adapter has a listener.
        if (this.listener != null) {
            placeViewHolder.itemView.setOnClickListener(new app.alerts2.AlertClickListener(7, this, placeViewHolder));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View inflateLayout = CameraSupport.inflateLayout(viewGroup, 2131558545, viewGroup, false);
        // i2 always holds the id being checked. When a check fails, the exception names the first
        // missing view rather than a generic one.
        int i2 = 2131361968;
        // Several views here are only required to exist and are not kept in the binding. A layout
        // without any of them still fails.
        if (((TextView) com.bumptech.glide.d_2.k(inflateLayout, 2131361968)) != null) {
            i2 = 2131361969;
            TextView textView = (TextView) com.bumptech.glide.d_2.k(inflateLayout, 2131361969);
            if (textView != null) {
                i2 = 2131362400;
                if (com.bumptech.glide.d_2.k(inflateLayout, 2131362400) != null) {
                    i2 = 2131362401;
                    if (((ImageView) com.bumptech.glide.d_2.k(inflateLayout, 2131362401)) != null) {
                        i2 = 2131362412;
                        if (((Guideline) com.bumptech.glide.d_2.k(inflateLayout, 2131362412)) != null) {
                            i2 = 2131362630;
                            if (((TextView) com.bumptech.glide.d_2.k(inflateLayout, 2131362630)) != null) {
                                i2 = 2131362631;
                                TextView textView2 = (TextView) com.bumptech.glide.d_2.k(inflateLayout, 2131362631);
                                if (textView2 != null) {
                                    i2 = 2131362634;
                                    ImageView imageView = (ImageView) com.bumptech.glide.d_2.k(inflateLayout, 2131362634);
                                    if (imageView != null) {
                                        i2 = 2131362636;
                                        TextView textView3 = (TextView) com.bumptech.glide.d_2.k(inflateLayout, 2131362636);
                                        if (textView3 != null) {
                                            i2 = 2131362656;
                                            if (((TextView) com.bumptech.glide.d_2.k(inflateLayout, 2131362656)) != null) {
                                                i2 = 2131362657;
                                                TextView textView4 = (TextView) com.bumptech.glide.d_2.k(inflateLayout, 2131362657);
                                                if (textView4 != null) {
                                                    // Binding argument order is root, then the views
                                                    // with ids ending 969, 631, 634, 636 and 657.
                                                    // Swapping any of them binds the wrong view.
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflateLayout.getResources().getResourceName(i2)));
    }

    public PlaceListAdapter(ArrayList arrayList, DeviceEventListener deviceEventListener, int i, int i2) {
        super(arrayList, deviceEventListener, i, i2);
    }
}
