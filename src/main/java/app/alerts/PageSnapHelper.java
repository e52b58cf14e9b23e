/*
 * Snaps a RecyclerView so one item settles in place after scrolling, and turns a fling into a
 * target position. findSnapView picks the view to snap: for a LinearLayoutManager, the first
 * visible item while at least half of it shows; for other managers, the child nearest the centre.
 * calculateDistanceToFinalSnap then gives the scroll that brings that view to the start padding.
 * findTargetSnapPosition turns fling velocity into a count of items using the average child size
 * from estimateNextPositionDiffForFling. Linear snapping and distances use the plain helpers;
 * centre snapping and fling estimates use the Alt helpers.
 */
package app.alerts;

import android.graphics.PointF;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

/**
 * The Alt helpers are rebuilt whenever their layout manager is a different one.
 * horizontalHelper and verticalHelper are created once and kept.
 */
public final class PageSnapHelper extends SnapHelper {
    public OrientationHelper horizontalHelperAlt;
    public OrientationHelper verticalHelperAlt;

    /**
     * These are bound to the first layout manager they are built from, so after a different
     * manager is attached they still measure against the old one.
     */
    public OrientationHelper horizontalHelper;
    public OrientationHelper verticalHelper;

    /**
     * Returns the child whose midpoint (decorated start + measurement/2) is nearest the middle of
     * the total space. The comparison is strict,
     * so on a tie the earlier child wins. Returns null with no children.
     */
    public static View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }
        View centerView = null;
        // Midpoint of the area inside the padding; start padding 16 with total space 1000 gives
        // 516.
        int centerVal = orientationHelper.getStartAfterPadding() + (orientationHelper.getTotalSpace() / 2);
        int minDistance = Integer.MAX_VALUE;
        for (int index = 0; index < childCount; index++) {
            View childAt = layoutManager.getChildAt(index);
            int childCenter = orientationHelper.getDecoratedStart(childAt) + (orientationHelper.getDecoratedMeasurement(childAt) / 2);
            int childDistance = Math.abs(childCenter - centerVal);
            if (childDistance < minDistance) {
                minDistance = childDistance;
                centerView = childAt;
            }
        }
        return centerView;
    }

    @Override
    public final void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
    }

    @Override
    public final int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // Each axis gets the target's decorated start less the start padding when layoutManager
        // scrolls along it, and 0 otherwise.
        int[] outArr = new int[2];
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelper == null) {
                horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            // A child whose decorated start is 120 with padding 16 needs 104 to sit flush with the
            // padding; a negative result scrolls backwards.
            outArr[0] = horizontalHelper.getDecoratedStart(targetView) - horizontalHelper.getStartAfterPadding();
        } else {
            outArr[0] = 0;
        }
        if (layoutManager.canScrollVertically()) {
            if (verticalHelper == null) {
                verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
            }
            outArr[1] = verticalHelper.getDecoratedStart(targetView) - verticalHelper.getStartAfterPadding();
        } else {
            outArr[1] = 0;
        }
        return outArr;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // For a LinearLayoutManager the axis is horizontal if it scrolls that way, else vertical,
        // even if it cannot scroll vertically either.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.canScrollHorizontally()) {
                if (horizontalHelper == null) {
                    horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
                }
                return findSnapViewForLinear(layoutManager, horizontalHelper);
            } else {
                if (verticalHelper == null) {
                    verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
                }
                return findSnapViewForLinear(layoutManager, verticalHelper);
            }
        } else if (layoutManager.canScrollVertically()) {
            // Other managers snap to the child nearest the centre, and vertical scrolling wins
            // when both axes scroll.
            if (verticalHelperAlt == null || ((RecyclerView.LayoutManager) verticalHelperAlt.getLayoutManager()) != layoutManager) {
                verticalHelperAlt = OrientationHelper.createVerticalHelper(layoutManager);
            }
            OrientationHelper helper = verticalHelperAlt;
            return findCenterView(layoutManager, helper);
        } else if (!layoutManager.canScrollHorizontally()) {
            return null;
        } else {
            if (horizontalHelperAlt == null || ((RecyclerView.LayoutManager) horizontalHelperAlt.getLayoutManager()) != layoutManager) {
                horizontalHelperAlt = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            OrientationHelper helper = horizontalHelperAlt;
            return findCenterView(layoutManager, helper);
        }
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            // -1 is RecyclerView.NO_POSITION, which makes SnapHelper leave the fling to
            // RecyclerView's normal handling.
            return -1;
        }
        int itemCount = layoutManager.getItemCount();
        if (itemCount == 0) {
            return -1;
        }

        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return -1;
        }

        int snapPosition = layoutManager.getPosition(snapView);
        if (snapPosition == -1) {
            return -1;
        }

        RecyclerView.SmoothScroller.ScrollVectorProvider scrollVectorProvider = 
            (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        // The direction toward the last item shows whether the layout is reversed; a negative
        // component flips the sign of that axis's offset.
        PointF vectorForEnd = scrollVectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return -1;
        }

        int offset = 0;
        if (layoutManager.canScrollHorizontally()) {
            if (horizontalHelperAlt == null || horizontalHelperAlt.getLayoutManager() != layoutManager) {
                horizontalHelperAlt = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            // Only the horizontal velocity feeds this estimate.
            offset = estimateNextPositionDiffForFling(layoutManager, horizontalHelperAlt, velocityX, 0);
            if (vectorForEnd.x < 0.0f) {
                offset = -offset;
            }
        }

        int verticalOffset = 0;
        if (layoutManager.canScrollVertically()) {
            if (verticalHelperAlt == null || verticalHelperAlt.getLayoutManager() != layoutManager) {
                verticalHelperAlt = OrientationHelper.createVerticalHelper(layoutManager);
            }
            verticalOffset = estimateNextPositionDiffForFling(layoutManager, verticalHelperAlt, 0, velocityY);
            if (vectorForEnd.y < 0.0f) {
                verticalOffset = -verticalOffset;
            }
        }

        // When vertical scrolling is possible its offset replaces the horizontal one, so a manager
        // that scrolls both ways uses only velocityY.
        if (layoutManager.canScrollVertically()) {
            offset = verticalOffset;
        }
        // A fling that moves less than half an item rounds to 0 and gives no target.
        if (offset == 0) {
            return -1;
        }
        // Clamped to the list: snap position 8, offset 5 and 10 items give 13, clamped to 9.
        int targetPos = Math.max(0, Math.min(snapPosition + offset, itemCount - 1));
        return targetPos;
    }

    /**
     * Runs a fling from 0,0 with unbounded limits (calculateScrollDistance). The larger final distance is then divided by the
     * average item size and rounded to a count of positions.
     */
    public final int estimateNextPositionDiffForFling(RecyclerView.LayoutManager layoutManager, OrientationHelper helper, int dx, int dy) {
        // SnapHelper's calculateScrollDistance runs the fling from 0,0 and returns the final x and
        // y.
        int[] resultPair = calculateScrollDistance(dx, dy);

        int childCount = layoutManager.getChildCount();
        // Stays at 1 pixel when no child has a position or the children span no space, so the
        // distance itself is used as the item count.
        float pageSize = 1.0f;

        if (childCount != 0) {
            View leftView = null;
            // Finds the lowest and highest adapter positions among the attached children, skipping
            // children whose position is -1.
            int leftMostPos = Integer.MAX_VALUE;
            View rightView = null;
            int rightMostPos = Integer.MIN_VALUE;
            for (int index = 0; index < childCount; index++) {
                View childAt = layoutManager.getChildAt(index);
                int position = layoutManager.getPosition(childAt);
                if (position != -1) {
                    if (position < leftMostPos) {
                        leftMostPos = position;
                        leftView = childAt;
                    }
                    if (position > rightMostPos) {
                        rightMostPos = position;
                        rightView = childAt;
                    }
                }
            }
            if (leftView != null && rightView != null) {
                int startPos = Math.min(helper.getDecoratedStart(leftView), helper.getDecoratedStart(rightView));
                int totalSize = Math.max(helper.getDecoratedEnd(leftView), helper.getDecoratedEnd(rightView)) - startPos;
                if (totalSize != 0) {
                    // Children at positions 3 to 6 spanning 800 pixels give 800 / 4 = 200 pixels
                    // per item.
                    pageSize = (totalSize * 1.0f) / ((rightMostPos - leftMostPos) + 1);
                }
            }
        }

        if (pageSize <= 0.0f) {
            return 0;
        }

        int absX = Math.abs(resultPair[0]);
        int absY = Math.abs(resultPair[1]);
        // The axis with the larger absolute distance decides: 1000 over 200 pixels gives 5
        // positions, and -290 gives round(-1.45) = -1.
        return Math.round((absX > absY ? resultPair[0] : resultPair[1]) / pageSize);
    }

    /**
     * Returns null when no item is visible or the last item is completely visible. Otherwise returns
     * the first visible view when its decorated end is at least half its measurement and above 0,
     * else the view at the next position.
     */
    public final View findSnapViewForLinear(RecyclerView.LayoutManager layoutManager, OrientationHelper orientationHelper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
            // Once the last item is fully visible nothing is snapped, so the end of the list is
            // not pulled back.
            boolean isLastItem = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;
            if (firstVisibleItem == -1 || isLastItem) {
                return null;
            }

            View firstVisibleView = layoutManager.findViewByPosition(firstVisibleItem);
            // The first view is kept while at least half of it shows: for a 300-pixel item, an end
            // at 160 keeps it, and an end at 140 moves on to the next position.
            if (orientationHelper.getDecoratedEnd(firstVisibleView) >= orientationHelper.getDecoratedMeasurement(firstVisibleView) / 2 && orientationHelper.getDecoratedEnd(firstVisibleView) > 0) {
                return firstVisibleView;
            }
            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                return null;
            }
            // findViewByPosition returns null when no view for that position is attached.
            return layoutManager.findViewByPosition(firstVisibleItem + 1);
        } else if (layoutManager.canScrollVertically()) {
            if (verticalHelperAlt == null || ((RecyclerView.LayoutManager) verticalHelperAlt.getLayoutManager()) != layoutManager) {
                verticalHelperAlt = OrientationHelper.createVerticalHelper(layoutManager);
            }
            OrientationHelper helper = verticalHelperAlt;
            return findCenterView(layoutManager, helper);
        } else if (!layoutManager.canScrollHorizontally()) {
            return null;
        } else {
            if (horizontalHelperAlt == null || ((RecyclerView.LayoutManager) horizontalHelperAlt.getLayoutManager()) != layoutManager) {
                horizontalHelperAlt = OrientationHelper.createHorizontalHelper(layoutManager);
            }
            OrientationHelper helper = horizontalHelperAlt;
            return findCenterView(layoutManager, helper);
        }
    }
}
