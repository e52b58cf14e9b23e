/*
 * One click handler serves three location picker buttons, chosen by the mode passed at
 * construction. Mode 0 asks for confirmation before deleting addresses and hands the answer to a
 * MenuActionHandler. Mode 1 shows the overlay and clears the address list selection. Any other
 * mode dismisses the picker.
 */
package app.navigation;

import android.view.View;

import com.dalbelix.kdex.managers.AlertDialogs;

import alerts.SelectableStringAdapter;
import com.dalbelix.kdex.R;

public final class DeviceListClickListener implements View.OnClickListener {

    public final int mode;
    public final LocationPickerFragment fragment;

    public DeviceListClickListener(LocationPickerFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        LocationPickerFragment picker = this.fragment;
        switch (this.mode) {
            case 0: {
                AlertDialogs.showConfirmDialog(picker.getContext(), picker.getString(R.string.delete_addresses_title), picker.getString(R.string.delete_addresses_message), picker.getString(R.string.action_delete), picker.getString(R.string.action_cancel), new MenuActionHandler(picker), R.style.alert_dialog_theme);
                break;
            }
            case 1: {
                picker.binding.overlay.setVisibility(View.VISIBLE);
                SelectableStringAdapter adapter = picker.addressAdapter;
                // The old position is kept before the reset to -1, so that row can be redrawn
                // without its selection.
                int prev = adapter.selectedPosition;
                adapter.selectedPosition = -1;
                adapter.notifyItemChanged(prev);
                break;
            }
            default: {
                // DialogFragment's private dismissInternal(false, false), which dismiss() runs.
                picker.dismiss();
                // The static instance is cleared only after the dialog is dismissed.
                LocationPickerFragment.instance = null;
                break;
            }
        }
    }
}
