package alerts;

import android.view.View;

import androidx.recyclerview.widget.E0_2;

import app.alerts2.ZoneAlertAdapter;
import app.binding.AlertItemBinding;

public final class AlertViewHolder3 extends E0_2 {

    public final ZoneAlertAdapter adapter;
    public final AlertItemBinding binding;

    /**
     * Listeners are attached once, here. They read the position at click time, so recycled holders
     * need no rewiring. Action 0 is on the delete button and 1 is on the row. The delete button is
     * the selected marker, shown only on the row a long press selected.
     */
    public AlertViewHolder3(ZoneAlertAdapter owner, AlertItemBinding _binding) {
        super(_binding.root);
        this.adapter = owner;
        View root = _binding.root;
        this.binding = _binding;
        AlertViewHolder3 holder = this;
        AlertClickListener3 clicks = new AlertClickListener3(holder, 0);
        _binding.selectedMarker.setOnClickListener(clicks);
        clicks = new AlertClickListener3(holder, 1);
        root.setOnClickListener(clicks);
        AlertLongClickListener longClicks = new AlertLongClickListener(holder);
        root.setOnLongClickListener(longClicks);
    }
}
