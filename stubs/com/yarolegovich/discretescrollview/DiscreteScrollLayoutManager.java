package com.yarolegovich.discretescrollview;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.j_2;

/**
 * Stand-in for DiscreteScrollView's layout manager (discrete-scrollview is not served here): a
 * horizontal LinearLayoutManager whose smooth scrolls end with the target item centred.
 * Q is the view proxy (its X is this manager), u the extra layout space, n and o the last laid-out
 * width and height.
 */
public class DiscreteScrollLayoutManager extends LinearLayoutManager {
    public final j_2 Q = new j_2(this, 0);
    public int u;
    public int n;
    public int o;

    public DiscreteScrollLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    /** The adapter's item count. */
    public int G() {
        return getItemCount();
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        n = getWidth();
        o = getHeight();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A LinearSmoothScroller centres the target here; the library's own layout manager extends
        // RecyclerView.LayoutManager and positions items itself.
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                return (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                return 50f / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
