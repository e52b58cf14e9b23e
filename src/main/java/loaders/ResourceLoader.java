/*
 * Works in one of two modes, chosen by constructor and told apart at load time by whether
 * resources is null. Asset mode strips the asset prefix and passes the remaining path to the
 * fetcher factory. Resource mode builds an android.resource Uri from the id and hands it to the
 * Uri loader, so the resource is read like any other Uri.
 */
package loaders;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.net.Uri;

import com.bumptech.glide.load.data.DataFetcher;

/**
 * Loads app-packaged data. Built with an AssetManager it reads file:///android_asset/ Uris
 * through the asset fetcher factory (as Glide's AssetUriLoader); built with Resources it turns a
 * resource id into an android.resource Uri and hands it to the Uri loader (as Glide's
 * ResourceLoader).
 */
public final class ResourceLoader implements Loader {
    /**
     * Includes the trailing slash, so the stripped path starts at the asset's own name.
     */
    private static final String ASSET_PREFIX = "file:///android_asset/";

    private final AssetManager assets;
    private final AssetFetcherFactory assetFactory;
    private final Resources resources;
    private final Loader uriLoader;

    public ResourceLoader(int kind, AssetManager assets, AssetFetcherFactory assetFactory) {
        this.assets = assets;
        this.assetFactory = assetFactory;
        this.resources = null;
        this.uriLoader = null;
    }

    public ResourceLoader(Resources resources, Loader uriLoader) {
        this.assets = null;
        this.assetFactory = null;
        this.resources = resources;
        this.uriLoader = uriLoader;
    }

    @Override
    public DataFetcher<?> load(Object model) {
        // Only the asset constructor leaves resources null.
        if (resources == null) {
            String uri = model.toString();
            if (!uri.startsWith(ASSET_PREFIX)) {
                throw new IllegalArgumentException("Not an asset Uri: " + uri);
            }
            return assetFactory.buildAssetFetcher(assets, uri.substring(ASSET_PREFIX.length()));
        }
        // Resource mode needs an Integer model; any other type throws ClassCastException.
        int id = (Integer) model;
        Uri uri = new Uri.Builder()
                .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(resources.getResourcePackageName(id))
                .appendPath(resources.getResourceTypeName(id))
                .appendPath(resources.getResourceEntryName(id))
                .build();
        return uriLoader.load(uri);
    }
}
