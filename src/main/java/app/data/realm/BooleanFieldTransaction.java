/*
 * Carries one boolean and an opcode, and when l runs it writes the boolean into one field of the
 * PreferenceRecord from realm.b0(PreferenceRecord.class).l(). The opcode picks the field: badge,
 * crash reports, vibrate, dark mode, analytics or sound for 0 to 5, and auto-sync for any other
 * value.
 */
package app.data.realm;

import app.model.realm.PreferenceRecord;

import io.realm.M_2;
import io.realm.N_2;

public final class BooleanFieldTransaction implements M_2 {
    public final boolean flag;
    public final int opcode;

    public BooleanFieldTransaction(int id, boolean flag) {
        this.opcode = id;
        this.flag = flag;
    }

    @Override
    public final void l(N_2 realm) {
        // Every case repeats the lookup and does nothing when it yields null, so running this
        // before any PreferenceRecord exists writes nothing.
        switch (opcode) {
            case 0:
                PreferenceRecord realmItem = realm.b0(PreferenceRecord.class).l();
                if (realmItem != null) {
                    realmItem.setBadge(flag);
                }
                break;
            case 1:
                PreferenceRecord item = realm.b0(PreferenceRecord.class).l();
                if (item != null) {
                    item.setCrashReports(flag);
                }
                break;
            case 2:
                PreferenceRecord finalItem = realm.b0(PreferenceRecord.class).l();
                if (finalItem != null) {
                    finalItem.setVibrate(flag);
                }
                break;
            case 3:
                PreferenceRecord listItem = realm.b0(PreferenceRecord.class).l();
                if (listItem != null) {
                    listItem.setDarkMode(flag);
                }
                break;
            case 4:
                PreferenceRecord preferenceRealmItem = realm.b0(PreferenceRecord.class).l();
                if (preferenceRealmItem != null) {
                    preferenceRealmItem.setAnalytics(flag);
                }
                break;
            case 5:
                PreferenceRecord prefItem = realm.b0(PreferenceRecord.class).l();
                if (prefItem != null) {
                    prefItem.setSound(flag);
                }
                break;
            // Any opcode outside 0 to 5 lands here, negatives included, so opcode 6 or -1 both set
            // auto-sync.
            default:
                PreferenceRecord Item = realm.b0(PreferenceRecord.class).l();
                if (Item != null) {
                    Item.setAutoSync(flag);
                }
                break;
        }
    }
}
