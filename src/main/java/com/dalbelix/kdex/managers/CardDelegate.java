/*
 * Lets card-drawing code reach a card's background and view, and set the padding its shadow takes
 * on each side.
 */
package com.dalbelix.kdex.managers;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Stands in for the missing CardDelegate: a card view's background, view and shadow padding (as in AndroidX CardViewDelegate). */
public interface CardDelegate {
    Drawable getBackground();

    View getView();

    void setShadowPadding(int left, int top, int right, int bottom);
}
