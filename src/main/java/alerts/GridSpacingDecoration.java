/*
 * Adds spacing around grid cells whose adapter view type equals the item_reading or
 * item_demo_subscribe layout ID. Rows of other types, rows without a position, and rows spanning
 * the whole width get no offsets. Every spaced cell gets left and right spacing, and a top gap
 * unless it is in the first row.
 */
package alerts;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import com.dalbelix.kdex.R;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;
    /**
     * The adapter's view types are compared against layout resource IDs, so these rows are spaced
     * only if the adapter returns layout IDs as types.
     */
    public final List spacedViewTypes = Arrays.asList(R.layout.item_reading, R.layout.item_demo_subscribe);

    public GridSpacingDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getBindingAdapterPosition();

        boolean isSpacedItem = position >= 0 && spacedViewTypes.contains(parent.getAdapter().getItemViewType(position));
        if (!isSpacedItem) return;

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int spanCount = (layoutManager instanceof GridLayoutManager)
                ? ((GridLayoutManager) layoutManager).getSpanCount()
                : 1;

        RecyclerView.LayoutManager layoutManager1 = parent.getLayoutManager();
        int spanSize = (layoutManager1 instanceof GridLayoutManager)
                ? ((GridLayoutManager) layoutManager1).getSpanSizeLookup().getSpanSize(position)
                : 1;
        // Skip spacing for full-width items
        if (spanCount == spanSize) return;

        // For example, with a span count of 2, positions 0 and 1 get no top gap and position 2
        // gets spacing on top.
        boolean isTopRow = position < spanCount;
        outRect.top = isTopRow ? 0 : spacing;
        // Both sides get the full spacing, so two neighbouring cells are separated by twice the
        // spacing.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.bottom = 0;
    }
}
