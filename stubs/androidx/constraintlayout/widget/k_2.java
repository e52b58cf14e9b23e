package androidx.constraintlayout.widget;

import android.view.View;

import app.layout.ConstraintEntry;

import java.util.HashMap;

/**
 * Stands in for R8's name of androidx.constraintlayout.widget.ConstraintSet: d() clones a
 * layout's constraints, e()/f() connect two sides (f with a margin), c(id, side) clears one side,
 * a() applies the set to a layout. c holds, per view id, an entry whose layout records the
 * vertical links, kept in step with the calls above.
 */
public class k_2 extends ConstraintSet {
    public final HashMap<Integer, ConstraintEntry> c = new HashMap<>();

    public void d(ConstraintLayout layout) {
        clone(layout);
        c.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) child.getLayoutParams();
            g_2 links = entry(child.getId()).layout;
            links.l = params.topToTop;
            links.m = params.topToBottom;
            links.n = params.bottomToTop;
            links.o = params.bottomToBottom;
        }
    }

    public void e(int startId, int startSide, int endId, int endSide) {
        connect(startId, startSide, endId, endSide);
        link(startId, startSide, endId, endSide);
    }

    public void f(int startId, int startSide, int endId, int endSide, int margin) {
        connect(startId, startSide, endId, endSide, margin);
        link(startId, startSide, endId, endSide);
    }

    public void c(int viewId, int side) {
        clear(viewId, side);
        ConstraintEntry entry = c.get(viewId);
        if (entry != null) {
            if (side == TOP) {
                entry.layout.l = -1;
                entry.layout.m = -1;
            } else if (side == BOTTOM) {
                entry.layout.n = -1;
                entry.layout.o = -1;
            }
        }
    }

    public void a(ConstraintLayout layout) {
        applyTo(layout);
    }

    private ConstraintEntry entry(int viewId) {
        ConstraintEntry entry = c.get(viewId);
        if (entry == null) {
            entry = new ConstraintEntry();
            entry.layout = new g_2();
            c.put(viewId, entry);
        }
        return entry;
    }

    private void link(int startId, int startSide, int endId, int endSide) {
        g_2 links = entry(startId).layout;
        if (startSide == TOP) {
            links.l = endSide == TOP ? endId : -1;
            links.m = endSide == BOTTOM ? endId : -1;
        } else if (startSide == BOTTOM) {
            links.n = endSide == TOP ? endId : -1;
            links.o = endSide == BOTTOM ? endId : -1;
        }
    }
}
