package com.github.mikephil.charting.utils;

/** Stand-in for MPAndroidChart's Transformer: maps chart values to pixels inside the content area. */
public final class Transformer {
    private final ViewPortHandler viewPort;
    private float xMin;
    private float xRange = 1f;
    private float yMin;
    private float yRange = 1f;

    public Transformer(ViewPortHandler viewPort) {
        this.viewPort = viewPort;
    }

    public void setRanges(float xMin, float xMax, float yMin, float yMax) {
        this.xMin = xMin;
        this.xRange = xMax - xMin == 0f ? 1f : xMax - xMin;
        this.yMin = yMin;
        this.yRange = yMax - yMin == 0f ? 1f : yMax - yMin;
    }

    /** Turns (x, y) value pairs into pixel positions, in place. */
    public void h(float[] points) {
        for (int k = 0; k + 1 < points.length; k += 2) {
            points[k] = pixelX(points[k]);
            points[k + 1] = pixelY(points[k + 1]);
        }
    }

    /**
     * This is a plain linear map into the content area. MPAndroidChart's Transformer also applies
     * the viewport's zoom and drag matrix here.
     */
    public float pixelX(float x) {
        return viewPort.b.left + (x - xMin) / xRange * viewPort.b.width();
    }

    public float pixelY(float y) {
        return viewPort.b.bottom - (y - yMin) / yRange * viewPort.b.height();
    }
}
