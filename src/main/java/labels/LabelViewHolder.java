/*
 * Holds a label row's binding together with the adapter that created the row.
 */
package labels;

import androidx.recyclerview.widget.RecyclerView;

import alerts.MultiTypeAdapter;
import app.binding.ConstraintLabelBinding;

/**
 * A one-label row of MultiTypeAdapter's label mode; keeps the owning adapter so that binding can
 * read that adapter's item list through the holder.
 */
public final class LabelViewHolder extends RecyclerView.ViewHolder {
    public final MultiTypeAdapter adapter;
    public final ConstraintLabelBinding binding;

    public LabelViewHolder(MultiTypeAdapter adapter, ConstraintLabelBinding binding) {
        // The binding's root becomes itemView, so the binding must already be inflated here.
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
