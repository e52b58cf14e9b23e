/*
 * Keeps the adapter and the title view, which is looked up once by id so DashboardEditAdapter can
 * set the title; the layout must contain that id. Clicks on the whole row go to a ClickHandler
 * built from this holder and kind 9.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

import app.notificationhistory.ClickHandler;
import items.ItemAdapterBase;

/** A section title row (item_list_header) in the dashboard edit list. */
public final class HeaderViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapterBase adapter;
    public final TextView headerText;

    public HeaderViewHolder(View view, ItemAdapterBase adapter) {
        super(view);
        this.adapter = adapter;
        this.headerText = view.findViewById(R.id.header_text);
        view.setOnClickListener(new ClickHandler(this, 9));
    }
}
