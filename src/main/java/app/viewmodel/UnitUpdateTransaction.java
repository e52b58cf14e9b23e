/*
 * A Realm transaction that sets total to unitIndex on each CounterRecord whose masterFuCode equals
 * the given code. UnitSettingsViewModel.saveCustomUnits runs it through realm.S. When no record
 * matches, nothing changes.
 */
package app.viewmodel;

import app.model.realm.CounterRecord;
import io.realm.M_2;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public final class UnitUpdateTransaction implements M_2 {

    public final int masterFuCode;
    public final int unitIndex;

    public UnitUpdateTransaction(int fuCode, int unit) {
        this.masterFuCode = fuCode;
        this.unitIndex = unit;
    }

    @Override
    public final void l(Realm realm) {
        RealmQuery<CounterRecord> query = realm.b0(CounterRecord.class);
        query.g("masterFuCode", this.masterFuCode);
        RealmResults<CounterRecord> list = query.j();
        // The records are changed while the transaction is open, so they are written when it
        // commits.
        for (CounterRecord unitRecord : list) {
            unitRecord.setTotal(this.unitIndex);
        }
    }
}
