package androidx.recyclerview.widget;

import android.view.View;

/**
 * Stands in for R8's name of OrientationHelper (made only through its factories in the
 * library): b is the layout manager; e() decorated start, b() decorated end, c() decorated
 * measurement, k() start after padding, l() total space.
 */
public final class W_2 {
    public final RecyclerView.LayoutManager b;
    private final OrientationHelper helper;

    /** orientation 0 is horizontal, 1 vertical. */
    public W_2(RecyclerView.LayoutManager layoutManager, int orientation) {
        this.b = layoutManager;
        this.helper = OrientationHelper.createOrientationHelper(layoutManager, orientation);
    }

    public int e(View view) {
        return helper.getDecoratedStart(view);
    }

    public int b(View view) {
        return helper.getDecoratedEnd(view);
    }

    public int c(View view) {
        return helper.getDecoratedMeasurement(view);
    }

    public int k() {
        return helper.getStartAfterPadding();
    }

    public int l() {
        return helper.getTotalSpace();
    }
}
