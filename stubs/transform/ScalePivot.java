package transform;

import android.view.View;

/**
 * Stands in for DiscreteScrollView's Pivot (not served here): where on one axis an item is scaled
 * around. axis 0 is X and 1 is Y; pivotPoint -1 is the centre, -2 the far edge, any other value a
 * pixel offset. The third argument is the tag of R8's merged constructor and is not used.
 */
public final class ScalePivot {
    public static final int AXIS_X = 0;
    public static final int PIVOT_CENTER = -1;
    public static final int PIVOT_MAX = -2;

    public final int axis;
    public final int pivotPoint;

    public ScalePivot(int axis, int pivotPoint, int tag) {
        this.axis = axis;
        this.pivotPoint = pivotPoint;
    }

    public void setOn(View view) {
        int size = axis == AXIS_X ? view.getWidth() : view.getHeight();
        float pivot = pivotPoint == PIVOT_CENTER ? size * 0.5f : pivotPoint == PIVOT_MAX ? size : pivotPoint;
        if (axis == AXIS_X) {
            view.setPivotX(pivot);
        } else {
            view.setPivotY(pivot);
        }
    }
}
