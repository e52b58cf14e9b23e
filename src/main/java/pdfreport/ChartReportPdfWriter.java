/*
 * Renders one chart report into a shared PdfDocument as a run of A4-sized pages. The pages hold a
 * detail block, a summary table with one row per channel, and a line chart for each channel built
 * from its time-ordered samples, with end, average and start figures beside it, followed by a
 * photo grid. All drawing goes through the inherited cursor (cursorX, cursorY) and shared Paint,
 * so each step starts where the previous helper left the position and text alignment. The report
 * field must be set before writeContent runs, and writeContent runs once, since it ends by
 * clearing contextRef.
 */
package pdfreport;

import com.dalbelix.kdex.R;
import chartaxis.XAxis;
import chartaxis.YAxis;

import chartdata.ChartEntry;
import chartdata.LineData;
import chartdata.LineDataSet;

import thermal.units.MeasurementUnits;

import chartutil.ChartUtils;

import android.app.Application;
import android.content.Context;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.view.LayoutInflater;
import android.view.View;

import com.github.mikephil.charting.charts.LineChart;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

import model2.DetailedEntry;

import alerts.AlertList;

import reports.ChartReportData;

public final class ChartReportPdfWriter extends PdfPageWriter {
    /**
     * Source of every drawn value; it and its channels, samples and photos lists must be non-null
     * before writeContent is called.
     */
    public ChartReportData report;

    public ChartReportPdfWriter(Application app, PdfDocument doc) {
        super(app, doc);
    }

