package app.navigation;

import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.viewmodel.ConnectionViewModel;
import app.viewmodel.DeviceDataCleaner;

import androidx.activity.result.ActivityResultCallback;

import com.dalbelix.kdex.fragment.DeviceSettingsFragment;
import com.dalbelix.kdex.managers.SharedStateHolder;

import compat.CompatHelper;
import device.DeviceInfo2;
import ui.DialogCallback;

import java.util.List;

/**
 * One object serves the settings screen as fragment result listener, dialog callback and
 * permission callback.
 */
public final class DeviceSettingsCallbacks
  implements FragmentResultListener, DialogCallback, ActivityResultCallback
{
  public final DeviceSettingsFragment fragment;

  public DeviceSettingsCallbacks(DeviceSettingsFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onFragmentResult(String key, Bundle result)
  {
    // The request key is ignored; every result delivered here adds the photo named under
    // "PHOTO_URI".
    fragment.addPhoto(result.getString("PHOTO_URI"));
  }

  @Override
  public void onActivityResult(Object obj)
  {
    @SuppressWarnings("unchecked")
    List<Uri> photoUris = (List<Uri>) obj;
    // A null or empty selection does nothing.
    if (photoUris == null || photoUris.isEmpty()) return;
    for (Uri uri : photoUris) {
      // Each URI is copied to the cache first, and the cache path, not the original URI, is what
      // gets added.
      String photoPath = CompatHelper.copyUriToCache(fragment.getContext(), uri);
      if (photoPath == null) continue;
      fragment.addPhoto(photoPath);
    }
  }

  /**
   * Removes the device's stored data, disconnects it and leaves the screen.
   */
  @Override
  public void onPositive()
  {
    ConnectionViewModel vm = fragment.viewModel;
    String address = fragment.device.address;
    // Stored data is cleared before disconnecting and removing the device; leaving the screen
    // comes last.
    vm.dataManager.deleteDeviceData();
    vm.realm.S(new DeviceDataCleaner(address, 0));
    // Disconnect the device if it is still connected.
    DeviceInfo2 deviceInfo2 = fragment.device;
    if (deviceInfo2.connected)
      deviceInfo2.disconnect();
    // Drop the device from the shared list.
    SharedStateHolder holder = SharedStateHolder.getInstance();
    // Removal locks the holder instance, so other code using this list must lock the same object.
    synchronized (holder) {
      ((List) holder.primary).remove(deviceInfo2);
    }
    fragment.navController.popBackStack();
  }

  /**
   * Rejecting the dialog changes nothing.
   */
  @Override
  public void onNegative()
  {}

  /**
   * The neutral button needs no action here.
   */
  @Override
  public void onNeutral()
  {}
}
