/*
 * Holder for a check row in MultiTypeAdapter's check mode. It keeps the owning adapter so binding
 * can read that adapter's item list.
 */
package alerts;

import androidx.recyclerview.widget.E0_2;

import app.binding.CheckRowBinding;

public final class ItemViewHolder2 extends E0_2 {

    public final CheckRowBinding binding;
    public final MultiTypeAdapter adapter;

    public ItemViewHolder2(MultiTypeAdapter adapter, CheckRowBinding binding) {
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }
}
