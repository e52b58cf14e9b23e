/*
 * Row holder for ItemListAdapter's header rows; onCreateViewHolder assigns its binding right after
 * construction, before any bind.
 */
package alerts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import binding.HeaderItemBinding;

public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public HeaderItemBinding binding;

    public HeaderViewHolder(View view) {
        super(view);
    }
}
