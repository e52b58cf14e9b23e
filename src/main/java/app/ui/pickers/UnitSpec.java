package app.ui.pickers;

import android.view.View;

import java.io.Serializable;
import java.util.List;

import androidx.core.view.WindowInsetsAnimationCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.animation.AnimationUtils;

public final class UnitSpec {
    public Object view;
    public int selectedValue;
    public Serializable values;
    public int titleResId;
    public Object extra;
    /** The locale id tried after the shorter ids run out ("", then null); see LocaleBreakIterator. */
    public Object fallback;

    /**
     * Requires view to hold a View. If no measurement has bit 8 set in its mask, the translation
     * stays unchanged.
     */
    public void applyProgress(final WindowInsetsCompat stateTarget, final List<WindowInsetsAnimationCompat> measurements) {
        // Follow the first animation whose type mask has bit 8 (the IME) set
        for (final WindowInsetsAnimationCompat measure : measurements) {
            if ((measure.getTypeMask() & 8) != 0) {
                final float interpolatedInsetBottom =
                        AnimationUtils.lerp(selectedValue, 0, measure.getInterpolatedFraction());
                ((View) view).setTranslationY(interpolatedInsetBottom);
                break;
            }
        }
    }
}
