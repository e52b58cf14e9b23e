package alerts;

/**
 * The live-readings grid screen as the AlertAdapter's item listener: a row click reaches the
 * screen's navController through it.
 */
public interface MonitorCallbacks {
}
