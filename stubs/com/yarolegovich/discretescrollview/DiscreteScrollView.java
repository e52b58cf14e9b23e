package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer;

/**
 * Stand-in for DiscreteScrollView (discrete-scrollview is not served here): a horizontal RecyclerView
 * that keeps one item centred. Side padding lets the first and last items reach the centre, a snap
 * helper centres the nearest item when scrolling stops, and the item transformer is told each
 * item's distance from the centre.
 */
public class DiscreteScrollView extends RecyclerView {
    private final DiscreteScrollLayoutManager layoutManager;
    private DiscreteScrollItemTransformer itemTransformer;
    private boolean slideOnFling;
    private int slideOnFlingThreshold = 2100;

    public DiscreteScrollView(Context context) {
        this(context, null);
    }

    public DiscreteScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutManager = new DiscreteScrollLayoutManager(context);
        setLayoutManager(layoutManager);
        setClipToPadding(false);
        // Centring comes from this LinearSnapHelper and the side padding set in onLayout; the
        // library's layout manager centres items on its own.
        new LinearSnapHelper().attachToRecyclerView(this);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                applyItemTransform();
            }
        });
    }

    /** With true, a fast enough fling may pass several items; otherwise a fling moves one item. */
    public void setSlideOnFling(boolean slideOnFling) {
        this.slideOnFling = slideOnFling;
    }

    /** The fling speed (pixels per second) from which a fling may pass several items. */
    public void setSlideOnFlingThreshold(int threshold) {
        this.slideOnFlingThreshold = threshold;
    }

    public void setItemTransformer(DiscreteScrollItemTransformer transformer) {
        this.itemTransformer = transformer;
        applyItemTransform();
    }

    /** Moves straight to the item and centres it. */
    public void j0(int position) {
        layoutManager.scrollToPositionWithOffset(position, 0);
    }

    /** The adapter position of the item nearest the centre, or NO_POSITION when empty. */
    public int getCurrentItem() {
        // Measured from the child views on every call, whereas the library reads the current
        // position kept by its layout manager.
        View center = nearestToCenter();
        return center == null ? NO_POSITION : getChildAdapterPosition(center);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        if (!slideOnFling || Math.abs(velocityX) < slideOnFlingThreshold) {
            int current = getCurrentItem();
            if (current == NO_POSITION || velocityX == 0) {
                return false;
            }
            int target = Math.max(0, Math.min(layoutManager.getItemCount() - 1, current + (velocityX > 0 ? 1 : -1)));
            smoothScrollToPosition(target);
            return true;
        }
        return super.fling(velocityX, velocityY);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (getChildCount() > 0) {
            int side = Math.max(0, (getWidth() - getChildAt(0).getWidth()) / 2);
            if (side != getPaddingLeft() || side != getPaddingRight()) {
                setPadding(side, getPaddingTop(), side, getPaddingBottom());
            }
        }
        applyItemTransform();
    }

    private View nearestToCenter() {
        View nearest = null;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float distance = Math.abs(offsetFromCenter(child));
            if (distance < best) {
                best = distance;
                nearest = child;
            }
        }
        return nearest;
    }

    private float offsetFromCenter(View child) {
        return (child.getLeft() + child.getWidth() / 2f) - getWidth() / 2f;
    }

    private void applyItemTransform() {
        if (itemTransformer == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float width = Math.max(1, child.getWidth());
            itemTransformer.transformItem(child, Math.max(-1f, Math.min(1f, offsetFromCenter(child) / width)));
        }
    }
}
