/*
 * A comparator that orders by the int size field using Integer.compare, which cannot overflow the
 * way subtracting could. Equal sizes compare as 0.
 */
package app.tasks;

import java.util.Comparator;

import thermal.units.QuantityDef;

/** Orders quantities by their display order (QuantityDef.size), lowest first. */
public final class NavDirectionsRange implements Comparator<QuantityDef> {
    public final int kind;

    public NavDirectionsRange(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(QuantityDef a, QuantityDef b) {
        return Integer.compare(a.size, b.size);
    }
}
