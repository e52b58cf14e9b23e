/*
 * Records the link state: DeviceConnection calls onLinkStateChanged with 0, 1 or 2 when connect(),
 * the timeout or disconnect() change the link, and this override stores the value in status.
 */
package device;

import android.content.Context;

import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;

/**
 * Stands in for the missing device.DeviceInfo: the connected-meter model as seen by export,
 * keep-alive and chart code (every instance is a {@link DeviceInfo2}). status is the link state:
 * 0 disconnected, 1 connecting, 2 connected (updated when the link changes through this model).
 */
public abstract class DeviceInfo extends DeviceConnection {
    public int status;

    protected DeviceInfo(Context context, String name, String address, DeviceAppSettings settings) {
        super(context, name, address, settings);
    }

    @Override
    protected void onLinkStateChanged(int state) {
        status = state;
    }
}
