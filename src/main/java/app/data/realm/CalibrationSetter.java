/*
 * Updates the TimingRecord that DeviceInfoLookup finds for a device id with a start hour, a
 * repeating flag, an end hour and an optional label.
 */
package app.data.realm;

import app.model.realm.TimingRecord;

import io.realm.M_2;
import io.realm.N_2;

public final class CalibrationSetter implements M_2 {
    public final DeviceInfoLookup infoLookup;
    public final String deviceId;
    public final int mode;
    public final boolean active;
    public final int level;
    public final String label;

    /**
     * Parameter names do not match the fields: level becomes mode, which is stored as the start
     * hour, and control becomes level, which is stored as the end hour.
     */
    public CalibrationSetter(DeviceInfoLookup infoLookup, String param, int level, boolean flag, int control, String text) {
        this.infoLookup = infoLookup;
        this.deviceId = param;
        this.mode = level;
        this.active = flag;
        this.level = control;
        this.label = text;
    }

    @Override
    public final void l(N_2 realm) {
        TimingRecord timing = this.infoLookup.findByDeviceId(deviceId);
        timing.setStartHour(mode);
        timing.setRepeating(active);
        timing.setEndHour(level);
        // A null or empty label leaves the stored label unchanged.
        if ((label != null) && !label.isEmpty()) {
            timing.setLabel(label);
        }
    }
}
