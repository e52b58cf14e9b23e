/*
 * Writes one int into a field of the PreferenceRecord from realm.b0(PreferenceRecord.class).l().
 * The opcode picks cache size, batch size, timeout or max age for 0 to 3, and retry limit for any
 * other value.
 */
package app.data.realm;

import app.model.realm.PreferenceRecord;

import io.realm.M_2;
import io.realm.N_2;

public final class IntFieldTransaction implements M_2 {
    public final int number;
    public final int opcode;

    /**
     * Arguments come as value then opcode, the reverse of BooleanFieldTransaction's opcode then
     * flag.
     */
    public IntFieldTransaction(int number, int id) {
        this.opcode = id;
        this.number = number;
    }

    @Override
    public final void l(N_2 realm) {
        // Each case skips the write when the lookup yields null; for example,
        // IntFieldTransaction(3, 9) sets the retry limit to 3.
        switch (opcode) {
            case 0:
                PreferenceRecord Item = realm.b0(PreferenceRecord.class).l();
                if (Item != null) {
                    Item.setCacheSize(number);
                }
                break;
            case 1:
                PreferenceRecord item = realm.b0(PreferenceRecord.class).l();
                if (item != null) {
                    item.setBatchSize(number);
                }
                break;
            case 2:
                PreferenceRecord intFileds = realm.b0(PreferenceRecord.class).l();
                if (intFileds != null) {
                    intFileds.setTimeout(number);
                }
                break;
            case 3:
                PreferenceRecord intFiled = realm.b0(PreferenceRecord.class).l();
                if (intFiled != null) {
                    intFiled.setMaxAge(number);
                }
                break;
            default:
                PreferenceRecord fields = realm.b0(PreferenceRecord.class).l();
                if (fields != null) {
                    fields.setRetryLimit(number);
                }
                break;
        }
    }
}
