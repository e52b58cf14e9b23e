/*
 * Each constant stores its code in the public final field code, which the constructor sets once.
 * All five codes differ.
 */
package measurement;

/**
 * Stands in for the missing measurement.HealthLevel: where a consent setting came from, with the
 * one-character code used in the encoded consent string.
 */
public enum HealthLevel {
    UNSET('-'),
    MANIFEST('2'),
    INITIALIZATION('3'),
    API('4'),
    TCF('6');

    public final char code;

    HealthLevel(char code) {
        this.code = code;
    }
}
