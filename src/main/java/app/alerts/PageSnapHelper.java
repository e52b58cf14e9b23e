package app.alerts;

import android.graphics.PointF;
import android.view.View;

import H0.h_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.W_2;

/**
 * The Alt helpers are rebuilt whenever their b field refers to a different layout manager.
 * horizontalHelper and verticalHelper are created once and kept.
 */
public final class PageSnapHelper extends SnapHelper {
    public W_2 horizontalHelperAlt;
    public W_2 verticalHelperAlt;

    public W_2 horizontalHelper;
    public W_2 verticalHelper;

    /**
     * Returns the child whose midpoint e + c/2 is nearest k() + l()/2. The comparison is strict,
     * so on a tie the earlier child wins. Returns null with no children.
     */
    public static View findCenterView(RecyclerView.LayoutManager layoutManager, h_2 orientationHelper) {
        int childCount = layoutManager.w();
        if (childCount == 0) {
            return null;
        }
        View centerView = null;
        int centerVal = orientationHelper.k() + (orientationHelper.l() / 2);
        int minDistance = Integer.MAX_VALUE;
        for (int index = 0; index < childCount; index++) {
            View childAt = layoutManager.v(index);
            int childCenter = orientationHelper.e(childAt) + (orientationHelper.c(childAt) / 2);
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
        // Each axis gets e(target) - k() when its flag on layoutManager is set, and 0 otherwise.
        int[] outArr = new int[2];
        if (layoutManager.e()) {
            if (horizontalHelper == null) {
                horizontalHelper = new W_2(layoutManager, 0);
            }
            outArr[0] = horizontalHelper.e(targetView) - horizontalHelper.k();
        } else {
            outArr[0] = 0;
        }
        if (layoutManager.f()) {
            if (verticalHelper == null) {
                verticalHelper = new W_2(layoutManager, 1);
            }
            outArr[1] = verticalHelper.e(targetView) - verticalHelper.k();
        } else {
            outArr[1] = 0;
        }
        return outArr;
    }

    @Override
    public final View findSnapView(RecyclerView.LayoutManager layoutManager) {
        // LinearLayoutManager goes through findSnapViewForLinear; any other manager snaps to the
        // centre-most child.
        if (layoutManager instanceof LinearLayoutManager) {
            if (layoutManager.e()) {
                if (horizontalHelper == null) {
                    horizontalHelper = new W_2(layoutManager, 0);
                }
                return findSnapViewForLinear(layoutManager, horizontalHelper);
            } else {
                if (verticalHelper == null) {
                    verticalHelper = new W_2(layoutManager, 1);
                }
                return findSnapViewForLinear(layoutManager, verticalHelper);
            }
        } else if (layoutManager.f()) {
            if (verticalHelperAlt == null || ((RecyclerView.LayoutManager) verticalHelperAlt.b) != layoutManager) {
                verticalHelperAlt = new W_2(layoutManager, 1);
            }
            W_2 helper = verticalHelperAlt;
            return findCenterView(layoutManager, helper);
        } else if (!layoutManager.e()) {
            return null;
        } else {
            if (horizontalHelperAlt == null || ((RecyclerView.LayoutManager) horizontalHelperAlt.b) != layoutManager) {
                horizontalHelperAlt = new W_2(layoutManager, 0);
            }
            W_2 helper = horizontalHelperAlt;
            return findCenterView(layoutManager, helper);
        }
    }

    @Override
    public final int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        // Returns -1 when no target can be chosen. That covers no scroll vectors, no items, no
        // snap view, an unknown snap position, or a null vector.
        if (!(layoutManager instanceof RecyclerView.SmoothScroller.ScrollVectorProvider)) {
            return -1;
        }
        int itemCount = layoutManager.G();
        if (itemCount == 0) {
            return -1;
        }

        View snapView = findSnapView(layoutManager);
        if (snapView == null) {
            return -1;
        }

        int snapPosition = RecyclerView.LayoutManager.M(snapView);
        if (snapPosition == -1) {
            return -1;
        }

        RecyclerView.SmoothScroller.ScrollVectorProvider scrollVectorProvider = 
            (RecyclerView.SmoothScroller.ScrollVectorProvider) layoutManager;
        PointF vectorForEnd = scrollVectorProvider.computeScrollVectorForPosition(itemCount - 1);
        if (vectorForEnd == null) {
            return -1;
        }

        int offset = 0;
        if (layoutManager.e()) {
            if (horizontalHelperAlt == null || horizontalHelperAlt.b != layoutManager) {
                horizontalHelperAlt = new W_2(layoutManager, 0);
            }
            offset = estimateNextPositionDiffForFling(layoutManager, horizontalHelperAlt, velocityX, 0);
            // computeScrollVectorForPosition gives the direction toward the last item. A negative
            // component flips the sign, so a positive offset always moves toward later positions.
            if (vectorForEnd.x < 0.0f) {
                offset = -offset;
            }
        }

        int verticalOffset = 0;
        if (layoutManager.f()) {
            if (verticalHelperAlt == null || verticalHelperAlt.b != layoutManager) {
                verticalHelperAlt = new W_2(layoutManager, 1);
            }
            verticalOffset = estimateNextPositionDiffForFling(layoutManager, verticalHelperAlt, 0, velocityY);
            if (vectorForEnd.y < 0.0f) {
                verticalOffset = -verticalOffset;
            }
        }

        // When both axes apply, the vertical estimate replaces the horizontal one.
        if (layoutManager.f()) {
            offset = verticalOffset;
        }
        if (offset == 0) {
            return -1;
        }
        // Clamped to valid positions; snapPosition 8, offset 5 and 10 items give 9.
        int targetPos = Math.max(0, Math.min(snapPosition + offset, itemCount - 1));
        return targetPos;
    }

