/*
 * Handles the picker's toolbar menu and a confirmation dialog for the same LocationPickerFragment.
 * On save it chooses which address to return, sends it through sendResult, and records it in the
 * fragment's Realm. A positive answer to the dialog runs a Realm transaction and hides the
 * saved-addresses section.
 */
package app.navigation;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import alerts.SelectableStringAdapter;
import app.data.realm.DataListBase;
import app.sync.MultiTaskRunner;
import app.viewmodel.DeviceDataCleaner;
import com.dalbelix.kdex.R;
import repository.RealmRepository;
import tasks.SimpleTransaction;
import ui.DialogCallback;

public final class MenuActionHandler implements DialogCallback, Toolbar.OnMenuItemClickListener {

    public final LocationPickerFragment owner;

    public MenuActionHandler(LocationPickerFragment host) {
        this.owner = host;
    }


    @Override
    public boolean onMenuItemClick(MenuItem item) {
        LocationPickerFragment fragment = this.owner;
        int id = item.getItemId();
        if (id == R.id.menu_save_item) {
            String exact_address = null;

            SelectableStringAdapter adapter = fragment.addressAdapter;
            String sel_addr = null;
            // A selection counts only when selectedPosition lies inside the item list, so a
            // negative or out-of-range index yields no saved address.
            if (adapter.selectedPosition >= 0 && adapter.selectedPosition < adapter.items.size()) {
                sel_addr = (String) adapter.items.get(adapter.selectedPosition);
            }

            if (fragment.hasTextInput) {
                exact_address = fragment.binding.addressText.getText().toString();
            }

            // A saved selection wins over typed text. The coordinates sent are the fragment's
            // current latitude and longitude.
            if (null != sel_addr) {
                fragment.sendResult(sel_addr, fragment.latitude, fragment.longitude);
                ((io.realm.N_2) ((DataListBase) fragment.realmHolder.target).realm).S(new DeviceDataCleaner(sel_addr, 3));
            } else if (fragment.binding.addressIcon.getVisibility() == View.VISIBLE) {
                // Without a selection, the typed address is used only while the address icon is
                // visible. It is written to Realm only when non-null; for example, hasTextInput
                // false leaves exact_address null and nothing is stored.
                fragment.sendResult(exact_address, fragment.latitude, fragment.longitude);
                if (exact_address != null) {
                    RealmRepository repository = (DataListBase) fragment.realmHolder.target;
                    ((io.realm.N_2) repository.realm).S(new MultiTaskRunner(19, repository, exact_address));
                }
            } else {
                // Otherwise a result with no address and zero coordinates is still sent, which
                // also dismisses the dialog.
                fragment.sendResult(null, 0, 0);
            }
        }
        // Every menu item click is reported as handled.
        return true;
    }


    @Override
    public void onPositive() {
        LocationPickerFragment fragment = this.owner;
        ((io.realm.N_2) ((DataListBase) fragment.realmHolder.target).realm).S(new SimpleTransaction(1));
        // INVISIBLE hides the section but keeps its space in the layout.
        fragment.binding.savedAddressesLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onNeutral() {

    }

    @Override
    public void onNegative() {

    }
}
