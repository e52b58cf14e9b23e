/*
 * Exposes the inherited device's current readings through a units member for callers that read
 * them that way.
 */
package device;

import android.content.Context;

import com.dalbelix.kdex.appsettings.pojo.DeviceAppSettings;

import java.util.List;

import thermal.units.MeasurementUnits;

/**
 * Stands in for the missing device.ConnectionMngrState: the connected-meter model as seen by the
 * add-alert screen (every instance is a {@link DeviceInfo2}); units.get() lists the device's
 * current measurements.
 */
public abstract class ConnectionMngrState extends DeviceSession {
    public final Units units = new Units();

    protected ConnectionMngrState(Context context, String name, String address, DeviceAppSettings settings) {
        super(context, name, address, settings);
    }

    /** The device's current measurements. */
    public final class Units {
        public List<MeasurementUnits> get() {
            // Returns a fresh empty list when alertList is null, so callers never get null;
            // otherwise it returns the readings list that alertList provides.
            return alertList == null ? new java.util.ArrayList<MeasurementUnits>() : alertList.getReadings();
        }
    }
}
