/*
 * Shows the given items in list order. It inflates item_more_menu once per holder and fills in the
 * icon, title and marker at bind time. The list is kept by reference, so changes to it need the
 * usual adapter notifications to appear.
 */
package moremenu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.R;

import java.util.List;

import app.alerts2.AlertClickListener;
import listeners.OnMoreMenuItemClickedListener;

/**
 * The More menu's rows. A tap goes to the row handler (AlertClickListener kind 10), which acts on
 * the row's menuId through listener, the hosting activity.
 */
public final class MoreMenuAdapter extends RecyclerView.Adapter<MoreMenuHolder> {
    public final List<MoreMenuItem> items;
    public OnMoreMenuItemClickedListener listener;

    public MoreMenuAdapter(List<MoreMenuItem> items, OnMoreMenuItemClickedListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public MoreMenuHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_menu, parent, false);
        return new MoreMenuHolder(view);
    }

    @Override
    public void onBindViewHolder(MoreMenuHolder holder, int position) {
        MoreMenuItem item = items.get(position);
        holder.icon.setImageResource(item.iconRes);
        holder.title.setText(item.title);
        // Both branches set the visibility, so a recycled holder never keeps an earlier row's
        // marker.
        holder.flag.setVisibility(item.flagged ? View.VISIBLE : View.GONE);
        // A new listener on each bind replaces the recycled row's old one. It receives this
        // adapter and the holder.
        holder.itemView.setOnClickListener(new AlertClickListener(10, this, holder));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
