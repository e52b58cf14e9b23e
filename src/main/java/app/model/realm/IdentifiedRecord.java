package app.model.realm;

import io.realm.RealmModel;

/**
 * Implemented by ItemRecord (title, updatedAt) and AccountRecord (username, revision).
 */
public interface IdentifiedRecord extends RealmModel {
    String getIdentifier();

    long getVersion();
}
