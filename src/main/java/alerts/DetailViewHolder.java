/*
 * Row holder for ItemListAdapter's detail rows; onCreateViewHolder assigns its binding right after
 * construction, before any bind.
 */
package alerts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.DetailItemBinding;

public final class DetailViewHolder extends RecyclerView.ViewHolder {
    public DetailItemBinding binding;

    public DetailViewHolder(View view) {
        super(view);
    }
}
