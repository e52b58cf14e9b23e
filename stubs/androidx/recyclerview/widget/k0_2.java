package androidx.recyclerview.widget;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

/**
 * Stands in for R8's name of RecyclerView.ItemDecoration: f() is getItemOffsets, h() is the
 * two-argument onDrawOver. By default a decoration adds no offsets and draws nothing.
 */
public abstract class k0_2 extends RecyclerView.ItemDecoration {
    public void f(Rect outRect, View view, RecyclerView parent, A0_2 state) {
        outRect.set(0, 0, 0, 0);
    }

    public void h(Canvas canvas, RecyclerView parent) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        f(outRect, view, parent, new A0_2(state));
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        h(canvas, parent);
    }
}
