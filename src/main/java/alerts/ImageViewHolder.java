/*
 * Holds an image row. Its binding is assigned after construction and stays null until the creating
 * adapter sets it.
 */
package alerts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConstraintImageBinding;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public ConstraintImageBinding binding;

    public ImageViewHolder(View view) {
        super(view);

    }

}
