/*
 * Makes the long-pressed alert row the single selection of the manage-alerts list. Any previously
 * selected row is cleared and redrawn, then the pressed row is recorded and redrawn. The long
 * press counts as handled only when the adapter has a fragment.
 */
package alerts;

import android.view.View;

import com.dalbelix.kdex.fragment.ManageAlertsFragment;

import app.alerts2.ZoneAlertAdapter;
import model2.ExtendedItem;

public final class AlertLongClickListener implements View.OnLongClickListener {

    public final AlertViewHolder3 owner;

    public AlertLongClickListener(AlertViewHolder3 owner) {
        this.owner = owner;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean handled = false;
        AlertViewHolder3 holder = owner;
        ZoneAlertAdapter adapter = holder.adapter;
        ManageAlertsFragment fragment = (ManageAlertsFragment) adapter.fragment;
        if (fragment != null) {
            int position = holder.getBindingAdapterPosition();
            // A row that is being removed reports -1. In that case no item is read, and -1 is
            // stored as the selection, which means no row is selected.
            ExtendedItem item = position >= 0 ? (ExtendedItem) adapter.items.get(position) : null;
            ManageAlertsFragment manageFragment = (ManageAlertsFragment) fragment;
            ZoneAlertAdapter manageAdapter = manageFragment.adapter;
            if (manageAdapter != null) {
                int i = manageAdapter.selectedPosition;
                // Clearing before setting means that long-pressing the row that is already
                // selected redraws it twice and leaves it selected.
                if (i >= 0) {
                    manageAdapter.selectedPosition = -1;
                    manageAdapter.notifyItemChanged(i);
                }
                manageAdapter = manageFragment.adapter;
                manageAdapter.selectedPosition = position;
                manageAdapter.notifyItemChanged(position);
            }
            handled = true;
        }
        return handled;
    }
}
