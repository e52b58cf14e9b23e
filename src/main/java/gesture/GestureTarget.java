package gesture;

/** What a device-orientation gesture (azimuth and pitch) is applied to. */
public interface GestureTarget {
}
