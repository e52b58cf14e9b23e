/*
 * Every data set is mapped through the left-axis transformer Z0 and drawn as straight segments,
 * whereas MPAndroidChart draws each set against the axis it depends on.
 */
package Q2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.List;
import java.util.Locale;

import chartaxis.XAxis;
import chartaxis.YAxis;

/**
 * Stand-in for MPAndroidChart's BarLineChartBase (R8 name b_2; the library is not served here): a
 * view that draws its data sets as lines (with circles and values as each set asks) over the left
 * axis range, with grid lines, axes, labels, legend and description. A tap highlights the nearest
 * point and shows the marker there. Fields: i0 the no-data text paint, Z0 the left-axis value to
 * pixel transformer, s0 the content area. i() sets the chart up and runs from the constructor.
 */
public class b_2 extends View {
    public Paint i0;
    public Transformer Z0;
    public ViewPortHandler s0;

    protected S2.d_2 data;
    protected XAxis xAxis;
    protected YAxis axisLeft;
    protected YAxis axisRight;
    protected R2.e_2 legend;
    protected Description description;
    protected R2.g_2 marker;

    private String noDataText = "No chart data available.";
    private boolean drawBorders;
    private boolean touchEnabled = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private float extraLeft;
    private float extraTop;
    private float extraRight;
    private float extraBottom;
    private Paint paint;
    private Paint textPaint;
    private S2.c_2 highlighted;
    private S2.e_2 highlightedSet;

    public b_2(Context context) {
        this(context, null);
    }

