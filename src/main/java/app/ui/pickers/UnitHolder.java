/*
 * RecyclerView holder over a given item view. The constructor leaves its mutable binding field
 * null.
 */
package app.ui.pickers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.DoubleTextBinding;

public final class UnitHolder extends RecyclerView.ViewHolder {

    public DoubleTextBinding binding;

    public UnitHolder(final View itemView) {
        super(itemView);
    }
}
