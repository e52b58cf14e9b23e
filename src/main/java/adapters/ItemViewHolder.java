/*
 * Holds one check row: the constructor finds the name and check views once and gives the whole row
 * a ClickHandler built from this holder and clickKind, and bind fills the views from a
 * ComparableItem each time the row is reused.
 */
package adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

import app.notificationhistory.ClickHandler;
import items.ItemAdapterBase;
import model2.ComparableItem;

/** A reading row (item_check_row): its name, and a check that shows whether it is visible. */
public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapterBase adapter;
    public final TextView nameText;
    public final CheckBox checkState;

    /** clickKind is the ClickHandler kind for the adapter this row belongs to. */
    public ItemViewHolder(View view, ItemAdapterBase adapter, int clickKind) {
        super(view);
        this.adapter = adapter;
        this.nameText = view.findViewById(R.id.name_text);
        this.checkState = view.findViewById(R.id.check_state);
        // The check only mirrors state, so making it unclickable lets a tap reach the row's
        // listener instead of toggling the box on its own.
        checkState.setClickable(false);
        view.setOnClickListener(new ClickHandler(this, clickKind));
    }

    public void bind(ComparableItem item) {
        nameText.setText(item.label);
        // Dashboard rows show whether the reading is pinned; live list rows whether it is shown.
        checkState.setChecked(adapter instanceof DashboardEditAdapter ? item.flagged : item.visible);
    }
}
