/*
 * Rows come from the item_check_row layout. Binding shows the item's label, adds a second line
 * with primaryText when the item is an ExtraItem, and ticks the box from selectedItems. A tap goes
 * to listener with the item and its position, and the listener decides whether to call
 * toggleSelection; the row never changes the selection itself. Selection is keyed by adapter
 * position, not by item.
 */
package dashboard;

import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

import items.ItemAdapterBase;
import model2.ComparableItem;
import model2.ExtraItem;

import java.util.List;

/**
 * The custom dashboard editor's list: one row per dashboard reading (its name and device), which a
 * tap selects or deselects and a drag moves. selectedItems holds the selected positions.
 */
public final class SelectableAdapter extends ItemAdapterBase {
    public final SparseBooleanArray selectedItems = new SparseBooleanArray();
    public ItemClickListener listener;

    public SelectableAdapter(List items) {
        super(items);
    }

    /** Selects the row at position, or deselects it when it was selected, and redraws it. */
    public void toggleSelection(int position) {
        // An absent position reads as false. Deselecting deletes the key instead of storing false,
        // so selectedItems.size() counts only selected rows.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_row, parent, false);
        return new RowHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RowHolder row = (RowHolder) holder;
        ComparableItem item = (ComparableItem) getItem(position);
        String device = item instanceof ExtraItem ? ((ExtraItem) item).primaryText : null;
        row.nameText.setText(device == null ? item.label : item.label + "\n" + device);
        // The checked state is set on every bind, so a recycled view never keeps the tick from the
        // row it showed before.
        row.checkState.setChecked(selectedItems.get(position, false));
    }

    /** A row; a tap tells the listener, which decides the selection. */
    final class RowHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        final TextView nameText;
        final CheckBox checkState;

        RowHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.name_text);
            checkState = view.findViewById(R.id.check_state);
            // The box only displays state; since it is not clickable, it does not take the tap,
            // and the row's click listener handles it.
            checkState.setClickable(false);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION when the row is not bound to an adapter position; such taps are dropped,
            // as are taps made while no listener is set.
            int position = getBindingAdapterPosition();
            if (position != RecyclerView.NO_POSITION && listener != null) {
                listener.onSelectionChanged((ComparableItem) getItem(position), position);
            }
        }
    }
}
