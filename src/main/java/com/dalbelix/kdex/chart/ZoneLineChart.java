/*
 * Extends the charting library's line chart so that each EventRule in targetZones is painted as a
 * shaded vertical band before the chart's own drawing. The overridden i() calls the parent first
 * and then creates the fill paint, the text paint and the empty zone list that onDraw uses.
 */
package com.dalbelix.kdex.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;

import com.dalbelix.kdex.R;

import model.EventRule;

import java.util.ArrayList;
import java.util.List;

public class ZoneLineChart extends LineChart {
    /**
     * paint for filling the target zone areas
     */
    public Paint fillPaint;

    /**
     * onDraw reads each rule's start and end as horizontal bounds. getTargetZones returns this
     * same list rather than a copy, so callers add zones to it directly.
     */
    public ArrayList<EventRule> targetZones;

    /**
     * paint for the zone label text
     */
    public TextPaint textPaint;

    public ZoneLineChart(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void i()
    {
        super.i();

        fillPaint = new Paint();

        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(getResources().getDisplayMetrics().density * 20f);

        fillPaint.setStyle(Paint.Style.FILL);
        targetZones = new ArrayList<>();
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        // Draw target zones bottom layer
        for (EventRule tz : targetZones
        ) {
            // Only indices 0 and 2 are filled, and indices 1 and 3 stay 0. After Z0.h only indices
            // 0 and 2 are read back, as the left and right pixel edges.
            float[] values = new float[4];

            values[0] = tz.start;
            values[2] = tz.end;

            // Transform the zone bounds from chart values to pixels
            Z0.h(values);

            fillPaint.setColor(getResources().getColor(R.color.kdex_apply_purple_10));
            // The band's top and bottom come from s0.b, not from the zone, so every zone uses the
            // same vertical span.
            canvas.drawRect(values[0], s0.b.top, values[2], s0.b.bottom, fillPaint);
            textPaint.setColor(Color.DKGRAY);
            textPaint.setTextSize(30);
        }
        // The parent draws after the zone loop, so whatever it paints lands on top of the shaded
        // bands.
        super.onDraw(canvas);
    }

    public List<EventRule> getTargetZones()
    {
        return targetZones;
    }


}
