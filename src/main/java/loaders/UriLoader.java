/*
 * Stateless bridge: load casts the model to Uri and asks the factory for a fetcher.
 */
package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/** Loads a Uri through the fetcher its factory makes for it (as Glide's UriLoader). */
public final class UriLoader implements Loader {
    private final UriFetcherFactory factory;

    public UriLoader(UriFetcherFactory factory) {
        this.factory = factory;
    }

    @Override
    public DataFetcher<?> load(Object model) {
        // A non-Uri model throws ClassCastException; ResourceLoader passes only Uris it has built.
        return factory.buildFetcher((Uri) model);
    }
}
