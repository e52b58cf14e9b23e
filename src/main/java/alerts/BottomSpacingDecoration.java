/*
 * Adds a fixed bottom gap, in pixels, under every row except the adapter's last, so rows are
 * spaced apart without padding the end of the list.
 */
package alerts;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.A0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;

public final class BottomSpacingDecoration extends k0_2 {

    public final int bottomSpacing;

    public BottomSpacingDecoration(int value) {
        bottomSpacing = value;
    }

    @Override
    public final void f(Rect outRect, View view, RecyclerView parent, A0_2 state) {
        int position = parent.getChildAdapterPosition(view);
        int itemCount = parent.getAdapter().getItemCount() - 1;
        // Example: with 5 items, positions 0 to 3 get the gap and position 4 does not. A detached
        // view reports -1, so it gets the gap.
        if (position != itemCount) {
            outRect.bottom = bottomSpacing;
        }
    }
}
