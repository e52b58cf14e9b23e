/*
 * Keeps the adapter and the row's text view, which is looked up once by id so ItemAdapter can set
 * the note; the layout must contain that id. Clicks on the whole row go to a ClickHandler built
 * from this holder and kind 11.
 */
package adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

import app.notificationhistory.ClickHandler;
import items.ItemAdapterBase;

/** A closing note row (listitem_separator) in the live list. */
public final class FooterViewHolder extends RecyclerView.ViewHolder {
    public final ItemAdapterBase adapter;
    public final TextView text;

    public FooterViewHolder(View view, ItemAdapterBase adapter) {
        super(view);
        this.adapter = adapter;
        this.text = view.findViewById(R.id.text);
        view.setOnClickListener(new ClickHandler(this, 11));
    }
}
