/*
 * Applies one string to a held DeviceRecord: opcode 0 sets firmware, opcode 2 sets vendor, opcode
 * 1 removes the string from events, and any other opcode adds it.
 */
package app.data.realm;

import app.model.realm.DeviceRecord;

import io.realm.M_2;
import io.realm.N_2;
import io.realm.e0_2;

public final class DeviceStringSetTransaction implements M_2 {

    public final String value;
    public final DeviceRecord dev;
    public final int opcode;

    public DeviceStringSetTransaction(DeviceRecord dev, String args, int id) {
        this.opcode = id;
        this.dev = dev;
        this.value = args;
    }

    @Override
    public final void l(N_2 realm) {
        switch (opcode) {
            case 0:
                dev.setFirmware(value);
                break;
            case 1:
                // When events is null, the removal is skipped and no collection is created.
                if (dev.getEvents() != null) {
                    dev.getEvents().remove(value);
                }
                break;
            case 2:
                dev.setVendor(value);
                break;
            default:
                // Adding creates the collection first when it is null, so the add below has a
                // target.
                if (dev.getEvents() == null) {
                    dev.setEvents(new e0_2<>());
                }
                dev.getEvents().add(value);
                break;
        }
    }
}
