/*
 * List row holder that keeps its two-text row binding and its adapter; the binding's root view
 * becomes the holder's item view.
 */
package diagnostics;

import alerts.MediaListAdapter;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.ConstraintTwoTextBinding;

/**
 * View holder that keeps its adapter and row binding.
 */
public final class StatusViewHolder extends RecyclerView.ViewHolder {

    public final ConstraintTwoTextBinding binding;
    public final MediaListAdapter adapter;

    public StatusViewHolder(MediaListAdapter adapter, ConstraintTwoTextBinding binding) {
        super(binding.rootView);
        this.adapter = adapter;
        this.binding = binding;
    }
}
