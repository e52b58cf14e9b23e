/*
 * Callback that receives the address of a selected device.
 */
package app.navigation;

public interface DeviceAddressCallback {
    void onDeviceSelected(String deviceAddress);
}
