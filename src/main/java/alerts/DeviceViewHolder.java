/*
 * Holds the adapter and the CheckRowBinding for one device row; the binding's root becomes the
 * item view.
 */
package alerts;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CheckRowBinding;

public final class DeviceViewHolder extends RecyclerView.ViewHolder {
    public final DeviceAdapter owner;
    public final CheckRowBinding binding;

    public DeviceViewHolder(DeviceAdapter owner, CheckRowBinding binding)  {
        super(binding.root);
        this.owner = owner;
        this.binding = binding;
    }
}
