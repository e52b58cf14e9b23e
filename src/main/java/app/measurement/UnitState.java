/*
 * Three states, each stored as one character; UnitStateParser maps a character back to its state.
 */
package app.measurement;

/** Stands in for the missing app.measurement.UnitState: a stored consent-like state with its one-character code. */
public enum UnitState {
    UNINITIALIZED('-'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    UnitState(char code) {
        this.code = code;
    }
}
