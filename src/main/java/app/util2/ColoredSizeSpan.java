/*
 * A text span that scales text size relative to the surrounding text and also sets the text
 * colour.
 */
package app.util2;

import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;

public final class ColoredSizeSpan extends RelativeSizeSpan {
    public final int color;

    public ColoredSizeSpan(float proportion, int color) {
        super(proportion);
        this.color = color;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Runs after the size change and replaces whatever colour the paint already had.
        textPaint.setColor(this.color);
    }
}
