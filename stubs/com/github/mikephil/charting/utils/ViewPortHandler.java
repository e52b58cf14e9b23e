package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/** Stand-in for MPAndroidChart's ViewPortHandler: b is the content area where data is drawn. */
public final class ViewPortHandler {
    public final RectF b = new RectF();
}
