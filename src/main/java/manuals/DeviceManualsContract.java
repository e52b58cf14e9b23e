package manuals;

/**
 * The host of the device manuals list (DeviceManualsFragment), set as the list adapter's listener.
 * Nothing calls back through it yet.
 */
public interface DeviceManualsContract {
}
