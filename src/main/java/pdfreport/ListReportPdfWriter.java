/*
 * Renders a list report into the shared PdfDocument: a short detail block, the common notes
 * section, a table of items (label, code, text) and an optional photo grid, all placed by the
 * inherited cursor and paint. It appends its first page after those already in the document and
 * nulls contextRef when done, so payload must be set before a single writeContent call.
 */
package pdfreport;

import com.dalbelix.kdex.R;
import android.app.Application;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;

import model2.SimpleItem;

import reports.ExportPayload;

public final class ListReportPdfWriter extends PdfPageWriter {
    public ExportPayload payload;

    public ListReportPdfWriter(Application activityRef, PdfDocument document) {
        super(activityRef, document);
    }

    public final void writeContent() {
        pageNumber = document.getPages().size()+1;
        currentPage = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, pageNumber).create());
        canvas = currentPage.getCanvas();
        ExportPayload report = payload;

        // Header
        writeHeader(report);

        // Details
        advanceLines(2);
        drawBoldText(contextRef.get().getString(R.string.title_station_resource));
        cursorX = 250;
        drawText(report.heading);

        advanceLines(1);
        drawBoldText(contextRef.get().getString(R.string.title_plan_resource));
        cursorX = 250;
        drawText(report.category);

        advanceLines(2);
        writeDetails(report.notes, report.externalOfficer, report.area, report.proposal);

        drawBoldText(contextRef.get().getString(R.string.title_levels_resource));
        advanceLines(1);

        // Rule height covers the header line plus one 16-point line per item, e.g. 4 items give
        // 80.
        float size = (report.items.size()+1) * 16;
        cursorX = 250;
        float y = cursorY-10;

        final Paint paint = this.paint;

        float x = 220;

        // Two rules at x 220 and 280 frame the code column centred at 250; the text column is
        // centred at 310.
        for (int i=0;i<2;++i) {
            canvas.drawLine(x, y, x, y+size, paint);
            x += 60;
        }

        paint.setTextAlign(Paint.Align.CENTER);
        drawText(contextRef.get().getString(R.string.title_channel_resource));
        cursorX = 310;
        drawText(contextRef.get().getString(R.string.title_metering_resource));

        canvas.drawLine(40, cursorY+5, 350, cursorY+5, paint);

        advanceLines(1);

        for (SimpleItem j : payload.items) {
            // A row that would pass the page's bottom goes on a new page.
            ensureSpace(16);
            // cursorX is 40 here after advanceLines or ensureSpace, so the rule runs from 40 to
            // 350, matching the header separator.
            canvas.drawLine(cursorX, cursorY+5, cursorX+250+60, cursorY+5, paint);
            drawText(j.label);

            cursorX = 250;
            paint.setTextAlign(Paint.Align.CENTER);
            drawText(j.code);

            cursorX = 310;
            drawText(j.text);
            advanceLines(1);
        }
        advanceLines(1);

        // Photos
        if (!payload.photos.isEmpty()) {
            drawBoldText(contextRef.get().getString(R.string.title_attachments_resource));
            advanceLines(1);

            drawPhotoGrid(report);
        }

        document.finishPage(currentPage);

        contextRef = null;
    }
}
