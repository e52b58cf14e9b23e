/*
 * Holds one selectable row's binding and the adapter that created it; the adapter is used to reach
 * items and selection during binding. bindSubtitle fills the subtitle from a location.
 */
package alerts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import databinding.SelectableItemBinding;
import app.model.realm.LocationRecord;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final SelectableItemBinding binding;
    public final SelectableAdapter owner;

    public ItemViewHolder(SelectableAdapter adapter, SelectableItemBinding b) {
        super(b.root);
        this.binding = b;
        this.owner = adapter;
    }

    public void bindSubtitle(LocationRecord location) {
        String c = location.getCity();
        String country = location.getCountry();
        // City wins over country, and empty counts as missing. For example, an empty city with a
        // non-empty country shows the country, and both empty hides the subtitle.
        if (c != null && !c.isEmpty()) {
            binding.subtitle.setVisibility(View.VISIBLE);
            binding.subtitle.setText(c);
        } else if (country != null && !country.isEmpty()) {
            binding.subtitle.setVisibility(View.VISIBLE);
            binding.subtitle.setText(country);
        } else {
            binding.subtitle.setVisibility(View.GONE);
        }
    }

}
