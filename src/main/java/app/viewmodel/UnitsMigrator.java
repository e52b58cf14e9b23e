/*
 * Reloads the owner's samples for the stored device and time range when a PreferenceRecord
 * changes, but only if changeSet.a accepts "unitsOfMeasureIdx", so other preference edits cause no
 * reload.
 */
package app.viewmodel;

import app.model.realm.PreferenceRecord;
import io.realm.n0_2;

public final class UnitsMigrator implements n0_2<PreferenceRecord> {
    public final BaseSampleViewModel owner;
    public final String deviceId;
    public final long start;
    public final long end;

    public UnitsMigrator(BaseSampleViewModel owner, String deviceId, long start, long end) {
        this.owner = owner;
        this.deviceId = deviceId;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void a(PreferenceRecord record, io.realm.internal.q_2 changeSet) {
        BaseSampleViewModel vm = this.owner;
        if (changeSet.a("unitsOfMeasureIdx")) {
            vm.loadSamples(this.start, this.end, this.deviceId);
        }

    }
}
