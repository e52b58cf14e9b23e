/*
 * A mutable record for one linked pair of unit groups. kind is fixed when it is built, while the
 * group ids and the ranges array are filled in afterwards by whoever builds the table.
 */
package app.trie;

import app.typeparse.WeekFieldRule;

/**
 * Two unit groups whose units are switched together (for example temperature and temperature
 * difference): each range pairs a unit of fromUnit's group (startIndex) with the matching unit of
 * toUnit's group (length).
 */
public final class ConversionSet {
    public final int kind;
    public int fromUnit;
    public int toUnit;
    public WeekFieldRule[] ranges;

    public ConversionSet(int kind) {
        this.kind = kind;
    }
}
