/*
 * Bundles three views so they travel as one value. The fields are final and each may be null, so
 * code using them must check before touching a view.
 */
package inappui;

import android.view.View;
import android.widget.ImageView;

import com.cyvotia.inapp.views.FixedAspectRatioFrameLayout;

/** The views of an in-app message that are shown once its image is ready; any may be absent. */
public final class InAppViewHolder {
    public final FixedAspectRatioFrameLayout frameLayout;
    public final ImageView imageView;
    public final View overlayView;

    public InAppViewHolder(FixedAspectRatioFrameLayout frameLayout, ImageView imageView, View overlayView) {
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.overlayView = overlayView;
    }
}
