/*
 * Glide request listener for the fullscreen image: a failed load makes the fragment's icon
 * visible, and a successful load adds nothing.
 */
package app.navigation;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalbelix.kdex.fragment.FullscreenImageFragment;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadCallback implements RequestListener<Drawable> {

    public final FullscreenImageFragment fragment;

    public ImageLoadCallback(FullscreenImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        fragment.binding.icon.setVisibility(View.VISIBLE);
        // Returning false lets Glide go on with its normal handling of the target, as it does on
        // success.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
