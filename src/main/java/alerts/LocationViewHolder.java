/*
 * Holds a location row's address text and icon, looked up by id when the holder is created; a
 * missing id leaves its field null.
 */
package alerts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.dalbelix.kdex.R;

public final class LocationViewHolder extends RecyclerView.ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;

    public LocationViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.address_text);
        this.iconView = (ImageView) view.findViewById(R.id.location_item_icon);
    }
}
