/*
 * Holds the icon-and-label row binding and the ZoneAlertAdapter that created it, and passes the
 * binding's root to the superclass.
 */
package app.alerts2;

import androidx.recyclerview.widget.E0_2;

import app.binding.ConstraintIconLabelBinding;

public final class ZoneViewHolder extends E0_2 {
  public final ZoneAlertAdapter adapter;
  public final ConstraintIconLabelBinding binding;

  public ZoneViewHolder(ZoneAlertAdapter adapter, ConstraintIconLabelBinding binding) {
    super(binding.root);
    this.adapter = adapter;
    this.binding = binding;
  }
}
