package app.navigation;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalbelix.kdex.fragment.FullscreenImageFragment;

import imaging.ImageLoadListener;
import loading.LoadException;

public final class ImageLoadCallback implements ImageLoadListener {

    public final FullscreenImageFragment fragment;

    public ImageLoadCallback(FullscreenImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadFailed(LoadException e) {
        // Even when loading fails, the image view is made visible.
        fragment.binding.imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onResourceReady(Object obj) {
        Drawable resource = (Drawable) obj;
    }
}
