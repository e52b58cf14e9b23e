/*
 * Has two calls: query takes a projection and selection arguments but no selection or sort order,
 * and close releases the provider.
 */
package fonts;

import android.database.Cursor;
import android.net.Uri;

/** Queries a fonts content provider, then lets it go. */
public interface ContentQuery {
    Cursor query(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
