package R7;

import app.model.realm.SessionRecord;
import io.realm.M_2;
import io.realm.Realm;

/**
 * Stands in for an R8-merged realm transaction under its minified name R7.x_2, written from its
 * caller (alerts.AlertClickListener3): kind 1 deletes the stored alert records (SessionRecord)
 * named X, after the device record's alert list has dropped them.
 */
public final class x_2 implements M_2 {
    public final Object X;
    public final int kind;

    public x_2(Object value, int kind) {
        this.X = value;
        this.kind = kind;
    }

    @Override
    public void l(Realm realm) {
        // the alert id (SessionRecord.name) is stored as AlertSetupDbm.alertId
        realm.b0(SessionRecord.class).i("alertId", (String) X).j().d();
    }
}
