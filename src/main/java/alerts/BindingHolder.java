package alerts;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ItemReadingBinding;

/**
 * The item view is the binding's root; lastRotation, the bearing its arrow last showed, starts at 0.
 */
public final class BindingHolder extends RecyclerView.ViewHolder {
    public final ItemReadingBinding binding;

    public float lastRotation;

    public BindingHolder(ItemReadingBinding binding) {
        super(binding.root);
        this.binding = binding;
    }
}
