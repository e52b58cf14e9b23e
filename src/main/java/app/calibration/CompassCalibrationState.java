/*
 * The screen compares ordinals, so reordering these constants changes which step it shows.
 */
package app.calibration;

/**
 * The steps of a compass calibration, in the order the calibration screen (FragmentObserver kind
 * 7) tells them apart by ordinal: not started, waiting for the meter, rotate the meter, failed,
 * complete.
 */
public enum CompassCalibrationState {
    IDLE,
    IN_PROGRESS,
    ROTATE,
    FAILED,
    COMPLETE
}
