/*
 * Maps stored integer codes to alert kinds both ways: code on each constant, and fromCode to read
 * one back.
 */
package alerts;

/**
 * The kind of an alert set on a device measurement, as stored in the alert's type code: no alert,
 * a high (over-threshold) alert, a low (under-threshold) alert, or a flag-zone alert that follows
 * the device's zone level instead of a threshold.
 */
public enum AlertType {
    ALERT_NONE(0),
    ALERT_OVER(1),
    ALERT_UNDER(2),
    FLAG_ZONE(3);

    public final int code;

    AlertType(int code) {
        this.code = code;
    }

    /** The type stored under code; an unknown code is ALERT_NONE. */
    public static AlertType fromCode(int code) {
        // Linear search of the four constants; a code such as 7 or -1 matches none and falls to
        // the default below.
        for (AlertType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return ALERT_NONE;
    }
}
