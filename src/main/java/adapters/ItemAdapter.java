/*
 * Shows the entries held by ItemAdapterBase, choosing the row kind for each position from the
 * class of its entry. onCreateViewHolder inflates a note row or a check row for that type, and
 * onBindViewHolder fills the row from the same entry, so both depend on getItemViewType's test.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

import items.ItemAdapterBase;
import model2.ComparableItem;

import java.util.List;

/** The live list: reading rows, and String entries shown as closing notes. */
public final class ItemAdapter extends ItemAdapterBase {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;

    public ItemAdapter(List items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-String entry counts as an item and is later cast to ComparableItem, so another
        // class fails with ClassCastException at bind time.
        return getItem(position) instanceof String ? TYPE_FOOTER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_FOOTER) {
            return new FooterViewHolder(inflater.inflate(R.layout.listitem_separator, parent, false), this);
        }
        // ClickHandler kind 10 is a reading row of this adapter.
        return new ItemViewHolder(inflater.inflate(R.layout.item_check_row, parent, false), this, 10);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, picks the binding; the two agree because
        // onCreateViewHolder chose the holder from this position's type.
        if (holder instanceof FooterViewHolder) {
            ((FooterViewHolder) holder).text.setText((String) getItem(position));
        } else {
            ((ItemViewHolder) holder).bind((ComparableItem) getItem(position));
        }
    }
}
