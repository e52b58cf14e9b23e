package device;

import android.content.Context;

import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;

/**
 * Stands in for the missing device.DeviceSession: the connected-meter model as seen by snapshot
 * code (every instance is a {@link DeviceInfo2}).
 */
public abstract class DeviceSession extends ConnectedDevice {
    protected DeviceSession(Context context, String name, String address, DeviceAppSettings settings) {
        super(context, name, address, settings);
    }
}
