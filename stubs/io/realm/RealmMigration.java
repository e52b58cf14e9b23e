package io.realm;

/**
 * Stand-in for Realm's io.realm.RealmMigration (set as the configuration's d). The in-memory store
 * starts empty at the configured schema version in every process, so no migration ever runs.
 */
public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