    public final void writeContent() {
        // Numbering continues after the pages already finished in the document, so several writers
        // can append to one document in turn; startPage needs any earlier page to be finished
        // first.
        pageNumber = document.getPages().size()+1;
        // Pages are 595 by 842 PostScript points (A4), the same size ensureSpace uses for its
        // bottom test and follow-on pages.
        currentPage = document.startPage(new PdfDocument.PageInfo.Builder(595, 842, pageNumber).create());
        canvas = currentPage.getCanvas();
        final Paint paint = this.paint;

        // Header
        writeHeader(report);

        // Details
        advanceLines(2);
        // Each detail row puts a bold label at the left margin and its value at x 250; drawText
        // does not move the cursor, so x is set before each value and advanceLines returns it to
        // 40.
        drawBoldText(contextRef.get().getString(R.string.title_activity_resource));
        cursorX = 250;
        drawText(report.heading);

        advanceLines(1);
        drawBoldText(contextRef.get().getString(R.string.title_type));
        cursorX = 250;
        drawText(report.category);

        advanceLines(1);
        drawBoldText(contextRef.get().getString(R.string.title_datestart));
        cursorX = 250;
        drawText(report.dateStart);

        advanceLines(1);
        drawBoldText(contextRef.get().getString(R.string.title_dateend));
        cursorX = 250;
        drawText(report.dateEnd);

        advanceLines(1);
        drawBoldText(contextRef.get().getString(R.string.title_duration_resource));
        cursorX = 250;
        drawText(report.duration);

        advanceLines(2);
        writeDetails(report.notes, report.externalOfficer, report.area, report.proposal);

        drawBoldText(contextRef.get().getString(R.string.title_summary_resource));

        advanceLines(1);

        // Height of the vertical column rules: one 16-point line for the header plus one per
        // channel, e.g. 3 channels give 64 points.
        float sizeRect = (report.channels.size()+1) * 16;

        cursorX = 230;
        float xlines = 200;
        // Rules start 10 points above the header baseline so they enclose the header text, whose
        // glyphs sit above the baseline.
        float ylines = cursorY-10;

        // Five rules at x 200, 260, 320, 380 and 440 bound the 60-point columns.
        for (int i=0;i<5;++i) {
            canvas.drawLine(xlines, ylines, xlines, ylines+sizeRect, paint);
            xlines += 60;
        }

        // Headers are centred on their x: 230, 290, 350, 410 and, after the extra 20, 490.
        paint.setTextAlign(Paint.Align.CENTER);
        drawText(contextRef.get().getString(R.string.title_channel_resource));
        cursorX += 60;

        drawText(contextRef.get().getString(R.string.title_average_resource));
        cursorX += 60;

        drawText(contextRef.get().getString(R.string.title_start_resource));
        cursorX += 60;

        drawText(contextRef.get().getString(R.string.title_end_resource));
        cursorX += 60+20;

        drawText(contextRef.get().getString(R.string.title_interval_resource));


        canvas.drawLine(40, cursorY+5, 550, cursorY+5, paint);

        advanceLines(1);

        // The first column is left-aligned at x 40 because the previous advanceLines reset x and
        // alignment; the other five values are centred under the matching headers.
        for (int j=0;j<report.channels.size();++j) {
            ensureSpace(16);
            // The row's rule sits 5 points below its baseline, spanning the table from x 40 to
            // 550.
            canvas.drawLine(40, cursorY+5, 550, cursorY+5, paint);
            drawText(report.channels.get(j).label);

            cursorX = 230;
            paint.setTextAlign(Paint.Align.CENTER);
            drawText(report.channels.get(j).code);

            cursorX += 60;
            drawText(report.channels.get(j).label4);

            cursorX += 60;
            drawText(report.channels.get(j).startText);

            cursorX += 60;
            drawText(report.channels.get(j).endText);

            cursorX += 60+20;
            drawText(report.channels.get(j).tag);

            advanceLines(1);
        }
        advanceLines(1);

        // Charting
        List<AlertList> graph = report.samples;
        // The chart section is skipped when there are no samples or no channels.
        if (!graph.isEmpty() && !report.channels.isEmpty()) {
            drawBoldText(contextRef.get().getString(R.string.title_channels_resource));
            advanceLines(2);

            // Each channel's block moves the cursor 126 points from its label baseline to the next
            // one: up 30 for the chart, then down 64, 16, 16 and 60.
            for (DetailedEntry e : report.channels) {
                final float chartWidth = 250;
                final float chartHeight = 160;

                // make room for this channel
                ensureSpace(110);
                // The chart's top-left lands at x 210 and 30 points above this label's baseline,
                // so it sits beside the label row.
                drawText(e.label);
                cursorX += 110+60;
                cursorY -= 30;

                // Inflate + style the chart -------------------------------------------
                LayoutInflater inflater =
                        (LayoutInflater) contextRef.get()
                                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The chart is inflated without a parent, so it is never attached to a window and
                // has to be measured, laid out and drawn by hand below.
                View v = inflater.inflate(R.layout.fixedchartview, null, false);

                // sort into time order  -----------------------------------------------
                Map<LocalDateTime, MeasurementUnits> sortedMap = new TreeMap<>();
                // Keeps only this channel's readings (quantityId equal to its startIndex) that are
                // not flagged dirty; the TreeMap orders them by timestamp, and a later reading
                // with the same timestamp replaces the earlier one.
                for (AlertList a : graph)
                    for (MeasurementUnits u : a.getReadings())
                        if (u.quantityId == e.startIndex && !u.dirty)
                            sortedMap.put(a.timestamp, u);

                // build XY pairs, x in seconds since the first sample ------------------
                List<ChartEntry> entries = new ArrayList<>();
                // X values are seconds since baseEpochSeconds at UTC; the base is set only while
                // it is zero, so later channels share the first timestamp this writer saw, e.g.
                // samples at 10:00:00 and 10:05:00 on the first channel give x 0 and 300.
                for (Map.Entry<LocalDateTime, MeasurementUnits> ee : sortedMap.entrySet()) {
                    if (baseEpochSeconds == 0)
                        baseEpochSeconds = ee.getKey()
                                .toEpochSecond(ZoneOffset.ofHours(0));

                    long sec = ee.getKey().toEpochSecond(ZoneOffset.ofHours(0)) - baseEpochSeconds;
                    entries.add(new ChartEntry(sec, (float) ee.getValue().value));
                }

                LineChart chart = v.findViewById(R.id.chart);

                // dataset --------------------------------------------------------------
                LineDataSet ds = new LineDataSet(null, new ArrayList<>());
                ds.o = entries;
                ds.a();
                ds.j = true;
                int col = contextRef.get().getResources().getColor(R.color.color_line_resource);
                if (ds.a == null) ds.a = new ArrayList<>();
                ds.a.clear(); ds.a.add(col);
                ds.E = false;
                ds.x = ChartUtils.dpToPx(1f);
                ds.j = false;

                chart.setData(new LineData(ds));

                // chart styling ----------------------------------------------------------
                chart.setBackgroundResource(R.color.color_on_surface_viewbg);
                chart.setDrawBorders(false);

                XAxis x = chart.getXAxis();
                x.a                      = true;

                x.B                 = 5;
                x.i                = contextRef.get().getResources().getColor(R.color.color_on_surface_axis);
                x.t                    = false;
                x.r           = false;
                x.s   = true;

                YAxis l = chart.getAxisLeft();
                l.a                        = true;
                l.i           = contextRef.get().getResources().getColor(R.color.color_on_surface_axis);
                l.t                = false;
                l.n               = 3;
                l.q   = true;
                l.r        = true;
                l.s             = true;

                YAxis r = chart.getAxisRight();
                r.a                       = false;

                chart.getDescription().a = false;

                chart.getLegend().a = false;

                chart.invalidate();

                // Measure & layout -----------------------------------------------------
                v.measure(View.MeasureSpec.makeMeasureSpec((int)chartWidth,  View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec((int)chartHeight, View.MeasureSpec.EXACTLY));
                // Measuring and laying out at exactly 250 by 160 gives the detached view a size;
                // unmeasured, it has zero size and draws nothing.
                v.layout(0, 0, (int)chartWidth, (int)chartHeight);

                // Draw directly at current cursor --------------------------------------
                canvas.save();
                canvas.translate(cursorX, cursorY); // top-left of chart area
                v.draw(canvas);
                // Restoring undoes the translation so later text uses page coordinates again.
                canvas.restore();

                paint.setTextAlign(Paint.Align.LEFT);
                cursorX = 40;
                // Four lines down from the raised chart y puts the End row 34 points below the
                // label baseline, with labels at x 70 and values at x 97.
                advanceLines(4);
                cursorX = 40+30;
                drawBoldText(contextRef.get().getString(R.string.title_end_resource));
                cursorX += 20+5+2;
                // Each figure is followed by the channel's code, as in the summary table.
                drawText(e.endText+" "+e.code);
                advanceLines(1);

                cursorX = 40+30;

                drawBoldText(contextRef.get().getString(R.string.title_average_resource));
                cursorX += 20+5+2;
                drawText(e.label4+" "+e.code);
                advanceLines(1);

                cursorX = 40+30;

                drawBoldText(contextRef.get().getString(R.string.title_start_resource));
                cursorX += 20+5+2;
                drawText(e.startText+" "+e.code);

                paint.setTextAlign(Paint.Align.LEFT);
                cursorX = 40;
                // Leaves 60 points below the Start row before the next channel.
                cursorY += 60;
            }
        }
        advanceLines(1);

        if (!report.photos.isEmpty()) {
            drawBoldText(contextRef.get().getString(R.string.title_photos_resource));
            advanceLines(1);

            drawPhotoGrid(report);
        }

        // Finishes the page that is open now, which is a later page than the one started above if
        // ensureSpace broke pages.
        document.finishPage(currentPage);

        // Any later call that reads contextRef fails after this, so a writer produces its content
        // once.
        contextRef = null;
    }
}
