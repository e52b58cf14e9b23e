/*
 * A contract for loading named resources with a resolver and returning a ResourceCounts result.
 */
package app.loader;

import android.content.Context;

public interface ResourceLoader {

    ResourceCounts loadResources(Context context, String name, ResourceResolver resolver);
}
