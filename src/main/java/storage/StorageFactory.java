/*
 * Returns Context.getCacheDir, a directory the system may empty when storage runs low.
 */
package storage;

import android.content.Context;

import java.io.File;

/** Where the app keeps data it can rebuild. */
public final class StorageFactory {
    private StorageFactory() {}

    /** The app's cache directory. */
    public static File create(Context context) {
        return context.getCacheDir();
    }
}
