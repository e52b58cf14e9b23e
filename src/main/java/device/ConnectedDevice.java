/*
 * Gives the inherited alert holder a second name, alertsState, for callers that expect that field.
 */
package device;

import android.content.Context;

import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;

/**
 * Stands in for the missing device.ConnectedDevice: the connected-meter model as seen by the
 * alert editor and compass calibration (every instance is a {@link DeviceInfo2}).
 */
public abstract class ConnectedDevice extends DeviceInfo {
    /** The device's alert definitions (same object as alertEvents). */
    public final AlertEvents alertsState = alertEvents;

    /**
     * Passes every argument straight to the DeviceInfo constructor.
     */
    protected ConnectedDevice(Context context, String name, String address, DeviceAppSettings settings) {
        super(context, name, address, settings);
    }
}
