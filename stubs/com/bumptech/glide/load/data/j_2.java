/*
 * One class picks Glide's stream or file-descriptor asset-path fetcher by kind and forwards every
 * call to it; in Glide these are two separate DataFetcher classes.
 */
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Stands in for R8's merged asset-path fetchers; kind 0 reads the asset as an InputStream, 1 as
 * a ParcelFileDescriptor.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 implements e_2 {
    private final DataFetcher delegate;

    public j_2(AssetManager assets, String path, int kind) {
        switch (kind) {
            case 0:
                delegate = new StreamAssetPathFetcher(assets, path);
                break;
            case 1:
                delegate = new FileDescriptorAssetPathFetcher(assets, path);
                break;
            default:
                throw new IllegalArgumentException("Unknown fetcher kind " + kind);
        }
    }

    @Override
    public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super Object> callback) {
        delegate.loadData(priority, callback);
    }

    @Override
    public void cleanup() {
        delegate.cleanup();
    }

    @Override
    public void cancel() {
        delegate.cancel();
    }

    @NonNull
    @Override
    public Class<Object> getDataClass() {
        return delegate.getDataClass();
    }

    @NonNull
    @Override
    public DataSource getDataSource() {
        return delegate.getDataSource();
    }
}
