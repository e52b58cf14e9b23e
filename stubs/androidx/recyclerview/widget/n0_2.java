package androidx.recyclerview.widget;

import android.view.View;

/**
 * Stands in for R8's name of RecyclerView.LayoutManager: v() getChildAt, w() getChildCount,
 * G() getItemCount, U()/V() offset the children horizontally/vertically; the static ones read a
 * laid-out child: B left, E right, F top, z bottom (all with decorations) and M its position.
 */
public abstract class n0_2 extends RecyclerView.LayoutManager {
    public View v(int index) {
        return getChildAt(index);
    }

    public int w() {
        return getChildCount();
    }

    public int G() {
        return getItemCount();
    }

    public void U(int dx) {
        offsetChildrenHorizontal(dx);
    }

    public void V(int dy) {
        offsetChildrenVertical(dy);
    }

    public static int B(View child) {
        return child.getLeft() - insets(child).left;
    }

    public static int E(View child) {
        return child.getRight() + insets(child).right;
    }

    public static int F(View child) {
        return child.getTop() - insets(child).top;
    }

    public static int z(View child) {
        return child.getBottom() + insets(child).bottom;
    }

    public static int M(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).getViewLayoutPosition();
    }

    private static android.graphics.Rect insets(View child) {
        return ((RecyclerView.LayoutParams) child.getLayoutParams()).mDecorInsets;
    }
}
