/*
 * Writes one double into a held DeviceRecord: opcode 0 sets latitude and every other opcode sets
 * longitude.
 */
package app.data.realm;

import app.model.realm.DeviceRecord;

import io.realm.M_2;
import io.realm.N_2;

public final class DeviceDoubleTransaction implements M_2 {

    public final double value;
    public final DeviceRecord dev;
    public final int opcode;

    public DeviceDoubleTransaction(DeviceRecord device, double args, int id) {
        this.opcode = id;
        this.dev = device;
        this.value = args;
    }

    @Override
    public final void l(N_2 realm) {
        // The realm parameter is unused; for example, opcode 1 with 12.5 sets longitude to 12.5.
        switch (opcode) {
            case 0:
                dev.setLatitude(value);
                break;
            default:
                dev.setLongitude(value);
                break;
        }
    }
}
