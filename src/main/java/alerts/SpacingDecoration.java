/*
 * Gives every row a 4-pixel bottom gap and 2-pixel gaps on each side, with no top gap, whatever
 * its position. The values are raw pixels, not scaled for density.
 */
package alerts;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.A0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;

public final class SpacingDecoration extends k0_2 {

    @Override
    public final void f(Rect outRect, View view, RecyclerView parent, A0_2 state) {
        outRect.bottom = 4;
        outRect.right = 2;
        outRect.left = 2;
    }
}
