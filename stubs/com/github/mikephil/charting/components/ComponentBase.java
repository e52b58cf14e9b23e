package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * Stand-in for MPAndroidChart's ComponentBase (the library is not served here): a enabled, b and c
 * x and y offsets in pixels, d text size in pixels, e text colour.
 */
public abstract class ComponentBase {
    public boolean a = true;
    public float b = Z2.f_2.c(5f);
    public float c = Z2.f_2.c(5f);
    public float d = Z2.f_2.c(10f);
    public int e = Color.BLACK;
}
