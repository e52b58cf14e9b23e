/*
 * Single-method loader; each implementation casts model to the type it accepts.
 */
package loaders;

import com.bumptech.glide.load.data.DataFetcher;

/** Turns a model (a Uri, a resource id, a URL) into the fetcher that reads its data (as Glide's ModelLoader). */
public interface Loader {
    DataFetcher<?> load(Object model);
}
