/*
 * Lists strings, copied from the given list at construction, as location rows. Only the row at
 * selectedPosition shows its icon, and -1 selects none. Each bind attaches a
 * RecentLocationClickListener that carries this adapter and the row's position.
 */
package alerts;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

import app.camera.CameraSupport;
import ui.ItemClickCallback;

import java.util.ArrayList;
import java.util.List;

public final class SelectableStringAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final ItemClickCallback listener;
    public final ArrayList items;
    public int selectedPosition = -1;

    public SelectableStringAdapter(List locations, ItemClickCallback listener) {
        items = new ArrayList<>();
        items.addAll(locations);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = CameraSupport.inflateLayout(parent, R.layout.list_item_location, parent, false);
        return new LocationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        LocationViewHolder locationViewHolder = (LocationViewHolder) holder;
        if (position < items.size()) {
            String location = (String) items.get(position);
            // Example: with selectedPosition 2, row 2 shows its icon and every other row hides it
            // without keeping its space.
            boolean selected = (position == selectedPosition);
            locationViewHolder.titleView.setText(location);
            int visibility = selected ? View.VISIBLE : View.GONE;
            locationViewHolder.iconView.setVisibility(visibility);
        }
        locationViewHolder.titleView.setText((String) items.get(position));
        // The position is captured at bind time, so each listener holds the row's position as of
        // its last bind.
        locationViewHolder.itemView.setOnClickListener(new RecentLocationClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
