package app.ui.pickers;

import android.view.View;

import java.io.Serializable;
import java.util.List;

import app.view.tree.B0_2;
import app.view.tree.o0_2;

public final class UnitSpec {
    public Object view;
    public int selectedValue;
    public Serializable values;
    public int titleResId;
    public Object extra;

    /**
     * Requires view to hold a View. If no measurement has bit 8 set in its mask, the translation
     * stays unchanged.
     */
    public void applyProgress(final B0_2 stateTarget, final List<o0_2> measurements) {
        // Follow the first animation whose type mask has bit 8 set
        for (final o0_2 measure : measurements) {
            if ((measure.a.c() & 8) != 0) {
                final float interpolatedInsetBottom =
                        Q3.a_2.c(selectedValue, measure.a.b(), 0);
                ((View) view).setTranslationY(interpolatedInsetBottom);
                break;
            }
        }
    }
}
