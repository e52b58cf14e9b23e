/*
 * Makes a new HttpUrlFetcher for each model, after turning the model into a GlideUrl and, when the
 * holder has a cache, interning it.
 */
package urlloaders;

import app.camera2.ContextHolder;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.HttpUrlFetcher;
import com.bumptech.glide.load.model.GlideUrl;

import loaders.Loader;
import loaders.LoaderCache;

/**
 * Loads http(s) URLs over HttpURLConnection (as Glide's HttpGlideUrlLoader). The holder keeps
 * the LoaderCache through which equal URLs share one GlideUrl.
 */
public final class WrappingLoader implements Loader {
    /** Connect and read timeout, in milliseconds. */
    private static final int TIMEOUT_MS = 2500;

    private final ContextHolder holder;

    public WrappingLoader(ContextHolder holder) {
        this.holder = holder;
    }

    @Override
    public DataFetcher<?> load(Object model) {
        // Other models, such as a String, are wrapped through toString; a null model throws.
        GlideUrl url = model instanceof GlideUrl ? (GlideUrl) model : new GlideUrl(model.toString());
        // mObjects must hold a LoaderCache or be null; null skips interning, so each call keeps
        // its own GlideUrl.
        LoaderCache cache = (LoaderCache) holder.mObjects;
        if (cache != null) {
            url = (GlideUrl) cache.intern(url);
        }
        return new HttpUrlFetcher(url, TIMEOUT_MS);
    }
}
