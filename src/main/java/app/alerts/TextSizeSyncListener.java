/*
 * A one-shot layout listener for the monitoring grid. It gives every tile's value text one shared
 * size and sets quantity labels to a quarter of it. It waits until the list has a holder at
 * position 0, then reads measure_monitor_tv in each bound holder and keeps the smallest size. That
 * size is stored on the adapter as titleTextSize and applied through Logger2.applyPresetTextSizes.
 * The listener then removes itself, so later layouts keep that size.
 */
package app.alerts;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.realtime.monitor.MonitoringModeFragment;

import java.util.ArrayList;

import util.Logger2;

public final class TextSizeSyncListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final MonitoringModeFragment fragment;

  public TextSizeSyncListener(MonitoringModeFragment monitor) {
    fragment = monitor;
  }

  @Override
  public void onGlobalLayout() {
    MonitoringModeFragment monitor = fragment;
    // Until position 0 has a holder, the grid is not laid out. Returning here keeps the listener
    // registered, so it tries again on the next layout pass.
    if (monitor.binding.recyclerView.findViewHolderForAdapterPosition(0) == null) return;
    ArrayList<TextView> viewList = new ArrayList<>();
    ArrayList<TextView> viewList2 = new ArrayList<>();
    float maxSize = -1f;
    for (int i = 0; i < monitor.adapter.getItemCount(); i++) {
      // Positions without a bound holder are skipped, so only tiles that have views count toward
      // the size.
      if (monitor.binding.recyclerView.findViewHolderForAdapterPosition(i)
          == null) continue;
      View v = monitor.binding.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.measure_monitor_tv),
          v2 = monitor.binding.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.measure_monitor_tv_unit),
          v3 = monitor.binding.recyclerView.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.measure_monitor_qty);
      if (v instanceof TextView) {
        viewList.add((AppCompatTextView) v);
        // the first size is taken as is, after that the smallest one is kept
        if (maxSize == -1) {
          maxSize = Math.max(maxSize, ((AppCompatTextView) v).getTextSize());
        } else maxSize = Math.min(maxSize, ((AppCompatTextView) v).getTextSize());
      }
      if (v3 instanceof TextView) viewList2.add((AppCompatTextView) v3);
    }
    // With no matching tile, maxSize stays -1, so -1 is stored in adapter.titleTextSize and no view is
    // resized.
    final int maxSize2 = (int) maxSize;
    int[] sizes = new int[] {maxSize2};
    monitor.adapter.titleTextSize = maxSize2;
    for (int i = 0; i < viewList.size(); i++) {
      Logger2.applyPresetTextSizes(viewList.get(i), sizes);
    }
    if (maxSize > 0) {
      for (TextView v2 : viewList2) {
        // A quarter of the chosen size, rounded: 48 px gives 12. The maxSize > 0 guard leaves
        // quantity labels untouched in the -1 case.
        Logger2.applyPresetTextSizes(v2, new int[] {Math.round(0.25f * maxSize)});
      }
    }
    // Removing the listener here makes the resize happen once. The early return above skips this,
    // so the listener stays until a pass finds position 0.
    monitor.binding.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
  }
}
