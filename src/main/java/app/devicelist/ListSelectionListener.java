/*
 * Click handler for a device row's connect button: it checks the row is still bound, shows the
 * pending state, then passes the row's current adapter position to the devices screen.
 */
package app.devicelist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalbelix.kdex.fragment.DevicesFragment;

/**
 * The connect button of a device row: the row shows its pending state at once, and the devices
 * screen (the adapter's listener) toggles the device's connection. The position is read when the
 * click happens; an unbound holder (position -1) ignores the click.
 */
public final class ListSelectionListener implements View.OnClickListener {
    public final DeviceAdapter adapter;
    public final DeviceRow row;
    public final DeviceViewHolder viewHolder;
    public final RecyclerView.ViewHolder holder;

    public ListSelectionListener(DeviceAdapter adapter, DeviceRow row, DeviceViewHolder viewHolder, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.row = row;
        this.viewHolder = viewHolder;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, not at bind time, because rows can move after binding; an unbound
        // holder gives -1.
        int position = holder.getBindingAdapterPosition();
        // With no listener nobody acts on the click, so the pending state is not shown either.
        if (adapter.listener == null || position < 0) {
            return;
        }
        viewHolder.showPendingState();
        ((DevicesFragment) adapter.listener).onDeviceClicked(position);
    }
}
