/*
 * Holder for a three-text row. The code that creates it assigns the binding after construction.
 */
package alerts;

import android.view.View;

import androidx.recyclerview.widget.E0_2;

import app.binding.ConstraintThreeTextBinding;

public final class SimpleViewHolder2 extends E0_2 {

    public ConstraintThreeTextBinding binding;

    public SimpleViewHolder2(View itemView) {
        super(itemView);
    }
}
