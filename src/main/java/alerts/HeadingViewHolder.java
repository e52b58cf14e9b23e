/*
 * Binds a ScoredItem into a reading row, showing its three text values and an icon rotated to the
 * angle given by its weight.
 */
package alerts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemReadingBinding;
import app.util.AppUtils;
import model2.ScoredItem;

public final class HeadingViewHolder extends RecyclerView.ViewHolder {
    public final ItemReadingBinding binding;
    /**
     * Angle of the last rotation shown; it starts at 0, so the first animation turns from 0
     * degrees.
     */
    public float lastHeading;

    public HeadingViewHolder(ItemReadingBinding binding) {
        super(binding.root);
        this.binding = binding;
    }

    public final void bindHeading(ScoredItem item) {
        float angle = item.weight;
        // Only angles from 0 to 360 inclusive show the icon. Other values hide it and leave
        // lastHeading unchanged, so the next valid angle animates from the last valid one.
        if (angle >= 0.0F && angle <= 360.0F) {
            binding.icon.setVisibility(View.VISIBLE);
            AppUtils.animateRotation(binding.icon, this.lastHeading, angle);
            this.lastHeading = angle;
        } else {
            binding.icon.setVisibility(View.GONE);
        }

        binding.title.setText(item.group);
        binding.status.setText(item.region);
        binding.unit.setText(item.zone);
    }
}
