/*
 * Applies each list of chart entries from the graph view model to the fragment's chart. An empty
 * list switches the chart to a styled no-data message. A non-empty list is stored in the shared
 * series, coloured per point by ZoneColorFunction, set as the chart's only data set and given an
 * axis formatter and a marker that both use viewModel.lastUpdate as their time base. When the
 * first PreferenceRecord has isCrashReports() set, night spans covered by the data are appended to
 * the chart's target zones.
 */
package app.navigation;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;

import androidx.lifecycle.Observer;

import app.model.realm.PreferenceRecord;
import app.viewmodel.GraphViewModel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.chart.ZoneLineChart;

import graph.TimeAxisFormatter;
import graph.TimeMarker;

import io.realm.Realm;

import model.EventRule;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;

public final class ChartDataObserver implements Observer {

    /**
     * Owning fragment; its binding must be non-null whenever onChanged runs.
     */
    public final BaseChartFragment fragment;
    /**
     * The series created in onViewCreated, overwritten in place on every update.
     */
    public final S2.e_2 series;

    public ChartDataObserver(BaseChartFragment fragment, S2.e_2 series) {
        this.fragment = fragment;
        this.series = series;
    }

    @Override
    public void onChanged(Object o) {
        // Unchecked cast: the live data must emit lists of entries, and a null value would throw
        // at isEmpty below.
        List<S2.c_2> entries = (List<S2.c_2>) o;
        BaseChartFragment fh = fragment;
        // Lets the visibility changes that follow animate as one transition.
        androidx.transition.TransitionManager.beginDelayedTransition(fh.binding.rootLayout, null);
        fh.binding.progressBar.setVisibility(View.INVISIBLE);
        fh.binding.chart.setVisibility(View.VISIBLE);
        // Undoes the hiding done in onResume once the view model reports its data loaded.
        if (fh.viewModel.loaded) {
            androidx.transition.TransitionManager.beginDelayedTransition(fh.binding.rootLayout, null);
            if (fh.binding.split.getVisibility() != View.VISIBLE) {
                fh.binding.split.setVisibility(View.VISIBLE);
            }
            fh.binding.baseTitle.setVisibility(View.VISIBLE);
        }

        // An empty list does not call setData, so the chart keeps whatever data it had; only the
        // no-data text, typeface, size and colour are set.
        if (entries.isEmpty()) {
            fh.binding.chart.setNoDataText(fh.getString(R.string.graph_null_data_text));
            fh.binding.chart.setNoDataTextTypeface(Typeface.DEFAULT_BOLD);
            Q2.b_2 view = fh.binding.chart;
            Paint paint = view.i0;
            float sz = fh.getContext().getResources().getDimensionPixelSize(R.dimen.histUnitLabelSz);
            (paint == null ? null : paint).setTextSize(sz);
            Resources resources = fh.getResources();
            // Below API 23 the themeless Resources.getColor is used; both branches read the same
            // colour resource.
            fh.binding.chart.setNoDataTextColor(Build.VERSION.SDK_INT >= 23 ? androidx.core.content.res.ResourcesCompat.getColor(resources, R.color.text_primary_dark, null)
                    : resources.getColor(R.color.text_primary_dark));
        } else {
            S2.e_2 line = series;
            List<S2.c_2> list = entries;
            boolean flag = true;
            // The incoming list replaces the series' entries, so the shared series always reflects
            // the latest emission.
            line.o = list;
            line.a();
            line.j = flag;
            int i = fh.getResources().getColor(R.color.lightMint);
            if (line.a == null) line.a = new ArrayList();
            List<Integer> colors = line.a;
            colors.clear();
            colors.add(i);
            int color = fh.getResources().getColor(R.color.darkMint);
            line.A = color;

            Function f2 = new ZoneColorFunction(this);

            List<S2.c_2> l2 = line.o;
            // One colour per entry, in entry order, from ZoneColorFunction: a maximum point gets
            // the focused colour, otherwise a minimum gets the inactive one and every other point
            // the active one. Every entry must carry an EntryTag.
            line.z = (List) l2.stream().map(f2).collect(Collectors.toList());

            line.x = Z2.f_2.c(2.0f);
            line.B = Z2.f_2.c(5.0f);
            line.C = Z2.f_2.c(3.0f);
            line.j = false;
            line.e = true;
            line.u = flag;
            line.v = flag;
            int lineColor = fh.getResources().getColor(R.color.lime);
            line.t = lineColor;
            line.v = false;
            line.w = Z2.f_2.c(2.5f);
            S2.e_2[] series = {line};
            // Each update gives the chart a fresh data object that holds just this one series.
            S2.d_2 lineData = new S2.d_2(series);
            Q2.b_2 chartView = fh.binding.chart;
            chartView.setData(lineData);
            chartView.setBackgroundResource(R.color.chartBackground);
            chartView.setDrawBorders(false);
            chartView.setTouchEnabled(true);
            R2.a_2 leftAxis = chartView.getAxisLeft();
            leftAxis.o = 0.1f;
            leftAxis.p = true;
            chartView.getAxisLeft().a = true;
            chartView.getAxisRight().a = false;
            chartView.setDragEnabled(true); chartView.setScaleEnabled(true);
            chartView.setPinchZoom(false);

            R2.e_2 legend = chartView.getLegend();
            R2.f_2 legendEntry = new R2.f_2();
            legendEntry.b = 3;
            legendEntry.c = Float.NaN;
            legendEntry.d = Float.NaN;
            legendEntry.e = null;
            legendEntry.f = 0x112233;
            // The legend's single entry is labelled with the view model's title.
            String likeBtnTxt = fh.viewModel.getTitle();
            legendEntry.a = likeBtnTxt;
            legendEntry.b = 5;
            legendEntry.f = fh.getResources().getColor(R.color.navyDataNote);
            R2.f_2[] entries3 = {legendEntry};
            int labelColor = 1;
            legend.g = entries3;
            legend.j = labelColor;
            legend.e = fh.getResources().getColor(R.color.navyDataNote);
            Q2.b_2 chart = chartView;
            chart.setExtraLeftOffset(0.0f);
            chart.setExtraTopOffset(6.0f);
            chart.setExtraRightOffset(0.0f);
            chart.setExtraBottomOffset(6.0f);
            legend.c = Z2.f_2.c(6.0f);
            R2.h_2 xAxis = chartView.getXAxis();
            int axisLabelColor = fh.getResources().getColor(R.color.navyDataNote);
            xAxis.e = axisLabelColor;
            int color2 = fh.getResources().getColor(R.color.navyDataNote);
            chartView.getAxisLeft().e = color2;

            line.c = fh.viewModel.deviceTitle;
            legend.a = flag;
            legend.d = Z2.f_2.c(12.0f);
            legend.l = 4;
            boolean flag2 = flag;
            legend.h = flag2 ? 1 : 0;
            legend.o = 15.0f;

            chartView.f();
            Q2.b_2 chart2 = chartView;
            R2.h_2 axis = chart2.getXAxis();
            axis.a = flag;
            axis.t = flag;
            axis.B = 1;
            GraphViewModel vmm2 = fh.viewModel;
            // lastUpdate is the time base shared by the axis formatter, the night bands and the
            // marker, so all three read entry positions against the same instant.
            long vml = vmm2.lastUpdate;
            TimeAxisFormatter formatter = new TimeAxisFormatter(1);
            formatter.baseTime = vml;
            axis.f = formatter;
            axis.v = flag2;
            Realm realm = (Realm) vmm2.manager2.storage.realm;

            PreferenceRecord prefRecord = realm.where(PreferenceRecord.class).findFirst();
            // Night bands are added only when a PreferenceRecord exists and its isCrashReports()
            // flag is true.
            if (prefRecord != null && prefRecord.isCrashReports()) {
                long timeLessMin = fh.viewModel.lastUpdate;
                List<EventRule> bands = new ArrayList<>();
                // Night spans (18:00 to 06:00 UTC) covered by the entries become shaded zones
                if (!list.isEmpty()) {
                    // With an offset of 12 the night length is 24 - 12 = 12 hours = 43200 s, and
                    // the day length is the remaining 12 hours = 43200 s.
                    int halfDayOffset = 12;
                    long nightLongHalfHours = 24L - (long) Math.abs(halfDayOffset);
                    long nightLong = nightLongHalfHours * 3600;
                    long dayLong = (24L - nightLongHalfHours) * 3600L;
                    // The band code treats each entry's Y as seconds after lastUpdate, so adding
                    // lastUpdate gives the first point's epoch second, read in UTC.
                    long bandStart = (long) list.get(0).Y + timeLessMin;
                    LocalDateTime dtBandStart = LocalDateTime.ofEpochSecond(bandStart, 0, ZoneOffset.ofHours(0));
                    long morningBase = LocalDateTime.of(dtBandStart.toLocalDate(), LocalTime.of(6, 0))
                            .toEpochSecond(ZoneOffset.ofHours(0));
                    long evening = LocalDateTime.of(dtBandStart.toLocalDate(), LocalTime.of(18, 0))
                            .toEpochSecond(ZoneOffset.ofHours(0));
                    // A first point before 06:00 opens with a partial band from that point up to
                    // 06:00 on the same date.
                    if (bandStart < morningBase) {
                        bands.add(new EventRule(bandStart - timeLessMin, morningBase - timeLessMin));
                    }
                    // Each pass adds an 18:00 to 06:00 band and moves 24 hours ahead, stopping
                    // once a band would start after the last point; a band that starts before the
                    // last point is kept whole. Example: first point 04:00 on day D and last point
                    // 20:00 on D+1 give 04:00–06:00 D, 18:00 D–06:00 D+1 and 18:00 D+1–06:00 D+2.
                    while (true) {
                        float bandBegin = evening - timeLessMin;
                        if (!(bandBegin <= list.get(list.size() - 1).Y)) {
                            break;
                        }
                        long bandEnd = evening + nightLong;
                        // Both ends are turned back into offsets from lastUpdate so they match the
                        // entry scale.
                        bands.add(new EventRule(bandBegin, bandEnd - timeLessMin));
                        evening = bandEnd + dayLong;
                    }
                }

                // Each band is copied into a new EventRule and appended to the chart's target
                // zones.
                for (EventRule zoneIdx : bands) {
                    ZoneLineChart chart3 = fh.binding.chart;
                    EventRule ll = new EventRule(zoneIdx.start, zoneIdx.end);
                    chart3.targetZones.add(ll);
                }
            }
            Context context = fh.getContext();
            long lessMinutes = fh.viewModel.lastUpdate;
            // The marker is built with the same lastUpdate base as the axis formatter.
            R2.g_2 mv2 = new TimeMarker(context, lessMinutes);
            mv2.setChartView(fh.binding.chart);
            fh.binding.chart.setMarker(mv2);
            fh.binding.chart.getDescription().a = false;
            // Redraws the chart with all the settings above.
            fh.binding.chart.invalidate();
        }

    }
}
