/*
 * Handles a long press on a selectable row. It flips the row's checkbox and updates the adapter's
 * selected positions at the holder's current position, then calls onSelectionChanged. It returns
 * false, leaving the press unhandled, when no callback exists or the row has no position.
 */
package alerts;

import android.view.View;

import app.camera.CameraSupport;
import app.model.realm.IdentifiedRecord;

public final class ItemLongClickListener implements View.OnLongClickListener{

 public final ItemViewHolder holder;
 public final SelectableAdapter adapter;

 public ItemLongClickListener(SelectableAdapter adapter,ItemViewHolder holder){
     this.adapter = adapter;
     this.holder = holder;
 }

    @Override
    public boolean onLongClick(View v) {
        SelectionCallback callback = adapter.selectionListener;
        if (callback == null) return false;
        // A row being removed has no position, and nothing is then selected.
        if (holder.getBindingAdapterPosition() < 0) return false;
        holder.binding.checkbox.toggle();

        // The same position read again here indexes both the selection map and the items list.
        CameraSupport.toggle(adapter.selectedPositions, holder.getBindingAdapterPosition());
        IdentifiedRecord selected = (IdentifiedRecord) adapter.items.get(holder.getBindingAdapterPosition());
        holder.getBindingAdapterPosition();

        callback.onSelectionChanged();

        return true;

    }}
