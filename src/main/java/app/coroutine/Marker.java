/*
 * Sentinel objects identified by reference; symbol only shapes how the marker prints.
 */
package app.coroutine;

/**
 * A unique marker value that stands for a state (such as "no value yet") where null cannot serve;
 * markers are compared by identity.
 */
public final class Marker {
    public final String symbol;
    public final int kind;

    public Marker(String symbol, int kind) {
        this.symbol = symbol;
        this.kind = kind;
    }

    @Override
    public String toString() {
        // For example, Marker("EMPTY", 0) prints <EMPTY>.
        return "<" + symbol + ">";
    }
}
