package R2;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Stand-in for MPAndroidChart's MarkerView (R8 name g_2; the library is not served here): a layout
 * shown above the point the user tapped. Subclasses fill it in refreshContent.
 */
public class g_2 extends RelativeLayout {
    private Q2.b_2 chartView;

    public g_2(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    public void setChartView(Q2.b_2 chart) {
        this.chartView = chart;
    }

    public Q2.b_2 getChartView() {
        return chartView;
    }

    /** Called with the tapped point before the marker is drawn. */
    public void refreshContent(S2.c_2 entry) {
    }

    /** Draws the marker centred above (x, y). */
    public void draw(Canvas canvas, float x, float y) {
        measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
        int saved = canvas.save();
        // The marker is centred above the point, whereas MPAndroidChart's MarkerView puts its
        // top-left corner at the point plus its offset, which is (0, 0) by default.
        canvas.translate(x - getWidth() / 2f, y - getHeight());
        draw(canvas);
        canvas.restoreToCount(saved);
    }
}
