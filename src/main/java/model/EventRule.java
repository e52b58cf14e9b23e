/*
 * An immutable pair. Nothing checks that start lies below end, so a reversed span is stored
 * exactly as given.
 */
package model;

/**
 * A span of the chart's x axis, from start to end in chart values, drawn by ZoneLineChart as a
 * shaded vertical band (the night bands of the graph screens).
 */
public final class EventRule {
    public final float start;
    public final float end;

    public EventRule(float start, float end) {
        this.start = start;
        this.end = end;
    }
}
