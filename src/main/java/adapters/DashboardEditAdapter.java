/*
 * Shows a mixed list held by ItemAdapterBase, choosing the row kind for each position from the
 * class of its entry. onCreateViewHolder inflates a title row or a check row for that type, and
 * onBindViewHolder fills the row from the same entry, so both methods depend on getItemViewType's
 * test.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

import items.ItemAdapterBase;
import model2.ComparableItem;

import java.util.List;

/** The dashboard edit list: String entries are section titles, the others reading rows. */
public final class DashboardEditAdapter extends ItemAdapterBase {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    public DashboardEditAdapter(List items) {
        super(items);
    }

    @Override
    public int getItemViewType(int position) {
        // Any non-String entry counts as an item and is later cast to ComparableItem, so an entry
        // of another class fails with ClassCastException when bound.
        return getItem(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderViewHolder(inflater.inflate(R.layout.item_list_header, parent, false), this);
        }
        // ClickHandler kind 8 is a reading row of this adapter.
        return new ItemViewHolder(inflater.inflate(R.layout.item_check_row, parent, false), this, 8);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, selects the binding; the two agree because
        // onCreateViewHolder built the holder for this position's type.
        if (holder instanceof HeaderViewHolder) {
            ((HeaderViewHolder) holder).headerText.setText((String) getItem(position));
        } else {
            ((ItemViewHolder) holder).bind((ComparableItem) getItem(position));
        }
    }
}
