/*
 * Shared page machinery for the report writers: one Paint, a text cursor, and the current page and
 * canvas of a PdfDocument. Subclasses open the first page, then the drawing helpers draw at
 * (cursorX, cursorY) without moving it, while advanceLines and ensureSpace move it down.
 * ensureSpace finishes the current page and opens the next when content would pass y 842, so
 * canvas and currentPage change under the caller. Images are loaded synchronously through Glide
 * and drawn by laying out an inflated view off-screen.
 */
package pdfreport;

import com.dalbelix.kdex.R;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ExecutionException;

import reports.ReportHeaderData;

public abstract class PdfPageWriter {
    /**
     * One Paint serves all drawing; its typeface, alignment and text size persist between calls,
     * so each helper sets what it needs.
     */
    public final Paint paint;
    public final Typeface regularTypeface, boldTypeface;
    public int pageNumber;

    public WeakReference<Context> contextRef;
    public final PdfDocument document;
    public PdfDocument.Page currentPage;

    public Canvas canvas;
    /**
     * Positions are text baselines in points from the page's top-left; the first line sits at y
     * 16.
     */
    public float cursorX = 40, cursorY = 16;

    public PdfPageWriter(Application app, PdfDocument doc) {
        contextRef = new WeakReference<>(app);
        document = doc;
        paint = new Paint();

        new Paint().setTextSize(14);

        regularTypeface = Typeface.DEFAULT;
        boldTypeface = Typeface.DEFAULT_BOLD;
    }

    /**
     * Origin for chart x values; zero means not yet set.
     */
    public long baseEpochSeconds;

    /**
     * Lays photos out three to a row at x 40, 210 and 380, each drawn 180 by 200, moving down 220
     * points per row; e.g. 7 photos give rows of 3, 3 and 1.
     */
    public void drawPhotoGrid(ReportHeaderData report) {
        // three photos per row, a new page is started when a row does not fit
        final int IMGS_PER_ROW = 3;
        final int CELL_W = 180;
        final int IMG_H  = 200;
        int r = 0;

        List<Uri> photos = report.photos;
        while (r < photos.size()) {
            // The whole row, image plus a 20-point gap, must fit or a new page is started.
            ensureSpace(IMG_H+20);
            for (int i = 0; i < IMGS_PER_ROW && i+r < photos.size(); ++i) {
                drawImage(photos.get(i + r), CELL_W, IMG_H); // scale each photo
                cursorX += CELL_W - 10;
            }
            paint.setTextAlign(Paint.Align.LEFT);
            cursorX = 40;
            cursorY += IMG_H + 20;
            r += IMGS_PER_ROW;
        }

    }

    /**
     * The text size 9 set here applies to all later text on the shared paint; the header image
     * goes at x 490, its top at the first baseline and reaching 100 points down.
     */
    public final void writeHeader(ReportHeaderData report) {
        paint.setTextSize(9);

        drawBoldText(contextRef.get().getString(R.string.title_field_resource));
        cursorX = 250;
        drawText(report.name);

        cursorX += 240;
        drawImage(report.imageUri, 80, 100);

        advanceLines(1);
        drawBoldText(contextRef.get().getString(R.string.title_attribute_valve));
        cursorX = 250;
        drawText(report.place + ", "+report.region);
    }

    /**
     * Empty or null notes and officer values each still take one line; proposal is trimmed
     * directly, so it must not be null. An empty proposal takes two lines and a filled one its
     * wrapped lines plus one, so the block ends with a blank line either way.
     */
    public final void writeDetails(String notes, String externalOfficer, String area, String proposal) {
        drawBoldText(contextRef.get().getString(R.string.title_notes_field_resource));

        if (notes == null || notes.trim().isEmpty()) advanceLines(1);
        else {
            cursorX = 250;
            drawWrappedText(notes, regularTypeface);
        }

        drawBoldText(contextRef.get().getString(R.string.title_external_resource));
        if (externalOfficer == null || externalOfficer.trim().isEmpty()) advanceLines(1);
        else {
            cursorX = 250;
            drawWrappedText(externalOfficer, regularTypeface);
        }

        drawBoldText(contextRef.get().getString(R.string.title_manufacturer_resource));
        cursorX = 250;
        drawText(area);
        advanceLines(1);

        drawBoldText(contextRef.get().getString(R.string.title_weight_resource));
        if (proposal.trim().isEmpty()) advanceLines(2);
        else {
            cursorX = 250;
            drawWrappedText(proposal, regularTypeface);
            advanceLines(1);
        }
    }

