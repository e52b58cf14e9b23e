/*
 * Base class that holds the single store, which subclasses alias and open.
 */
package repository;

/**
 * Stands in for the missing repository.DeviceSyncController: holds the device store (a Realm
 * session for the stored device records) that keeps scanned device names in sync.
 */
public class DeviceSyncController {
    /**
     * Starts with no realm set; DeviceRepository.open fills it in.
     */
    public final app.data.realm.DeviceRepository store = new app.data.realm.DeviceRepository();
}
