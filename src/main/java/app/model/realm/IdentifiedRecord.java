package app.model.realm;

import io.realm.RealmModel;

/**
 * Implemented by ItemRecord (title, updatedAt), AccountRecord (username, revision) and
 * EventItemSingle (deviceId, snapTime).
 */
public interface IdentifiedRecord extends RealmModel {
    String getIdentifier();

    long getVersion();
}
