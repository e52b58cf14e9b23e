package app.util2

import android.graphics.Point
import com.google.android.material.datepicker.j_2
import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager

/**
 * The axis a discrete scroll list moves along (as DiscreteScrollView's Orientation.Helper): each
 * call answers for that axis, so the layout manager itself stays axis-free.
 */
interface ScrollOrientation {
    fun canScrollHorizontally(): Boolean

    fun canScrollVertically(): Boolean

    /** The offset of the view's end along the axis, for a view of width w and height h. */
    fun computeScrollOffset(w: Int, h: Int): Int

    /** The first position along the axis, for a view of width w and height h. */
    fun getFirstVisiblePosition(w: Int, h: Int): Int

    /** How far the list must move along the axis to change the current item. */
    fun getScrollDistance(w: Int, h: Int): Int

    /** True when a child came into view at either end after a scroll. */
    fun attachLayoutManager(dsLayoutManager: DiscreteScrollLayoutManager): Boolean

    /** Moves outCenter by shiftAmount along the axis, towards direction. */
    fun shiftViewCenter(direction: Int, shiftAmount: Int, outCenter: Point)

    /** Sets outCenter to the centre of the current item after the list scrolled by scrolled. */
    fun setCurrentViewCenter(recyclerCenter: Point, scrolled: Int, outCenter: Point)

    /** Whether a view centred at viewCenter lies within the bounds widened by extraSpace. */
    fun isViewVisible(viewCenter: Point, halfWidth: Int, halfHeight: Int, endBound: Int, extraSpace: Int): Boolean

    /** The signed distance of a view from the centre along the axis. */
    fun computeDistanceToCenter(center: Point, viewX: Float, viewY: Float): Float

    /** The part of a pending scroll that runs along the axis. */
    fun pendingScrollAlongAxis(pendingScroll: Int): Int

    /** The part of a pending scroll that runs across the axis. */
    fun pendingScrollAcrossAxis(pendingScroll: Int): Int

    /** Moves all children by amount along the axis. */
    fun offsetChildren(amount: Int, helper: j_2)
}
