/*
 * Toolbar menu handler for SelectDevicesFragment. Select-all replaces the adapter's selectedKeys
 * with a key taken from every item through ExtractorFunction(17), and deselect-all empties it.
 * Both refresh the whole adapter and switch which toolbar item the fragment shows, and
 * updateTitleAndActions runs after every click, whatever the item id.
 */
package app.navigation;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.SelectDevicesFragment;

import alerts.DeviceAdapter;

import app.alerts.ExtractorFunction;

import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

import java.util.ArrayList;
import java.util.Collection;

public final class SelectDevicesMenuListener implements Toolbar.OnMenuItemClickListener {
    public final SelectDevicesFragment fragment;

    public SelectDevicesMenuListener(SelectDevicesFragment deviceFragment) {
        this.fragment = deviceFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        SelectDevicesFragment deviceFragment = this.fragment;
        if (itemId == R.id.select_devices_menu_select_all) {
            DeviceAdapter deviceAdapter = deviceFragment.adapter;
            ArrayList list = deviceAdapter.selectedKeys;
            // Clearing first keeps keys chosen earlier from appearing twice after addAll.
            list.clear();
            list.addAll((Collection) Collection$_EL.stream(deviceAdapter.items).map(new ExtractorFunction(17)).collect(Collectors.toList()));
            // Every row's checked state may have changed, so the whole list is rebound.
            deviceAdapter.notifyDataSetChanged();
            deviceFragment.showSelectAllItem();
        } else if (itemId == R.id.select_devices_menu_deselect_all) {
            DeviceAdapter deviceAdapter2 = deviceFragment.adapter;
            deviceAdapter2.selectedKeys.clear();
            deviceAdapter2.notifyDataSetChanged();
            deviceFragment.showDeselectAllItem();
        }
        deviceFragment.updateTitleAndActions();
        // True is returned for all ids, so the click is always reported as handled.
        return true;
    }
}
