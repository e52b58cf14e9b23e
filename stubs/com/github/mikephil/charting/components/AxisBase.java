package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.Locale;

/**
 * Stand-in for MPAndroidChart's AxisBase (the library is not served here). Fields: f label formatter
 * (null gives plain numbers), i axis line colour, n label count, o granularity (smallest label step,
 * used when p is set), q force exactly n labels, r draw grid lines, s draw the axis line, t draw
 * labels. computeAxis fills min, max and the label positions.
 */
public abstract class AxisBase extends ComponentBase {
    public ValueFormatter f;
    public int gridColor = Color.GRAY;
    public int i = Color.GRAY;
    public int n = 6;
    public float o = 1f;
    public boolean p;
    public boolean q;
    public boolean r = true;
    public boolean s = true;
    public boolean t = true;

    public float min;
    public float max;
    public float[] labelValues = new float[0];
    private int decimals;

    /** Sets the range to [dataMin, dataMax] and works out where labels go. */
    public void computeAxis(float dataMin, float dataMax) {
        if (dataMin > dataMax) {
            dataMin = 0f;
            dataMax = 0f;
        }
        if (dataMax - dataMin == 0f) {
            dataMax += 1f;
            dataMin -= 1f;
        }
        min = dataMin;
        max = dataMax;
        int count = Math.max(2, n);
        double range = max - min;
        double interval;
        if (q) {
            interval = range / (count - 1);
            labelValues = new float[count];
            for (int k = 0; k < count; k++) {
                labelValues[k] = (float) (min + k * interval);
            }
        } else {
            interval = roundToSignificant(range / count);
            if (p && interval < o) {
                interval = o;
            }
            double first = Math.ceil(min / interval) * interval;
            int size = 0;
            for (double v = first; v <= max + interval * 1e-6; v += interval) {
                size++;
            }
            labelValues = new float[size];
            for (int k = 0; k < size; k++) {
                labelValues[k] = (float) (first + k * interval);
            }
        }
        decimals = interval >= 1 || interval <= 0 ? 0 : (int) Math.ceil(-Math.log10(interval));
    }

    /** The text shown for a label value. */
    public String label(float value) {
        if (f != null) {
            return f.getAxisLabel(value, this);
        }
        return String.format(Locale.getDefault(), "%." + decimals + "f", value);
    }

    private static double roundToSignificant(double value) {
        if (value <= 0 || Double.isInfinite(value) || Double.isNaN(value)) {
            return 1;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(value)));
        double digit = value / magnitude;
        // Each step rounds up to 1, 2, 5 or 10 times a power of ten, so 0.34 becomes 0.5.
        // MPAndroidChart instead rounds the step to one significant digit, so 0.34 becomes 0.3,
        // and moves to the next power of ten only when that digit is above 5.
        return (digit > 5 ? 10 : digit > 2 ? 5 : digit > 1 ? 2 : 1) * magnitude;
    }
}
