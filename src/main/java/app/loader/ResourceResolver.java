/*
 * Maps a resource name to an integer id, with a variant taking a flag.
 */
package app.loader;

import android.content.Context;

public interface ResourceResolver {

    int getResourceId(Context context, String name);

    int resolveResourceId(Context context, String name, boolean required);
}