    public b_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        i();
    }

    public void i() {
        i0 = new Paint(Paint.ANTI_ALIAS_FLAG);
        i0.setColor(Color.rgb(247, 189, 51));
        i0.setTextAlign(Paint.Align.CENTER);
        i0.setTextSize(Z2.f_2.c(12f));
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        s0 = new ViewPortHandler();
        Z0 = new Transformer(s0);
        xAxis = new XAxis();
        axisLeft = new YAxis(false);
        axisRight = new YAxis(true);
        legend = new R2.e_2();
        description = new Description();
    }

    public void setData(S2.d_2 data) {
        this.data = data;
        highlighted = null;
        f();
    }

    public S2.d_2 getData() {
        return data;
    }

    /** Recomputes ranges and layout after the data or the styling changed. */
    public void f() {
        prepare();
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public R2.e_2 getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setMarker(R2.g_2 marker) {
        this.marker = marker;
    }

    public void setDrawBorders(boolean drawBorders) {
        this.drawBorders = drawBorders;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    /** Kept for the app's settings; this stand-in does not pan or zoom. */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        // Like the drag flag, the scale and pinch-zoom flags are stored and never read.
        this.scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        this.pinchZoom = enabled;
    }

    public void setExtraLeftOffset(float dp) {
        extraLeft = Z2.f_2.c(dp);
    }

    public void setExtraTopOffset(float dp) {
        extraTop = Z2.f_2.c(dp);
    }

    public void setExtraRightOffset(float dp) {
        extraRight = Z2.f_2.c(dp);
    }

    public void setExtraBottomOffset(float dp) {
        extraBottom = Z2.f_2.c(dp);
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextTypeface(Typeface typeface) {
        i0.setTypeface(typeface);
    }

    public void setNoDataTextColor(int color) {
        i0.setColor(color);
    }

    private boolean hasData() {
        return data != null && data.hasEntries();
    }

    /** Works out the axis ranges, the content area and the value-to-pixel mapping. */
    private void prepare() {
        if (!hasData()) {
            return;
        }
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float yMin = Float.MAX_VALUE;
        float yMax = -Float.MAX_VALUE;
        for (S2.e_2 set : data.sets) {
            set.a();
            if (set.o.isEmpty()) {
                continue;
            }
            xMin = Math.min(xMin, set.xMin);
            xMax = Math.max(xMax, set.xMax);
            yMin = Math.min(yMin, set.yMin);
            yMax = Math.max(yMax, set.yMax);
        }
        xAxis.computeAxis(xMin, xMax);
        axisLeft.computeAxis(yMin, yMax);
        // The right axis gets the same range as the left, taken from all sets, whereas
        // MPAndroidChart fits each axis only to the sets that depend on it.
        axisRight.computeAxis(yMin, yMax);

        float left = getPaddingLeft() + extraLeft;
        float right = getWidth() - getPaddingRight() - extraRight;
        float top = getPaddingTop() + extraTop;
        float bottom = getHeight() - getPaddingBottom() - extraBottom;
        if (axisLeft.a && axisLeft.t) {
            left += maxLabelWidth(axisLeft) + axisLeft.b + Z2.f_2.c(2f);
        }
        if (axisRight.a && axisRight.t) {
            right -= maxLabelWidth(axisRight) + axisRight.b + Z2.f_2.c(2f);
        }
        float xLabelHeight = textHeight(xAxis.d) + xAxis.c;
        if (xAxis.a && xAxis.t && (xAxis.B == 1 || xAxis.B == 3)) {
            top += xLabelHeight;
        }
        if (xAxis.a && xAxis.t && (xAxis.B == 2 || xAxis.B == 3)) {
            bottom -= xLabelHeight;
        }
        if (legend.a) {
            bottom -= Math.max(textHeight(legend.d), Z2.f_2.c(legend.o)) + legend.c * 2;
        }
        s0.b.set(left, top, Math.max(left, right), Math.max(top, bottom));
        Z0.setRanges(xAxis.min, xAxis.max, axisLeft.min, axisLeft.max);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        prepare();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            if (noDataText != null && !noDataText.isEmpty()) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, i0);
            }
            return;
        }
        prepare();
        RectF content = s0.b;
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        drawGridAndAxes(canvas, content);
        for (S2.e_2 set : data.sets) {
            drawSet(canvas, set);
        }
        drawHighlight(canvas, content);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(Z2.f_2.c(1f));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        drawLegend(canvas, content);
        if (description.a && description.text != null && !description.text.isEmpty()) {
            textPaint.setTextSize(description.d);
            textPaint.setColor(description.e);
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.text, getWidth() - getPaddingRight() - description.b, getHeight() - getPaddingBottom() - description.c, textPaint);
        }
    }

    private void drawGridAndAxes(Canvas canvas, RectF content) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Z2.f_2.c(1f));
        if (xAxis.a) {
            textPaint.setTextSize(xAxis.d);
            textPaint.setColor(xAxis.e);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float[] values = xAxis.labelValues;
            for (int k = 0; k < values.length; k++) {
                float px = Z0.pixelX(values[k]);
                if (px < content.left - 1 || px > content.right + 1) {
                    continue;
                }
                if (xAxis.r) {
                    paint.setColor(xAxis.gridColor);
                    canvas.drawLine(px, content.top, px, content.bottom, paint);
                }
                if (xAxis.t) {
                    String text = xAxis.label(values[k]);
                    float half = textPaint.measureText(text) / 2f;
                    if (xAxis.v) {
                        px = Math.max(content.left + half, Math.min(content.right - half, px));
                    }
                    if (xAxis.labelsOnTop()) {
                        float y = xAxis.B == 4 ? content.top + xAxis.c + textHeight(xAxis.d) : content.top - xAxis.c;
                        canvas.drawText(text, px, y, textPaint);
                    }
                    if (xAxis.labelsAtBottom()) {
                        float y = xAxis.B == 5 ? content.bottom - xAxis.c : content.bottom + xAxis.c + textHeight(xAxis.d);
                        canvas.drawText(text, px, y, textPaint);
                    }
                }
            }
            if (xAxis.s) {
                paint.setColor(xAxis.i);
                if (xAxis.labelsOnTop()) {
                    canvas.drawLine(content.left, content.top, content.right, content.top, paint);
                }
                if (xAxis.labelsAtBottom()) {
                    canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
                }
            }
        }
        drawYAxis(canvas, content, axisLeft, content.left);
        drawYAxis(canvas, content, axisRight, content.right);
    }

    private void drawYAxis(Canvas canvas, RectF content, YAxis axis, float x) {
        if (!axis.a) {
            return;
        }
        Transformer mapping = new Transformer(s0);
        mapping.setRanges(xAxis.min, xAxis.max, axis.min, axis.max);
        textPaint.setTextSize(axis.d);
        textPaint.setColor(axis.e);
        textPaint.setTextAlign(axis.rightSide ? Paint.Align.LEFT : Paint.Align.RIGHT);
        for (float value : axis.labelValues) {
            float py = mapping.pixelY(value);
            if (axis.r) {
                paint.setColor(axis.gridColor);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
            if (axis.t) {
                float gap = axis.b + Z2.f_2.c(2f);
                canvas.drawText(axis.label(value), axis.rightSide ? x + gap : x - gap, py + textHeight(axis.d) / 3f, textPaint);
            }
        }
        if (axis.s) {
            paint.setColor(axis.i);
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawSet(Canvas canvas, S2.e_2 set) {
        List points = set.o;
        if (points.isEmpty()) {
            return;
        }
        Path path = new Path();
        for (int k = 0; k < points.size(); k++) {
            S2.c_2 entry = (S2.c_2) points.get(k);
            float px = Z0.pixelX(entry.Y);
            float py = Z0.pixelY(entry.value);
            if (k == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.x);
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        textPaint.setTextSize(Z2.f_2.c(9f));
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int k = 0; k < points.size(); k++) {
            S2.c_2 entry = (S2.c_2) points.get(k);
            float px = Z0.pixelX(entry.Y);
            float py = Z0.pixelY(entry.value);
            if (set.E) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor(k));
                canvas.drawCircle(px, py, set.B, paint);
                paint.setColor(set.A);
                canvas.drawCircle(px, py, set.C, paint);
            }
            if (set.j) {
                // Values are written in the line colour with one decimal, whereas MPAndroidChart's
                // data sets default to black value text.
                textPaint.setColor(set.getColor());
                canvas.drawText(String.format(Locale.getDefault(), "%.1f", entry.value), px, py - set.B - Z2.f_2.c(2f), textPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas, RectF content) {
        if (highlighted == null || highlightedSet == null || !highlightedSet.e) {
            return;
        }
        float px = Z0.pixelX(highlighted.Y);
        float py = Z0.pixelY(highlighted.value);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(highlightedSet.w);
        paint.setColor(highlightedSet.t);
        if (highlightedSet.u) {
            canvas.drawLine(px, content.top, px, content.bottom, paint);
        }
        if (highlightedSet.v) {
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
        if (marker != null) {
            marker.refreshContent(highlighted);
            marker.draw(canvas, px, py);
        }
    }

    /**
     * Entries are only ever laid out in a single row under the content, so the legend's
     * orientation j is never read; MPAndroidChart can also place the legend at the top or stack
     * its entries vertically.
     */
    private void drawLegend(Canvas canvas, RectF content) {
        if (!legend.a) {
            return;
        }
        R2.f_2[] entries = legend.g;
        if (entries == null) {
            entries = new R2.f_2[data.sets.size()];
            for (int k = 0; k < entries.length; k++) {
                entries[k] = new R2.f_2();
                entries[k].a = data.sets.get(k).c;
                entries[k].f = data.sets.get(k).getColor();
            }
        }
        textPaint.setTextSize(legend.d);
        textPaint.setColor(legend.e);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float gap = Z2.f_2.c(5f);
        float width = 0;
        for (R2.f_2 entry : entries) {
            width += formSize(entry) + gap + (entry.a == null ? 0 : textPaint.measureText(entry.a)) + gap * 2;
        }
        float x = legend.h == 3 ? getWidth() - getPaddingRight() - legend.b - width
                : legend.h == 2 ? (getWidth() - width) / 2f : getPaddingLeft() + legend.b;
        float lineHeight = Math.max(textHeight(legend.d), Z2.f_2.c(legend.o));
        float centerY = getHeight() - getPaddingBottom() - extraBottom - legend.c - lineHeight / 2f;
        for (R2.f_2 entry : entries) {
            float size = formSize(entry);
            int form = entry.b == 3 ? legend.l : entry.b;
            if (entry.f != 0x112233 && form != 1 && form != 2) {
                paint.setColor(entry.f);
                paint.setStyle(Paint.Style.FILL);
                if (form == 5) {
                    canvas.drawCircle(x + size / 2f, centerY, size / 2f, paint);
                } else if (form == 6) {
                    paint.setStyle(Paint.Style.STROKE);
                    paint.setStrokeWidth(Float.isNaN(entry.d) ? Z2.f_2.c(3f) : Z2.f_2.c(entry.d));
                    paint.setPathEffect(entry.e);
                    canvas.drawLine(x, centerY, x + size, centerY, paint);
                    paint.setPathEffect(null);
                } else {
                    canvas.drawRect(x, centerY - size / 2f, x + size, centerY + size / 2f, paint);
                }
            }
            x += size + gap;
            if (entry.a != null) {
                canvas.drawText(entry.a, x, centerY + textHeight(legend.d) / 3f, textPaint);
                x += textPaint.measureText(entry.a) + gap * 2;
            }
        }
    }

    private float formSize(R2.f_2 entry) {
        return Z2.f_2.c(Float.isNaN(entry.c) ? legend.o : entry.c);
    }

    private float maxLabelWidth(AxisBase axis) {
        textPaint.setTextSize(axis.d);
        float width = 0;
        for (float value : axis.labelValues) {
            width = Math.max(width, textPaint.measureText(axis.label(value)));
        }
        return width;
    }

    private float textHeight(float textSize) {
        textPaint.setTextSize(textSize);
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /** A tap highlights the nearest point (and shows the marker); a tap away from the data clears it. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || !hasData()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlighted = null;
            highlightedSet = null;
            float best = Z2.f_2.c(40f);
            for (S2.e_2 set : data.sets) {
                for (Object item : set.o) {
                    S2.c_2 entry = (S2.c_2) item;
                    float distance = Math.abs(Z0.pixelX(entry.Y) - event.getX());
                    if (distance < best) {
                        best = distance;
                        highlighted = entry;
                        highlightedSet = set;
                    }
                }
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
