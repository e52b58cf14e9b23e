package alerts;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.dalbelix.kdex.R;

/**
 * A failed load shows the label and sets a fallback background; a loaded image hides the label.
 * Neither consumes the event, so Glide still sets the image or error on the target.
 */
public final class ThumbnailLoadListener implements RequestListener<Drawable> {

    public final ImageRowViewHolder holder;

    public ThumbnailLoadListener(ImageRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        holder.binding.label.setVisibility(View.VISIBLE);
        holder.binding.root.setBackgroundResource(R.drawable.bg_symbol4);
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        holder.binding.label.setVisibility(View.GONE);
        return false;
    }
}
