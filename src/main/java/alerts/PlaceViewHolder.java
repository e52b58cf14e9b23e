/*
 * Pairs a place row's binding with the PlaceListAdapter that created it; the binding's root
 * becomes the item view, and onBindViewHolder reads items through owner.
 */
package alerts;

import androidx.recyclerview.widget.RecyclerView;

import binding.PlaceItemBinding;

public final class PlaceViewHolder extends RecyclerView.ViewHolder {
    public final PlaceListAdapter owner;
    public final PlaceItemBinding binding;

    public PlaceViewHolder(PlaceListAdapter placeListAdapter, PlaceItemBinding placeItemBinding) {
        super(placeItemBinding.root);
        this.owner = placeListAdapter;
        this.binding = placeItemBinding;
    }
}
