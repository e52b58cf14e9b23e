/*
 * Backs a calendar screen from realm5. selectDate gathers the EventItemSingle, ItemRecord and
 * AccountRecord rows of one UTC day, sorts them with the inherited comparator and hands them to
 * selectedLiveData, then attaches a RefreshListener2 to each of the three results. setMonth stores
 * the first and last day of a month, and computeSelectableDays reads them to mark every day, up to
 * a week past the month, that holds at least one such row. Listener callbacks funnel into
 * refreshTask on mainHandler, so onCleared drops any pending run.
 */
package app.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.camera.TaskDispatcher;
import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.ItemRecord;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.chrono.ChronoLocalDateTime;

public final class CalendarViewModel extends ItemListViewModel {
    public CalendarViewModel(Application application) {
        super(application);
    }

    @Override
    public final boolean isFiltered() {
        return true;
    }

    @Override
    public final void onCleared() {
        // removeCallbacksAndMessages(null) drops every pending post on mainHandler, including a
        // refreshTask queued by RefreshListener2, so none runs after the model is cleared.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
        }
        super.onCleared();
    }

    /**
     * Stores the clicked day, rebuilds the combined list for it and attaches change listeners.
     * CalendarDay months count from 0, hence the +1 for LocalDate. Listener indexes 0, 1 and 2
     * match firstList, secondList and thirdList as RefreshListener2 maps them.
     */
    public final void selectDate(CalendarDay clickedDate) {
        this.selectedDate = clickedDate;
        //transform CalendarDay to epoch timestamp
        LocalDate selected = LocalDate.of(clickedDate.getYear(), clickedDate.getMonth() + 1, clickedDate.getDay());
        ChronoLocalDateTime<LocalDate> localDateTime = LocalDateTime.of(selected, LocalTime.of(0, 0, 0));
        ChronoLocalDateTime<LocalDate> endDateLocalTime = LocalDateTime.of(selected, LocalTime.of(23, 59, 59));

        // Both bounds are epoch seconds at offset zero despite the Millis names: 1970-01-02 gives
        // 86400 and 172799, so the second at 23:59:59 is the last one covered.
        long startTimeMillis = localDateTime.toEpochSecond(ZoneOffset.ofHours(0));
        long endTimeMillis = endDateLocalTime.toEpochSecond(ZoneOffset.ofHours(0));


        Realm temp = this.realm5;

        // Each type gets the same bounds but its own time field: snapTime for EventItemSingle and
        // startTime for ItemRecord and AccountRecord. The results go to firstList, thirdList and
        // secondList in that order.
        RealmQuery singleQuery = temp.b0(EventItemSingle.class);
        singleQuery.b(startTimeMillis, endTimeMillis, "snapTime");
        firstList = singleQuery.j().j(2, "snapTime");
        RealmQuery itemQuery = temp.b0(ItemRecord.class);
        itemQuery.b(startTimeMillis, endTimeMillis, "startTime");
        thirdList = itemQuery.j().j(2, "startTime");
        RealmQuery accountQuery = temp.b0(AccountRecord.class);
        accountQuery.b(startTimeMillis, endTimeMillis, "startTime");
        secondList = accountQuery.j().j(2, "startTime");

        // Merges the three results into one plain list and orders it with the inherited
        // comparator, so rows of different types interleave by that order rather than staying
        // grouped by type.
        ArrayList newItems = new ArrayList<>();
        newItems.addAll(firstList);
        newItems.addAll(thirdList);
        newItems.addAll(secondList);
        Collections.sort(newItems, comparator);
        selectedLiveData.j(newItems);

        // Listeners are attached only after the first push, so the initial list never depends on
        // them; each later change schedules refreshTask.
        firstList.a(new RefreshListener2(this, 0));
        secondList.a(new RefreshListener2(this, 1));
        thirdList.a(new RefreshListener2(this, 2));
    }

    /**
     * Needs visibleStart, visibleEnd and selectedDays set beforehand: setMonth sets the first two,
     * and selectedDays is not assigned here. The range is inclusive and costs three counts per
     * day, so January 1 to 31 plus 7 days gives 38 days and 114 counts.
     */
    public final void computeSelectableDays() {
        // compute the range of days to check, from the first visible day to a week after the last one
        LocalDate start = LocalDate.of(
                visibleStart.getYear(),
                visibleStart.getMonth() + 1,
                visibleStart.getDay());
        LocalDate end = LocalDate.of(
                        visibleEnd.getYear(),
                        visibleEnd.getMonth() + 1,
                        visibleEnd.getDay())
                .plusDays(7);
        LocalDate incrementing = start;

        // compute the list of dates with samples
        this.selectedDays.clear();
        // A do-while, so the first day is always checked; the loop stops once incrementing passes
        // end, which keeps end itself in the range.
        do {
            ChronoLocalDateTime<LocalDate> localDateTime = LocalDateTime.of(incrementing, LocalTime.of(0, 0, 0));
            ChronoLocalDateTime<LocalDate> endDateLocalTime = LocalDateTime.of(incrementing, LocalTime.of(23, 59, 59));

            long startDayMillis = localDateTime.toEpochSecond(ZoneOffset.ofHours(0));
            long endDayMillis = endDateLocalTime.toEpochSecond(ZoneOffset.ofHours(0));

            Realm temp = this.realm5;
            RealmQuery singleQuery = temp.b0(EventItemSingle.class);
            singleQuery.b(startDayMillis, endDayMillis, "snapTime");
            long singleCount = singleQuery.c();
            RealmQuery itemQuery = temp.b0(ItemRecord.class);
            itemQuery.b(startDayMillis, endDayMillis, "startTime");
            // Counts are summed across the three types; only whether the total is above zero
            // matters.
            long found = singleCount + itemQuery.c();
            RealmQuery accountQuery = temp.b0(AccountRecord.class);
            accountQuery.b(startDayMillis, endDayMillis, "startTime");

            if (accountQuery.c() + found > 0) {
                // getMonthValue is 1-based, so 1 is subtracted to return to CalendarDay's 0-based
                // month.
                this.selectedDays.add(CalendarDay.from(incrementing.getYear(), incrementing.getMonthValue() - 1, incrementing.getDayOfMonth()));
            }
            incrementing = incrementing.plusDays(1);
        }
        while (!incrementing.isAfter(end));

        // only push to the LiveData if the dates changed
        if (selectedDaysLiveData.d() == null ||
                !this.selectedDays.equals(new ArrayList<>((Collection) selectedDaysLiveData.d()))) {
            // Posts a copy because selectedDays is cleared and refilled on the next call. The
            // check is list equality, so the same days in the same order suppress the post.
            selectedDaysLiveData.j(new ArrayList<>(this.selectedDays));
        }
    }

    /**
     * Only the year and month of selectedMonth are used. visibleEnd's day is that month's length,
     * so month 1 (February) of 2024 gives 29.
     */
    public final void setMonth(CalendarDay selectedMonth) {
        this.visibleStart = CalendarDay.from(selectedMonth.getYear(),
                selectedMonth.getMonth(),
                1);
        this.visibleEnd = CalendarDay.from(selectedMonth.getYear(),
                selectedMonth.getMonth(),
                LocalDate.of(selectedMonth.getYear(), selectedMonth.getMonth() + 1, 1).lengthOfMonth());
    }

    /**
     * Runs on the main looper; RefreshListener2 reposts refreshTask here with a 100 ms delay.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public CalendarMode sorter;
    public List<CalendarDay> selectedDays;
    public CalendarDay selectedDate;
    /** The day the calendar screen shows as current and selected. */
    public CalendarDay curDate;
    public androidx.lifecycle.D_2 selectedDaysLiveData;
    public CalendarDay visibleStart;
    public CalendarDay visibleEnd;
    /**
     * One shared instance, so RefreshListener2 can remove a pending post before reposting it.
     */
    public final TaskDispatcher refreshTask = new TaskDispatcher(this, 6);
    public final androidx.lifecycle.D_2 getSelectedLiveData() {
        return selectedLiveData;
    }
}
