package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.e_2;

/** Makes the fetcher that reads an asset by its path. */
public interface AssetFetcherFactory {
    e_2 buildAssetFetcher(AssetManager manager, String path);
}
