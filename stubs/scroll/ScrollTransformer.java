package scroll;

import android.view.View;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

import transform.ScalePivot;

/**
 * Stands in for DiscreteScrollView's ScaleTransformer (not served here): the centred item is drawn
 * at minScale + scaleRange and the items one place away at minScale, scaled around pivotX and
 * pivotY.
 */
public final class ScrollTransformer implements DiscreteScrollItemTransformer {
    public float minScale = 0.8f;
    public float scaleRange = 0.2f;
    public ScalePivot pivotX = new ScalePivot(0, ScalePivot.PIVOT_CENTER, 0);
    public ScalePivot pivotY = new ScalePivot(1, ScalePivot.PIVOT_CENTER, 0);

    @Override
    public void transformItem(View item, float position) {
        pivotX.setOn(item);
        pivotY.setOn(item);
        float closenessToCenter = 1f - Math.abs(position);
        float scale = minScale + scaleRange * closenessToCenter;
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
