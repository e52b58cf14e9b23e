/*
 * Row holder whose ConstraintTextBinding is assigned after construction and stays null until its
 * creator sets it.
 */
package alerts;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConstraintTextBinding;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public ConstraintTextBinding binding;

    public SimpleViewHolder(View view) {
        super(view);
    }
}
