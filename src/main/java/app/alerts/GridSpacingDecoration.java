/*
 * Gives each grid item half-spacing offsets on chosen sides, so two neighbours end up a full
 * spacing apart. getItemOffsets picks the sides from the item count, the item's position and the
 * span count given to the constructor. It hands single-span setups and four-item grids to
 * applyEdgeOffsets. Two items get only left or right padding, and larger counts are treated as
 * three columns. A list with no adapter or at most one item gets no offsets.
 */
package app.alerts;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * Integer division, so an odd spacing of 9 gives 4 per side and 8 between neighbours.
     */
    public final int halfSpacing;
    /**
     * The constructor's value, not the layout manager's; 1 sends every item through
     * applyEdgeOffsets.
     */
    public final int spanCount;

    public GridSpacingDecoration(int spacing, int spanCount) {
        this.halfSpacing = spacing / 2;
        this.spanCount = spanCount;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int itemCount = adapter != null ? adapter.getItemCount() : 0;
        if (itemCount <= 1) {
            return;
        }
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getBindingAdapterPosition();

        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Span count for grid layouts, 1 otherwise
        int columnCount = (layoutManager instanceof GridLayoutManager)
                ? ((GridLayoutManager) layoutManager).getSpanCount()
                : 1;

        RecyclerView.LayoutManager layoutManager1 = parent.getLayoutManager();
        // Columns this item covers, 1 outside a GridLayoutManager; applyEdgeOffsets adds
        // horizontal padding only when this is below the column count.
        int spanSize = (layoutManager1 instanceof GridLayoutManager)
                ? ((GridLayoutManager) layoutManager1).getSpanSizeLookup().getSpanSize(position)
                : 1;

        if (spanCount == 1) {
            applyEdgeOffsets(position, itemCount, outRect, spanSize, columnCount);
        } else if (itemCount == 2) {
            // Two items sit side by side: position 0 pads its right edge and position 1 its left.
            if (position % 2 == 0) {
                outRect.right = halfSpacing;
            } else {
                outRect.left = halfSpacing;
            }
        } else if (itemCount == 4) {
            applyEdgeOffsets(position, itemCount, outRect, spanSize, columnCount);
        } else {
            // Three columns: column 0 pads right, column 1 both sides, column 2 left; for example
            // position 4 is in column 1.
            int modulo = position % 3;
            if (modulo == 0) {
                outRect.right = halfSpacing;
            } else if (modulo == 1) {
                outRect.left = halfSpacing;
                outRect.right = halfSpacing;
            } else if (modulo == 2) {
                outRect.left = halfSpacing;
            }

            // Vertical padding applies only above four items, so three items get horizontal
            // padding alone.
            if (itemCount > 4) {
                boolean isLastRow = false;
                // With more than four items, positions 0 to 2 are the top row and get only bottom
                // padding before returning.
                if (itemCount > 3 && (itemCount != 4 || position > 1) && position > 2) {
                } else {
                    outRect.bottom = halfSpacing;
                    return;
                }

                if (itemCount == 4) {
                    isLastRow = position >= 2;
                } else if (itemCount >= 5) {
                    // Seven items leave remainder 1, so only position 6 is the last row; nine
                    // items make positions 6 to 8 the last row.
                    int remainder = itemCount % 3;
                    isLastRow = remainder == 0
                            ? position >= itemCount - 3
                            : position >= itemCount - remainder;
                }

                if (!isLastRow) {
                    outRect.top = halfSpacing;
                    outRect.bottom = halfSpacing;
                } else {
                    outRect.top = halfSpacing;
                }
            }
        }
    }

    public final void applyEdgeOffsets(int position, int itemCount, Rect outRect, int spanSize, int maxSpanCount) {
        boolean isFirstRow;
        // Six items make positions 0 and 1 the first row; five items make only position 0 the
        // first row.
        if (itemCount > 3 && itemCount % 2 == 0) {
            isFirstRow = position <= 1;
        } else {
            isFirstRow = position == 0;
        }

        if (isFirstRow) {
            outRect.bottom = halfSpacing;
        } else {
            boolean isLastRow;
            if (itemCount <= 3) {
                isLastRow = position == itemCount - 1;
            } else {
                // Above three items, the last two positions count as the last row; for six items
                // that is positions 4 and 5.
                isLastRow = position + 2 >= itemCount;
            }

            if (isLastRow) {
                outRect.top = halfSpacing;
            } else {
                outRect.top = halfSpacing;
                outRect.bottom = halfSpacing;
            }
        }

        // Items as wide as the whole row get no side padding. For four half-width items, positions
        // 0 and 2 pad right and 1 and 3 pad left.
        if (spanSize != maxSpanCount) {
            boolean isEvenItem = (itemCount % 2) == 0 && position % 2 == 0;
            boolean isOddItem = (itemCount % 2) != 0 && position % 2 != 0;
            
            if (isEvenItem || isOddItem) {
                outRect.right = halfSpacing;
            } else {
                outRect.left = halfSpacing;
            }
        }
    }
}
