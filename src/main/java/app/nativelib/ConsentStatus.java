/*
 * of maps a nullable boolean to a status and fromCode maps a stored character back; an unknown
 * character falls back to UNINITIALIZED, the same as an absent value.
 */
package app.nativelib;

/** State of one consent; UNINITIALIZED means nothing was set. Serialized as its code. */
public enum ConsentStatus {
    UNINITIALIZED('-'),
    GRANTED('1'),
    DENIED('0');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }

    public static ConsentStatus of(Boolean value) {
        return value == null ? UNINITIALIZED : value ? GRANTED : DENIED;
    }

    public static ConsentStatus fromCode(char code) {
        for (ConsentStatus s : values()) if (s.code == code) return s;
        return UNINITIALIZED;
    }
}