    /**
     * Starts a new page when y more points below the cursor would pass the 842-point bottom,
     * restarting at (40, 40) with the next page number.
     */
    public final void ensureSpace(float y) {
        if (cursorY + y > 842) {
            cursorY = 40;
            cursorX = 40;
            document.finishPage(currentPage);
            currentPage = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, ++pageNumber).create());
            canvas = currentPage.getCanvas();
        }
    }

    /**
     * Null text draws nothing; alignment comes from whatever the shared paint was last set to.
     */
    public final void drawText(String text) {
        Paint paint = this.paint;
        paint.setTypeface(regularTypeface);
        if (text != null) canvas.drawText(text, cursorX, cursorY, paint);
    }

    public final void drawBoldText(String text) {
        Paint boldPaint = paint;
        boldPaint.setTypeface(boldTypeface);
        if (text != null) canvas.drawText(text, cursorX, cursorY, boldPaint);
    }

    /**
     * Wraps text to 320 points at size 9 with 1.3 line spacing; the text must be non-null. The
     * layout draws from its top, so it is placed 13 points above the baseline to line up with
     * drawText, and the cursor then moves 16 points per wrapped line, e.g. 3 lines move it 48.
     */
    public final void drawWrappedText(String notes, Typeface tf) {
        /* TextPaint carries size, colour, typeface */
        TextPaint tp = new TextPaint(paint);
        tp.setTextSize(9);
        tp.setTypeface(tf);

        canvas.save();

        StaticLayout sl;
        // StaticLayout.Builder exists from API 23; older versions use the equivalent constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StaticLayout.Builder b = StaticLayout.Builder.obtain(
                    notes, 0, notes.length(), tp, 320);
            b.setAlignment(Layout.Alignment.ALIGN_NORMAL)
                    .setLineSpacing(0f, 1.3f)
                    .setIncludePad(true);
            sl = b.build();
        } else {
            //noinspection deprecation
            sl = new StaticLayout(notes, 0, notes.length(), tp, 320,
                    Layout.Alignment.ALIGN_NORMAL,
                    1.3f, 0f, true);
        }

        canvas.translate(cursorX, cursorY-13);   // top-left where text should start
        sl.draw(canvas);
        canvas.restore();
        advanceLines(sl.getLineCount());
    }

    /**
     * Also resets x to the left margin and alignment to left, which callers rely on at the start
     * of each row.
     */
    public final void advanceLines(int lineCount) {
        cursorY += (lineCount * 16);
        paint.setTextAlign(Paint.Align.LEFT);
        cursorX = 40;
    }

    /**
     * Draws the image with its top-left at the cursor and does not move the cursor.
     */
    public final void drawImage(Uri uri, int width, int height) {
        LayoutInflater inflater = (LayoutInflater) contextRef.get().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.fixedphotoview, null, false);
        ImageView iv = v.findViewById(R.id.imageView);

        // load the photo as a bitmap and wait for it
        // Glide's public submit() stands for the RequestBuilder constructor, DECODE_TYPE_BITMAP and
        // into(target, listener, options, executor) that the request reached, which are not public.
        FutureTarget<Bitmap> target = Glide.with(contextRef.get()).asBitmap().load(uri).submit();
        try {
            // get() blocks until the bitmap is decoded, and Glide throws if it is called on the
            // main thread; on failure the view is drawn with no bitmap.
            Bitmap bmp = target.get();
            iv.setImageBitmap(bmp);
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }


        // Exact measure and layout size the detached view to width by height before it is drawn.
        v.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, width, height);

        canvas.save();
        canvas.translate(cursorX, cursorY);   // top-left where the view should appear
        v.draw(canvas);
        canvas.restore();

    }
}
