/*
 * Receives observed values and acts on them by kind. Kind 0 takes the alert list for
 * MonitoringModeFragment, sets the landscape grid's column count, updates the adapter and switches
 * between the list and the empty view. Any other kind takes a Boolean that may leave the screen.
 */
package app.alerts;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;

import com.dalbelix.kdex.fragment.realtime.monitor.MonitoringModeFragment;

import java.util.ArrayList;
import java.util.List;

public final class AlertObserver implements Observer {
    public final MonitoringModeFragment fragment;
    public final int kind;

    public AlertObserver(MonitoringModeFragment monMode, int i) {
        this.kind = i;
        this.fragment = monMode;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                List alertsList = (List) value;
                MonitoringModeFragment monMode = fragment;
                // Orientation 2 is landscape. isScrollPending is set here and cleared nowhere in
                // this code, so columns are chosen from the first list only: two or four items
                // give 2 columns, any other size gives 3.
                if (monMode.getResources().getConfiguration().orientation == 2 && !monMode.isScrollPending) {
                    monMode.isScrollPending = true;
                    int alertsListSize = alertsList.size();
                    if (alertsListSize == 2 || alertsListSize == 4) {
                        MonitoringModeFragment.spanCount = 2;
                    } else {
                        MonitoringModeFragment.spanCount = 3;
                    }
                    ((GridLayoutManager) monMode.binding.recyclerView.getLayoutManager()).setSpanCount(MonitoringModeFragment.spanCount);
                }
                // A new ArrayList is passed because ListAdapter ignores a submit of the list
                // instance it already holds.
                monMode.adapter.submitList(new ArrayList(alertsList));
                if (alertsList.isEmpty()) {
                    monMode.binding.recyclerView.setVisibility(View.GONE);
                    monMode.binding.emptyView.setVisibility(View.VISIBLE);
                    return;
                }
                monMode.binding.recyclerView.setVisibility(View.VISIBLE);
                monMode.binding.emptyView.setVisibility(View.GONE);
                return;
            default:
                // Only false leaves the screen; true is ignored.
                if (!((Boolean) value)) {
                    this.fragment.navController.popBackStack();
                    return;
                }
                return;
        }
    }
}
