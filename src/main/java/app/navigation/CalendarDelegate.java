/*
 * Forwards date and month changes from a calendar view to its CalendarFragment, and handles the
 * positive answer of a confirm dialog by removing the adapter's selected records. Each selected
 * record is matched by type to a ValidObjectRemover kind (0 event, 1 account, 2 item) and handed
 * to the view model's realm through S, and records of other types are passed over. After the loop
 * the selectable days are recomputed and the fragment's actions are set up again. Negative and
 * neutral answers do nothing.
 */
package app.navigation;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import ui.DialogCallback;
import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.IdentifiedRecord;
import app.model.realm.ItemRecord;
import app.viewmodel.CalendarViewModel;
import app.viewmodel.ValidObjectRemover;

import java.util.List;

public final class CalendarDelegate implements OnDateSelectedListener, OnMonthChangedListener, DialogCallback {
    /**
     * Fragment that owns the calendar, adapter and view model; every callback here reads from it
     * or forwards to it.
     */
    public final CalendarFragment presenter;

    public CalendarDelegate(CalendarFragment calendarFragment) {
        this.presenter = calendarFragment;
    }

    @Override
    public void onDateSelected(MaterialCalendarView materialCalendarView, CalendarDay calendarDay, boolean z) {
        this.presenter.onDateSelected(materialCalendarView, calendarDay, z);
    }

    @Override
    public void onMonthChanged(MaterialCalendarView materialCalendarView, CalendarDay calendarDay) {
        this.presenter.onMonthChanged(materialCalendarView, calendarDay);
    }

    @Override
    public void onPositive() {
        CalendarFragment calendarFragment = this.presenter;
        CalendarViewModel calendarViewModel = calendarFragment.viewModel;
        // The selection is read once, before any removal is handed to the realm.
        List<IdentifiedRecord> selectedItems = calendarFragment.adapter.getSelectedItems();
        for (IdentifiedRecord identifiedRecord : selectedItems) {
            if (identifiedRecord instanceof EventItemSingle) {
                calendarViewModel.realm.S(new ValidObjectRemover(0, (EventItemSingle) identifiedRecord));
            } else if (identifiedRecord instanceof AccountRecord) {
                calendarViewModel.realm.S(new ValidObjectRemover(1, (AccountRecord) identifiedRecord));
            } else if (identifiedRecord instanceof ItemRecord) {
                calendarViewModel.realm.S(new ValidObjectRemover(2, (ItemRecord) identifiedRecord));
            }
        }
        // Runs only after the loop has passed every selected record to S, so the selectable days
        // are computed from the state after removal.
        calendarViewModel.computeSelectableDays();
        calendarFragment.setupActions();
    }

    @Override
    public void onNegative() {
    }

    @Override
    public void onNeutral() {
    }
}
