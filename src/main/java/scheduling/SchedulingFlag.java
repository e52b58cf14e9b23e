/*
 * Device conditions that a ConfigValue's flag set can require.
 */
package scheduling;

/** What the device must be doing before an upload of low priority runs. */
public enum SchedulingFlag {
    NETWORK_UNMETERED,
    DEVICE_IDLE,
    DEVICE_CHARGING
}
