/*
 * One class picks Glide's stream, file-descriptor or asset-file-descriptor local-Uri fetcher by
 * kind and forwards every call to it; in Glide each is a separate DataFetcher class.
 */
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

/**
 * Stands in for R8's merged local-Uri fetchers; kind 0 reads the Uri as an InputStream, 1 as a
 * ParcelFileDescriptor, 2 as an AssetFileDescriptor.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class a_2 implements e_2 {
    private final DataFetcher delegate;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        switch (kind) {
            case 0:
                delegate = new StreamLocalUriFetcher(resolver, uri);
                break;
            case 1:
                delegate = new FileDescriptorLocalUriFetcher(resolver, uri);
                break;
            case 2:
                delegate = new AssetFileDescriptorLocalUriFetcher(resolver, uri);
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
