package alerts;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.dalbelix.kdex.R;

/**
 * c shows the label and sets a fallback background. k hides the label. The loaded drawable is not
 * used here.
 */
public final class ThumbnailLoadListener implements I1.f_2 {

    public final ImageRowViewHolder holder;

    public ThumbnailLoadListener(ImageRowViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void c(s1.t_2 e) {
        holder.binding.label.setVisibility(View.VISIBLE);
        holder.binding.root.setBackgroundResource(R.drawable.bg_symbol4);
    }

    @Override
    public final void k(Object resource) {
        Drawable dest = (Drawable) resource;
        holder.binding.label.setVisibility(View.GONE);
    }
}
