package io.realm;

import io.realm.internal.RealmProxyMediator;

import java.io.File;
import java.lang.reflect.Constructor;

/**
 * Stand-in for Realm's io.realm.RealmConfiguration, built by Z_2 (its Builder). canonicalPath
 * names the in-memory file, c is the short name the app reads it by. The schema comes from the
 * generated io.realm.DefaultRealmModuleMediator, loaded by name as Realm does.
 */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    public final String canonicalPath;
    public final String c;
    public final String realmFileName;
    public final long schemaVersion;
    public final RealmMigration migration;
    public final boolean allowWritesOnUiThread;
    private static RealmProxyMediator defaultMediator;

    RealmConfiguration(File directory, String realmFileName, long schemaVersion, RealmMigration migration,
            boolean allowWritesOnUiThread) {
        this.realmFileName = realmFileName;
        // Absolute, not canonical as in Realm, so symbolic links in the directory are not
        // resolved.
        this.canonicalPath = new File(directory, realmFileName).getAbsolutePath();
        this.c = canonicalPath;
        this.schemaVersion = schemaVersion;
        this.migration = migration;
        this.allowWritesOnUiThread = allowWritesOnUiThread;
    }

    public RealmProxyMediator getSchemaMediator() {
        synchronized (RealmConfiguration.class) {
            // One mediator is shared by every configuration, where Realm keeps each
            // configuration's own module mediator.
            if (defaultMediator == null) {
                try {
                    Constructor<?> constructor = Class.forName("io.realm.DefaultRealmModuleMediator").getDeclaredConstructors()[0];
                    constructor.setAccessible(true);
                    defaultMediator = (RealmProxyMediator) constructor.newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new io.realm.exceptions.RealmException("Could not find io.realm.DefaultRealmModuleMediator", e);
                }
            }
            return defaultMediator;
        }
    }

}
