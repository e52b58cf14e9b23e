/*
 * Handles a tap on a recent-location row: it moves the adapter's selection to this row, rebinds
 * the old and new rows, then hides the panel view of the LocationPickerFragment held as the
 * adapter's listener.
 */
package alerts;

import android.view.View;

import logging.AppLog;
import logging.Logger2;
import app.navigation.LocationPickerFragment;

public final class RecentLocationClickListener implements View.OnClickListener {
    public final SelectableStringAdapter adapter;
    public final int position;

    public RecentLocationClickListener(SelectableStringAdapter selectableStringAdapter, int i) {
        this.adapter = selectableStringAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ((Logger2) AppLog.logger).debug("Recent Location clicked", new Object[0]);
        SelectableStringAdapter selectableStringAdapter = this.adapter;
        int i = selectableStringAdapter.selectedPosition;
        int size = selectableStringAdapter.items.size();
        int i2 = this.position;
        // A position at or past the list size leaves the selection unchanged, but the panel is
        // still hidden.
        if (i2 < size) {
            selectableStringAdapter.selectedPosition = i2;
            // Both the previous and the new position are notified so each row is rebound; when
            // they are the same row it is rebound twice.
            selectableStringAdapter.notifyItemChanged(i);
            selectableStringAdapter.notifyItemChanged(i2);
        }
        view.getId();
        // The cast requires the adapter's listener to be a LocationPickerFragment.
        LocationPickerFragment locationPickerFragment = (LocationPickerFragment) selectableStringAdapter.listener;
        locationPickerFragment.binding.panelView.setVisibility(8);
    }
}
