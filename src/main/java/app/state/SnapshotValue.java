/*
 * A result that stores a value together with a hash recorded when it was stored, so a later check
 * can detect an in-place change to that value.
 */
package app.state;

public final class SnapshotValue<T> extends SpecResult<T> {

    public final Object value;

    public final int valueHash;

    public SnapshotValue(Object value, int valueHash) {
        this.value = value;
        this.valueHash = valueHash;
    }

    public final void checkNotMutated() {
        Object obj = this.value;
        // A null value counts as hash 0. Only a changed hashCode is detected, and it throws
        // IllegalStateException.
        if ((obj != null ? obj.hashCode() : 0) != this.valueHash) {
            throw new IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.".toString());
        }
    }
}
