/*
 * Spaces a sectioned device list and draws the current section's header pinned over its top edge.
 * The row offsets put a divider gap under ordinary rows and pull each header after the first up by
 * that gap. Each draw pass inflates the separator layout, fills in the section's label and
 * measures it to the list's width. It then draws it at the top, or just above the next section's
 * header row once that row reaches it, so the old header is pushed off.
 */
package alerts;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.A0_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.k0_2;

import com.dalbelix.kdex.R;

import app.devicelist.DeviceRow;
import app.devicelist.DeviceAdapter;
import app.state.DeviceStateFlags;

/**
 * headerProvider must be set to a DeviceAdapter before the list lays out or draws, because
 * both overrides cast it.
 */
public final class StickyHeaderDecoration extends k0_2 {
    /**
     * Gap in pixels under each non-header row, also used to pull headers up. It stays 0 unless a
     * caller sets it.
     */
    public int dividerHeight;
    /**
     * Height of the header measured on the most recent draw pass.
     */
    public int headerHeight;
    public ItemMarker headerProvider;

    public StickyHeaderDecoration() {
    }

    @Override
    public void f(Rect outRect, View view, RecyclerView parent, A0_2 state) {
        // A view being removed reports -1 and gets no offsets.
        int position = parent.getChildAdapterPosition(view);
        if (position < 0) {
            return;
        }

        DeviceAdapter headerProv = (DeviceAdapter) headerProvider;
        boolean header = headerProv.isHeaderAt(position);

        // non-header rows
        if (!header) {
            outRect.bottom = dividerHeight;
        }
        // header rows
        else if (headerProv.isHeaderAt(position)) {
            // The first header keeps its top. Later headers get a top of minus dividerHeight,
            // overlapping the gap under the row above. For example, dividerHeight 2 gives rows 2
            // pixels below and those headers a top offset of -2.
            if (position != 0) {
                outRect.top = -dividerHeight;
            }
        }
    }

    // Draws the current section header pinned at the top, pushed up by the next header.
    @Override
    public void h(Canvas canvas, RecyclerView parent) {
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }

        int firstPos = parent.getChildAdapterPosition(topChild);
        if (firstPos == -1) {
            return;
        }

        DeviceAdapter headerProvider = (DeviceAdapter) this.headerProvider;
        // Walks back from the top visible row to its section's header. If none is found before
        // reaching the start, position 0 is used.
        while (!headerProvider.isHeaderAt(firstPos)) {
            firstPos--;
            if (firstPos < 0) {
                firstPos = 0;
                break;
            }
        }

        // Inflated anew on every draw pass and never added to the list, so it must be measured,
        // laid out and drawn by hand.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_separator, parent, false);
        DeviceRow item = (DeviceRow) headerProvider.items.get(firstPos);
        int count = item.getCount();
        // The label is the header row's count, turned into a mask by DeviceStateFlags and
        // formatted with the adapter's headerFormat.
        int num = DeviceStateFlags.toMask(count);
        String label = headerProvider.headerFormat.format(new Object[] {num});
        ((TextView) view.findViewById(R.id.text)).setText(label);
        // Exact list width (0x40000000 is MeasureSpec.EXACTLY) and unbounded height (0 is
        // UNSPECIFIED). Each is reduced by the list's padding and resolved against the separator's
        // own layout params.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), 0x40000000);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), 0);
        int childSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
        int childSpec2 = ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);
        view.measure(childSpec, childSpec2);
        int right = view.getMeasuredWidth();
        int bottom = view.getMeasuredHeight();

        // Laid out at the origin, so getBottom below equals the measured height, which marks the
        // band the pinned header covers.
        view.layout(0, 0, right, bottom);
        headerHeight = view.getMeasuredHeight();
        int bottomBound = view.getBottom();
        int i = 0;
        View categoryChild = null;
        // Finds the first child that reaches into that band. Its top must be at or above the
        // band's bottom, and its bottom must lie past the band. When a header row's top is below
        // the list's top, its bottom is first shifted by headerHeight minus its height.
        while (true) {
            if (i >= parent.getChildCount()) {
                break;
            } else {
                int topBound = 0;
                View child = parent.getChildAt(i);
                if (firstPos != i) {
                    int adapterPosition = parent.getChildAdapterPosition(child);
                    DeviceAdapter headerProvider2 = (DeviceAdapter) this.headerProvider;
                    if (headerProvider2.isHeaderAt(adapterPosition)) {
                        topBound = headerHeight - child.getHeight();
                    }
                }
                if (child.getTop() > 0) {
                    topBound += child.getBottom();
                } else {
                    topBound = child.getBottom();
                }
                if (topBound <= bottomBound || child.getTop() > bottomBound) {
                    i++;
                } else {
                    categoryChild = child;
                    break;
                }
            }
        }

        if (categoryChild != null) {
            DeviceAdapter headerProvider2 = (DeviceAdapter) this.headerProvider;
            if (headerProvider2.isHeaderAt(parent.getChildAdapterPosition(categoryChild))) {
                canvas.save();
                // Example: a header height of 48 with the next section's header row at top 30
                // gives an offset of -18, so the pinned header slides up as that row scrolls in.
                int top = categoryChild.getTop() - view.getHeight();
                canvas.translate(0.0f, (float) top);
                view.draw(canvas);
                canvas.restore();
                return;
            }
        }

        // With no header row reaching the band, the header is drawn at the very top of the list.
        canvas.save();
        int top = 0;
        canvas.translate(0.0f, (float) top);
        view.draw(canvas);
        canvas.restore();
    }
}
