package alerts;

/**
 * The screen told of taps on a calibration-history row of RecordsAdapter (the calibration history
 * screen; AlertClickListener kind 2 opens the tapped record from it).
 */
public interface RecordListener {
}
