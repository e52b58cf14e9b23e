/*
 * Receives the Uri exactly as UriLoader got it.
 */
package loaders;

import android.net.Uri;

import com.bumptech.glide.load.data.e_2;

/** Makes the fetcher that reads a content or file Uri. */
public interface UriFetcherFactory {
    e_2 buildFetcher(Uri uri);
}
