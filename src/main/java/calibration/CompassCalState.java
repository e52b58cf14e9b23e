package calibration;

/** How the meter's compass calibration ended, as its events report it. */
public enum CompassCalState {
    STOPPED,
    FINISHED,
    FAILED
}
