/*
 * Handles clicks on a device row's connected view and secondary button. Mode 0 navigates to the
 * device settings screen with the row's address in the bundle. Every other mode makes a connected
 * device current in SharedStateHolder and selects the stats tab. The holder's position is read at
 * click time, and the item is fetched through the DevicesFragment that adapter.listener must be.
 */
package app.devicelist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import com.dalbelix.kdex.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalbelix.kdex.fragment.DevicesFragment;
import com.dalbelix.kdex.managers.SharedStateHolder;

import device.DeviceInfo2;

import logging.AppLog;

import java.util.HashMap;

import ui.ListRefreshListener;

public final class DeviceClickListener implements View.OnClickListener {
  public final DeviceAdapter adapter;
  public final RecyclerView.ViewHolder holder;
  /**
   * 0 opens device details; 1 and any other value take the showConnectedDevice path.
   */
  public final int mode;
  
  public DeviceClickListener(DeviceAdapter paramNkDeviceAdapter, RecyclerView.ViewHolder paramViewHolder,int mode) {
    this.mode = mode;
    this.adapter = paramNkDeviceAdapter;
    this.holder = paramViewHolder;
  }
  
  private void openDeviceDetails(View view) {
    ListRefreshListener listener = this.adapter.listener;
    // A position of -1, as while the list is changing, skips navigation, and so does a missing
    // listener.
    if (listener != null && this.holder.getBindingAdapterPosition() >= 0) {
      int i = this.holder.getBindingAdapterPosition();
      DevicesFragment nkDevicesPage = (DevicesFragment)listener;
      // A header at this position throws ClassCastException here, which this path does not catch.
      DeviceInfo2 device = (DeviceInfo2)nkDevicesPage.deviceAdapter.getItem(i);
      if (device != null) {
        HashMap<Object, Object> hashMap = new HashMap<Object, Object>();
        hashMap.put("deviceAddress", device.address);
        androidx.navigation.NavController navController = androidx.navigation.c_2.b(view);
        Bundle bundle = new Bundle();
        if (hashMap.containsKey("deviceAddress")) {
          bundle.putString("deviceAddress", (String)hashMap.get("deviceAddress"));
        } else {
          bundle.putString("deviceAddress", null);
        } 
        navController.navigate(R.id.action_devices_to_device_settings, bundle, null);
      } 
    } 
  }
  
  public void onClick(View paramView) {
  	switch (mode){
		case 0:
		    openDeviceDetails(paramView);
			break;
		case 1:
		default:
		    showConnectedDevice();
		    break;
	}
  	

  }
  
  /**
   * With no position check, -1 reaches getItem, which returns null, so nothing happens;
   * disconnected devices are ignored too.
   */
  private void showConnectedDevice() {
    ListRefreshListener listener1 = this.adapter.listener;
    if (listener1 != null) {
      int i = this.holder.getBindingAdapterPosition();
      DevicesFragment devicesFragment = (DevicesFragment)listener1;
      try {
        DeviceInfo2 device = (DeviceInfo2)devicesFragment.deviceAdapter.getItem(i);
        if (device != null && device.connected) {
          SharedStateHolder.getInstance().setCurrent(device);
          // getActivity is null once the fragment is detached, and the stats tab is selected only
          // when the bottom menu exists.
          if (devicesFragment.getActivity() != null) {
            BottomNavigationView bottomNavigationView = (BottomNavigationView) devicesFragment.getActivity().findViewById(R.id.bottom_menu);
            if (bottomNavigationView != null)
              bottomNavigationView.setSelectedItemId(R.id.stats); 
          } 
        } 
      } catch (ClassCastException classCastException) {
        Object[] arrayOfObject = new Object[1];
        arrayOfObject[0] = classCastException.getMessage();
        AppLog.logger.d("List item can't be cast to an NkDevice: %s", arrayOfObject);
      } 
    } 
  }
}
