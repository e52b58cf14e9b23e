/*
 * Interns models in an LruCache where each model is both key and value.
 */
package loaders;

import android.util.LruCache;

/** Keeps the most recently used loaded models, up to size entries, so that equal models are built once (as Glide's ModelCache). */
public final class LoaderCache {
    private final LruCache<Object, Object> cache;

    public LoaderCache(long size) {
        // size is narrowed to int and counts entries, since sizeOf is not overridden.
        this.cache = new LruCache<>((int) size);
    }

    /** The cached model equal to model, or model itself, now cached. */
    public Object intern(Object model) {
        Object cached = cache.get(model);
        // A hit returns the earlier equal instance and marks it most recently used. A null model
        // throws, because LruCache rejects null keys.
        if (cached != null) {
            return cached;
        }
        cache.put(model, model);
        return model;
    }
}
