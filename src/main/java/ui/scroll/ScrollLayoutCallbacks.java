/*
 * Declares callbacks tied to a DiscreteScrollLayoutManager. They cover attaching the manager,
 * turning positions and scroll offsets into item offsets, sizes, distances and visibility,
 * measuring distance to a center Point, laying out or transforming items, and scrolling to a
 * position.
 */
package ui.scroll;

import android.graphics.Point;

import com.google.android.material.datepicker.j_2;
import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager;

public interface ScrollLayoutCallbacks {
    boolean attachLayoutManager(DiscreteScrollLayoutManager layoutManager);

    int computeScrollOffset(int targetPosition, int currentOffset);

    float computeDistanceToCenter(Point center, float itemCenterX, float itemCenterY);

    boolean isVertical();

    void applyItemTransform(Point center, int position, Point out);

    int getFirstVisiblePosition(int scrollOffset, int containerWidth);

    int getItemOffset(int position);

    int getItemSize(int position);

    int getScrollDistance(int fromPosition, int toPosition);

    boolean isItemVisible(Point scrollOffset, int index, int containerWidth, int containerHeight, int totalItems);

    boolean isScrollEnabled();

    void layoutItem(int index, int totalItems, Point position);

    void scrollToPosition(int position, j_2 smoother);
}
