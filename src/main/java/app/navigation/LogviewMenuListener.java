/*
 * Handles the log view toolbar. Reload asks the view model to reload. The require-location item
 * starts a location request for a rooted device record, and otherwise shows the current log at
 * once. The result listener is registered before the picker is shown, so that the get_location_req
 * result reaches LogviewResultHandler.
 */
package app.navigation;

import androidx.appcompat.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import app.model.realm.DeviceRecord;
import app.viewmodel.BaseSampleViewModel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.LogviewFragment;

/**
 * Handles the log view's menu item clicks.
 */
public final class LogviewMenuListener implements Toolbar.OnMenuItemClickListener
{
  public final LogviewFragment logviewFragment;

  public LogviewMenuListener(LogviewFragment fragment)
  {
    this.logviewFragment = fragment;
  }

  @Override
  public boolean onMenuItemClick(MenuItem item)
  {
    int id = item.getItemId();
    if (id == R.id.action_reload)
    {
      logviewFragment.viewModel.reload();
      return true;
    }
    else if (item.getItemId() == R.id.action_require_location)
    {
      BaseSampleViewModel vm = logviewFragment.viewModel;
      String address = vm.device.address;
      // A missing record counts as not rooted and takes the show-now branch.
      DeviceRecord deviceRecord = vm.realmHelper.devices.getDeviceRecord(address);

      // A rooted device record asks for the location first; the result comes back through "get_location_req".
      boolean isRooted = deviceRecord != null && deviceRecord.isRooted();
      if (isRooted)
      {
        logviewFragment.getActivity().getSupportFragmentManager().setFragmentResultListener("get_location_req",
          logviewFragment.getViewLifecycleOwner(), new LogviewResultHandler(logviewFragment));
        LocationPickerFragment.show(logviewFragment.getParentFragmentManager());
      }
      else //<- not a Rooted device
      {
        // Otherwise show the log right away
        logviewFragment.hasLoaded = true;
        vm.postCurrentLog();
        logviewFragment.binding.contentView.setVisibility(View.VISIBLE);
        logviewFragment.binding.placeholderView.setVisibility(View.GONE);
        logviewFragment.binding.messageView.setVisibility(View.GONE);
      }
      // Hidden in both branches, so the item cannot be chosen again until something makes it
      // visible.
      item.setVisible(false);
    }
    // Returns true for every item, matched or not, so every click is reported as handled.
    return true;
  }
}
