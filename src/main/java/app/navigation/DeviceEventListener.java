/*
 * Callbacks that receive the item when a device is added or removed.
 */
package app.navigation;

import model2.BaseItem;

public interface DeviceEventListener {
    void onDeviceAdded(BaseItem item);
    void onDeviceRemoved(BaseItem item);
}
