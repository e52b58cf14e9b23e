/*
 * Supplies the Realm schema migration, which logs each schema step and changes no data. The two
 * constructor values and the preferences field are kept for steps to use; migrate only writes the
 * constructor values to the log.
 */
package app.database;

import com.dalbelix.kdex.managers.PreferenceHolder;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

import timber.log.Timber;

/**
 * The database's schema migration (set on the Realm configuration in BaseActivity). The stored
 * data needs no conversion between the schema versions this build knows, so a migration only
 * records the step. The constructor takes the version to start counting from and whether data
 * may be dropped; the app passes (0, false).
 */
public final class LocalPrefsHolder implements RealmMigration {
    public final int baseVersion;
    public final boolean dropAllowed;
    /** The app's preferences, for steps that move values between them and the database. */
    public PreferenceHolder preferencesHelper;

    public LocalPrefsHolder(int baseVersion, boolean dropAllowed) {
        this.baseVersion = baseVersion;
        this.dropAllowed = dropAllowed;
    }

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Realm calls this when the stored schema version is below the configured one; for
        // example, 2 -> 3 logs one line and leaves the data as it is.
        Timber.i("Database schema %d -> %d (base %d, drop allowed %b)", oldVersion, newVersion, baseVersion, dropAllowed);
    }
}
