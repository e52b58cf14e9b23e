package io.realm;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for Realm's RealmConfiguration.Builder (minified io.realm.Z_2): the app sets the fields
 * b (file name), c (schema version), d (migration) and k (allow writes on the UI thread), then
 * calls a() to build.
 */
public final class Z_2 {
    private final File directory;
    public String b = RealmConfiguration.DEFAULT_REALM_NAME;
    /**
     * Set directly. A negative version is not rejected here, unlike Realm's schemaVersion, which
     * throws IllegalArgumentException for it.
     */
    public long c;
    public RealmMigration d;
    public boolean k;

    public Z_2(Context context) {
        if (context == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        this.directory = context.getFilesDir();
    }

    public RealmConfiguration a() {
        if (b == null || b.isEmpty()) {
            throw new IllegalArgumentException("A non-empty filename must be provided");
        }
        return new RealmConfiguration(directory, b, c, d, k);
    }
}
