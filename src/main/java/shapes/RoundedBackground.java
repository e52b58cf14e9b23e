/*
 * Draws an anti-aliased rounded rectangle of one colour, either filling its bounds or shrunk by
 * the insets ShadowPadding computes. updateBounds turns the Drawable's bounds into the float
 * rectangle that draw paints. It runs at construction and on every bounds change. The public
 * radius, padding and inset flags are read only in updateBounds, so changing them takes effect at
 * the next bounds change or explicit updateBounds call. Only the radius is also read at each draw.
 */
package shapes;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card's background (as AndroidX CardView's RoundRectDrawable): a rounded rectangle of one
 * colour, inset by padding for the shadow when insetForPadding is set, and by the corner part of
 * the radius too when insetForRadius is set.
 */
public final class RoundedBackground extends Drawable {
    public float radius;
    public float padding;
    public boolean insetForPadding = false;
    public boolean insetForRadius = true;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF boundsF = new RectF();
    private final Rect boundsI = new Rect();

    public RoundedBackground(int color, float radius) {
        this.radius = radius;
        paint.setColor(color);
        // A newly built Drawable has empty bounds, so this call only initialises both rectangles;
        // the real geometry arrives through onBoundsChange.
        updateBounds(null);
    }

    /** Recomputes the drawn rectangle from bounds (or the current bounds when null). */
    public void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        boundsF.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        boundsI.set(bounds);
        // Without insetForPadding the shape fills the bounds, and padding and insetForRadius have
        // no effect.
        if (insetForPadding) {
            float vInset = ShadowPadding.vertical(padding, radius, insetForRadius);
            float hInset = ShadowPadding.horizontal(padding, radius, insetForRadius);
            // Insets are rounded up to whole pixels. For example, padding 4 and radius 8 with
            // insetForRadius give hInset ≈ 6.34 → 7 and vInset ≈ 8.34 → 9, trimmed from each side.
            boundsI.inset((int) Math.ceil(hInset), (int) Math.ceil(vInset));
            // The float rectangle copies the rounded integer one, so the inset shape starts and
            // ends on whole pixels.
            boundsF.set(boundsI);
        }
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRoundRect(boundsF, radius, radius, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, because anti-aliased corners leave partly transparent pixels
        // whatever alpha the colour has.
        return PixelFormat.TRANSLUCENT;
    }
}
