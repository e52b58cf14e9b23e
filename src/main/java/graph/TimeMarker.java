/*
 * Chart marker view inflated from chart_marker. Its one text view, markerText, is rewritten each
 * time refreshContent is called with the tapped entry.
 */
package graph;

import android.content.Context;
import android.widget.TextView;

import com.dalbelix.kdex.R;

import chart.EntryTag;

/**
 * Marker shown above the tapped point of a graph: the point's value label over its time label. A
 * point without labels shows its value and the time baseTime + x seconds (UTC).
 */
public final class TimeMarker extends R2.g_2 {
    public final long baseTime;
    private final TextView text;

    public TimeMarker(Context context, long baseTime) {
        super(context, R.layout.chart_marker);
        this.baseTime = baseTime;
        this.text = findViewById(R.id.markerText);
    }

    @Override
    public void refreshContent(S2.c_2 entry) {
        // When entry.X is an EntryTag, it supplies both lines ready-made. Otherwise a fresh kind-0
        // formatter with this marker's baseTime prints the time in its day-and-time pattern.
        if (entry.X instanceof EntryTag) {
            EntryTag tag = (EntryTag) entry.X;
            text.setText(tag.label + "\n" + tag.timeLabel);
        } else {
            TimeAxisFormatter formatter = new TimeAxisFormatter(0);
            formatter.baseTime = baseTime;
            text.setText(entry.value + "\n" + formatter.getFormattedValue(entry.Y));
        }
    }
}
