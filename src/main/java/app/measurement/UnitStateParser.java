/*
 * Linear scan over the three states for a matching code; '1' gives GRANTED, while an unknown
 * character gives UNINITIALIZED, never an error.
 */
package app.measurement;

/** Stands in for the missing app.measurement.UnitStateParser: reads a UnitState from its code. */
public final class UnitStateParser {
    private UnitStateParser() {
    }

    public static UnitState charToUnit(char code) {
        for (UnitState s : UnitState.values()) {
            if (s.code == code) return s;
        }
        return UnitState.UNINITIALIZED;
    }
}
