/*
 * Holder for an icon-and-label row. The adapter that creates it assigns the binding after
 * construction.
 */
package alerts;

import android.view.View;

import androidx.recyclerview.widget.E0_2;

import app.binding.ConstraintImageTextBinding;

public final class ImageRowViewHolder extends E0_2 {

    public ConstraintImageTextBinding binding;

    public ImageRowViewHolder(View itemView) {
        super(itemView);
    }
}
