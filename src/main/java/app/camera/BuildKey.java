/*
 * Orders vendor-library versions by major, then minor. The two constants are fixed thresholds that
 * are compared against through compareTo.
 */
package app.camera;

/** A version of the camera-extensions vendor library, and the versions devices need. */
public final class BuildKey {
    /** Pixel 5 (redfin) needs at least this version. */
    public static final BuildKey REDFIN_LIMIT = new BuildKey(1, 2);
    /** Motorola devices need a version above this one. */
    public static final BuildKey MOTOROLA_LIMIT = new BuildKey(1, 1);

    public final int major;
    public final int minor;

    public BuildKey(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public int compareTo(BuildKey other) {
        // Major decides unless the two are equal. For example, 1.2 against 1.1 is positive on
        // minors, and 2.0 against 1.9 is positive on majors alone. The result is negative, zero or
        // positive as Integer.compare gives it.
        return major != other.major ? Integer.compare(major, other.major) : Integer.compare(minor, other.minor);
    }
}
