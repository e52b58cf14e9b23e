/*
 * Fills an alert header row from an AlertItem: the item's weight turns a direction arrow, animated
 * from the last angle shown, and the text views get a grid label with styled first characters, the
 * region and the zone.
 */
package app.alerts;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

import app.binding.AlertHeaderBinding;
import app.util.AppUtils;
import app.util2.ColoredSizeSpan;
import app.util2.TypefaceSpan;

public final class AlertViewHolder extends RecyclerView.ViewHolder {
    public final AlertHeaderBinding binding;
    /**
     * Last angle shown on the arrow, used as the start of the next rotation; it starts at 0 and
     * changes only when the arrow is shown.
     */
    public float bearing;
    public final AlertAdapter adapter;

    public AlertViewHolder(AlertAdapter adapter, AlertHeaderBinding alertItemBinding) {
        super(alertItemBinding.root);
        this.adapter = adapter;
        this.binding = alertItemBinding;
    }

    public final void bind(AlertItem alertItem) {
        float bearing = alertItem.weight;
        AlertHeaderBinding alertItemBinding = this.binding;
        // A weight outside 0 to 360, such as -1, hides the arrow and keeps the stored angle, so
        // the next valid weight animates from the last angle that was shown.
        if (bearing >= 0.0f && bearing <= 360.0f) {
            alertItemBinding.arrow.setVisibility(View.VISIBLE);
            AppUtils.animateRotation(alertItemBinding.arrow, this.bearing, bearing);
            this.bearing = bearing;
        } else {
            alertItemBinding.arrow.setVisibility(View.GONE);
        }
        Context context = alertItemBinding.valueText.getContext();
        String bearingGrid = context.getString(R.string.nearby_grid) + " " + alertItem.group;
        Typeface typeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
        SpannableString spannableString = new SpannableString(bearingGrid);
        // Both spans cover characters 0 to 3 with flag 33 (exclusive at both ends). The label is
        // the resource text, a space and the group, so the resource text needs at least three
        // characters or setSpan throws.
        spannableString.setSpan(new TypefaceSpan(typeface), 0, 4, 33);
        spannableString.setSpan(new ColoredSizeSpan(0.43f, context.getResources().getColor(R.color.nearby_big_text)), 0, 4, 33);
        alertItemBinding.valueText.setText(spannableString);

        alertItemBinding.subtitle.setText(alertItem.region);
        alertItemBinding.details.setText(alertItem.zone);
    }
}
