/*
 * Sets one boolean on a DeviceRecord already held by the transaction: online, active, rooted,
 * charging or paired for opcodes 0 to 4, and registered for any other opcode.
 */
package app.data.realm;

import app.model.realm.DeviceRecord;

import io.realm.M_2;
import io.realm.N_2;

public final class DeviceBooleanTransaction implements M_2 {
    public final boolean flag;
    public final DeviceRecord dev;
    public final int opcode;

    public DeviceBooleanTransaction(DeviceRecord dev, boolean flag, int id) {
        this.opcode = id;
        this.dev = dev;
        this.flag = flag;
    }

    @Override
    public final void l(N_2 realm) {
        // The realm argument is unused, and the write goes straight to dev, so a null dev throws
        // NullPointerException.
        switch (opcode) {
            case 0:
                dev.setOnline(flag);
                break;
            case 1:
                dev.setActive(flag);
                break;
            case 2:
                dev.setRooted(flag);
                break;
            case 3:
                dev.setCharging(flag);
                break;
            case 4:
                dev.setPaired(flag);
                break;
            default:
                dev.setRegistered(flag);
                break;
        }

    }
}
