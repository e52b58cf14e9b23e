package com.github.mikephil.charting.components;

/** Stand-in for MPAndroidChart's chart description: a text drawn at the bottom right while enabled (a). */
public class Description extends ComponentBase {
    public String text = "Description Label";

    public Description() {
        d = Z2.f_2.c(8f);
    }
}
