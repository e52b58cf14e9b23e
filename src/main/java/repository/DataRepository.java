/*
 * Gives one caller a session on its own store object by filling and emptying that object's realm
 * field. Call open before use. close clears the field, so a repeated close does nothing.
 */
package repository;

import app.data.realm.DeviceRepository;

/**
 * A view model's own database session: open() takes a Realm instance for the calling thread into
 * storage, close() gives it back. Each user opens and closes its own.
 */
public final class DataRepository {
    /**
     * This is the app.data.realm class, not repository.DeviceRepository, which has the same simple
     * name.
     */
    public final DeviceRepository storage = new DeviceRepository();

    public void open() {
        storage.realm = io.realm.N_2.V();
    }

    public void close() {
        if (storage.realm != null) {
            storage.realm.close();
            storage.realm = null;
        }
    }
}
