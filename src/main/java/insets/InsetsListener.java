/*
 * Single-method callback: it receives the view, the current insets and initialPadding, and returns
 * a WindowInsetsCompat.
 */
package insets;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import app.state2.ReadingBounds;

/** Applies window insets to a view, given the view's padding from before any insets (as Material's ViewUtils listener). */
public interface InsetsListener {
    WindowInsetsCompat onApplyInsets(View view, WindowInsetsCompat insets, ReadingBounds initialPadding);
}
