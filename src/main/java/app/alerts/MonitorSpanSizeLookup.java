/*
 * Sets tile widths for the monitoring grid. A span size of MonitoringModeFragment.spanCount fills
 * the row, and 1 takes a single cell.
 */
package app.alerts;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dalbelix.kdex.fragment.realtime.monitor.MonitoringModeFragment;

public final class MonitorSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  public final int kind;
  public final MonitoringModeFragment fragment;

  public MonitorSpanSizeLookup(MonitoringModeFragment monitor, int i) {
    kind = i;
    fragment = monitor;
  }

  @Override
  public int getSpanSize(int i) {
    switch (kind) {
      // With fewer than 4 items every tile fills the row. With 5 items, position 0 fills the row
      // and positions 1 to 4 return 1.
      case 0: return fragment.adapter.getItemCount() % 2 == 1 && i == 0
                 || fragment.adapter.getItemCount() < 4 ? MonitoringModeFragment.spanCount : 1;
      default: return fragment.adapter.getItemCount() == 1 ? MonitoringModeFragment.spanCount : 1;
    }
  }
}
