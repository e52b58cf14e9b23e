/*
 * Keeps int-keyed values in two parallel arrays that start with 10 slots and are read by position.
 * size and valueAt read count and the values array as they stand.
 */
package app.collection;

/**
 * Values kept under int keys in key order (as androidx SparseArrayCompat): keys and values are
 * parallel arrays of which the first count entries are used; hasRemovals marks that removed
 * slots wait to be compacted.
 */
public class IndexedStore {
    public int[] keys = new int[10];
    public Object[] values = new Object[10];
    public int count;
    public boolean hasRemovals;

    /** The number of entries. */
    public int size() {
        return count;
    }

    /** The value of the index-th entry in key order; index must lie in 0..size()-1. */
    public Object valueAt(int index) {
        // Positions from count upward reach unused slots, and positions past the array length
        // throw.
        return values[index];
    }
}
