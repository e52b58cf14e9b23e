/*
 * Wires an ItemTouchHelper to an ItemAdapterBase. The helper asks getMovementFlags which gestures
 * a row allows, then calls onMove as a dragged row passes others, and the adapter's moveItem
 * reorders its rows.
 */
package items;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the rows of an ItemAdapterBase be reordered by long-press dragging up or down; rows can't
 * be swiped away.
 */
public final class ItemMoveCallback extends ItemTouchHelper.Callback {
    public final ItemAdapterBase adapter;

    public ItemMoveCallback(ItemAdapterBase adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags are UP or DOWN for every row, and swipe flags are 0, so the helper never
        // starts a swipe.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // The helper calls this once per row passed, so a drag from row 2 to row 4 reaches
        // moveItem as (2, 3) then (3, 4). Returning true keeps the helper tracking the row at its
        // new place.
        adapter.moveItem(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
