/*
 * Holds index and value bounds. It also acts as a byte predicate that accepts arrays whose first
 * byte is 1.
 */
package app.state2;

import app.bytes.BytePredicate;

public final class ReadingBounds implements BytePredicate {
    public int maxIndex;
    public int minValue;
    public int maxValue;
    public int minIndex;

    @Override
    public boolean test(byte[] bytes) {
        // An empty array throws ArrayIndexOutOfBoundsException.
        return bytes[0] == 1;
    }
}
