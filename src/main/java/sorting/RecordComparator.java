/*
 * Compares records by getVersion alone through Long.compare, which cannot overflow as subtracting
 * two longs can. Equal versions give 0, so a stable sort keeps their existing order.
 */
package sorting;

import app.model.realm.IdentifiedRecord;

import java.util.Comparator;

/**
 * Orders stored records (sessions, snapshots, logs) oldest first, by their start time
 * (getVersion, epoch seconds). kind is the sort the caller asked for; 7 is the export's.
 */
public final class RecordComparator implements Comparator<IdentifiedRecord> {
    public final int kind;

    public RecordComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(IdentifiedRecord a, IdentifiedRecord b) {
        return Long.compare(a.getVersion(), b.getVersion());
    }
}
