/*
 * A single check that screens call on their hosting activity before they start a Bluetooth scan.
 */
package app.ble;

/**
 * An activity that can tell whether the app may scan for Bluetooth devices, and ask for it.
 * Screens reach the check through the host's hasScanPermissions (MainActivity).
 */
public interface ScanPermissionHost {
    boolean hasScanPermissions();
}