    /**
     * Runs fling from 0,0 with unbounded limits. The larger final distance is then divided by the
     * average item size and rounded to a count of positions.
     */
    public final int estimateNextPositionDiffForFling(RecyclerView.LayoutManager layoutManager, h_2 helper, int dx, int dy) {
        int[] resultPair = new int[2];
        b.fling(0, 0, dx, dy, Integer.MIN_VALUE, Integer.MAX_VALUE, Integer.MIN_VALUE, Integer.MAX_VALUE);
        resultPair[0] = b.getFinalX();
        resultPair[1] = b.getFinalY();

        int childCount = layoutManager.w();
        // Stays 1 when there are no children or the span is zero, so the raw fling distance is
        // returned as the position count.
        float pageSize = 1.0f;

        if (childCount != 0) {
            View leftView = null;
            int leftMostPos = Integer.MAX_VALUE;
            View rightView = null;
            int rightMostPos = Integer.MIN_VALUE;
            for (int index = 0; index < childCount; index++) {
                View childAt = layoutManager.v(index);
                int position = RecyclerView.LayoutManager.M(childAt);
                // Children with position -1 are ignored when finding the first and last positions.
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
                int startPos = Math.min(helper.e(leftView), helper.e(rightView));
                int totalSize = Math.max(helper.b(leftView), helper.b(rightView)) - startPos;
                if (totalSize != 0) {
                    // Average item size over the visible positions. Positions 3–6 spanning 400
                    // give 100, and a 950 fling then rounds to 10.
                    pageSize = (totalSize * 1.0f) / ((rightMostPos - leftMostPos) + 1);
                }
            }
        }

        // A non-positive size gives no movement.
        if (pageSize <= 0.0f) {
            return 0;
        }

        int absX = Math.abs(resultPair[0]);
        int absY = Math.abs(resultPair[1]);
        return Math.round((absX > absY ? resultPair[0] : resultPair[1]) / pageSize);
    }

    /**
     * Returns null when U0() is -1 or V0() equals G() - 1. Otherwise returns the first view when b
     * is at least half of c and above 0, else the view at the next position.
     */
    public final View findSnapViewForLinear(RecyclerView.LayoutManager layoutManager, h_2 orientationHelper) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            int firstVisibleItem = linearLayoutManager.U0();
            boolean isLastItem = linearLayoutManager.V0() == layoutManager.G() - 1;
            if (firstVisibleItem == -1 || isLastItem) {
                return null;
            }

            View firstVisibleView = layoutManager.r(firstVisibleItem);
            if (orientationHelper.b(firstVisibleView) >= orientationHelper.c(firstVisibleView) / 2 && orientationHelper.b(firstVisibleView) > 0) {
                return firstVisibleView;
            }
            if (linearLayoutManager.V0() == layoutManager.G() - 1) {
                return null;
            }
            return layoutManager.r(firstVisibleItem + 1);
        } else if (layoutManager.f()) {
            if (verticalHelperAlt == null || ((RecyclerView.LayoutManager) verticalHelperAlt.b) != layoutManager) {
                verticalHelperAlt = new W_2(layoutManager, 1);
            }
            W_2 helper = verticalHelperAlt;
            return findCenterView(layoutManager, helper);
        } else if (!layoutManager.e()) {
            return null;
        } else {
            if (horizontalHelperAlt == null || ((RecyclerView.LayoutManager) horizontalHelperAlt.b) != layoutManager) {
                horizontalHelperAlt = new W_2(layoutManager, 0);
            }
            W_2 helper = horizontalHelperAlt;
            return findCenterView(layoutManager, helper);
        }
    }
}
