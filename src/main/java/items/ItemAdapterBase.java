/*
 * Keeps the caller's list itself rather than a copy, so moveItem changes that same list, and the
 * list must be mutable. Row views are left to subclasses.
 */
package items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Base of the editable reading lists (the live list and the dashboard edit screen): holds the
 * rows, tells actionListener which row was tapped, and moves a row when it is dragged.
 */
public abstract class ItemAdapterBase extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Told of a tapped row: its entry and its position. */
    public interface OnItemClickListener {
        void onItemClick(Object item, int position);
    }

    public final List items;
    public OnItemClickListener actionListener;

    protected ItemAdapterBase(List items) {
        this.items = items;
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** Moves the row at from to to, the others keeping their order. */
    public void moveItem(int from, int to) {
        // Example: for [A, B, C, D] with from 0 and to 2, removing A gives [B, C, D] and inserting
        // at 2 gives [B, C, A, D], matching notifyItemMoved(0, 2).
        items.add(to, items.remove(from));
        notifyItemMoved(from, to);
    }
}
