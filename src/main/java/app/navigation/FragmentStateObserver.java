/*
 * Reacts to LiveData changes for the calendar fragment, with the constructor's int choosing which
 * kind of value arrives. 0 takes a File to share, 1 takes a list of ids to highlight on the
 * calendar, and any other value takes an Integer action code. Every case reads and writes the
 * fragment's fields directly (adapter, viewModel, binding, selectionActive), so those must be set
 * before the observed data changes.
 */
package app.navigation;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import j$.util.Collection$_EL;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import alerts.SelectableAdapter;
import app.alerts.EventTypePredicate;
import app.util2.Selection;
import app.viewmodel.CalendarViewModel;
import com.dalbelix.kdex.R;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import compat.PermissionCompat;
import ui.tasks.TaskRunnable;
import util.ShareUtils;

public final class FragmentStateObserver implements Observer {
    public final int kind;
    public final CalendarFragment fragment;

    public FragmentStateObserver(CalendarFragment calendarFragment, int i) {
        this.kind = i;
        this.fragment = calendarFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        CalendarFragment calendarFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // Sharing happens only while selectionActive is set. The flag is cleared
                // afterwards whether or not a share ran, so a repeated File value does not open a
                // second chooser.
                File file2 = (File) obj;
                if (calendarFragment.selectionActive) {
                    // Subject and body are both built from the adapter's current selection, and
                    // these casts require getSelectedItems to return an ArrayList.
                    String buildSubject = calendarFragment.viewModel.getTitleFor((ArrayList) calendarFragment.adapter.getSelectedItems());
                    String buildBody = calendarFragment.viewModel.buildDescription((ArrayList) calendarFragment.adapter.getSelectedItems());
                    Intent createChooser = Intent.createChooser(ShareUtils.buildShareIntent(calendarFragment.getContext(), file2, buildSubject, buildBody), calendarFragment.getString(R.string.share_chooser_title));
                    calendarFragment.shareLauncher.launch(createChooser);
                    // One second after the chooser launches, a TaskRunnable of kind 4 for this
                    // fragment is posted on the fragment's handler.
                    calendarFragment.handler.postDelayed(new TaskRunnable(calendarFragment, 4), 1000L);
                }
                calendarFragment.selectionActive = false;
                return;
            case 1:
                List list = (List) obj;
                calendarFragment.getClass();
                // An empty list returns early and leaves the existing decorators in place rather
                // than clearing them.
                if (!list.isEmpty()) {
                    MaterialCalendarView materialCalendarView = calendarFragment.binding.calendarView;
                    // All decorators are cleared before the new selection is added, so only one
                    // highlight set stays active.
                    materialCalendarView.removeDecorators();
                    MaterialCalendarView materialCalendarView2 = calendarFragment.binding.calendarView;
                    int b2 = PermissionCompat.getColor(calendarFragment.getContext(), R.color.accent_teal);
                    // The Selection decorator gets the teal accent colour in its cursor field and
                    // a HashSet built from the ids, so duplicate ids in the list collapse into
                    // one.
                    Selection selection = new Selection();
                    selection.cursor = b2;
                    selection.selectedIds = new HashSet(list);
                    materialCalendarView2.addDecorator(selection);
                    return;
                }
                return;
            default:
                Integer num = (Integer) obj;
                calendarFragment.getClass();
                int intValue = num.intValue();
                // The nested checks dispatch on the action code. 2 opens the export options, 4
                // asks for confirmation with the selected count, 6 sets up actions, 7 toggles
                // select-all, 10 switches between month and week view, and 11 shows checkboxes.
                // Any other code does nothing.
                if (intValue != 2) {
                    if (intValue != 4) {
                        if (intValue != 6) {
                            if (intValue != 7) {
                                if (intValue != 10) {
                                    if (intValue == 11) {
                                        SelectableAdapter checkboxAdapter = calendarFragment.adapter;
                                        checkboxAdapter.showCheckbox = true;
                                        checkboxAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                    return;
                                }
                                CalendarViewModel calendarViewModel = calendarFragment.viewModel;
                                // The mode flips: MONTHS becomes WEEKS, and any other current
                                // mode, WEEKS included, becomes MONTHS. The new mode is saved on
                                // the view model before it is applied to the view.
                                CalendarMode calendarMode = calendarViewModel.sorter;
                                CalendarMode calendarMode2 = CalendarMode.MONTHS;
                                if (calendarMode == calendarMode2) {
                                    calendarMode2 = CalendarMode.WEEKS;
                                }
                                calendarViewModel.sorter = calendarMode2;
                                // This reached the view's private state and applied a copy with
                                // the new mode, animated; material-calendarview 1.4.3 offers
                                // state().edit(), which applies it without the animation.
                                calendarFragment.binding.calendarView.state().edit()
                                        .setCalendarDisplayMode(calendarMode2)
                                        .commit();
                                // After the mode change, the view is moved to the view model's
                                // selectedDate and that date is selected again, so the same day
                                // stays in view.
                                calendarFragment.binding.calendarView.setCurrentDate(calendarFragment.viewModel.selectedDate);
                                calendarFragment.binding.calendarView.setSelectedDate(calendarFragment.viewModel.selectedDate);
                                return;
                            }
                            SelectableAdapter selectableAdapter = calendarFragment.adapter;
                            // Select-all toggles on a count comparison. When the number of
                            // selected positions equals the item count (for example 5 of 5),
                            // positions 0 to 4 are removed; otherwise (for example 3 of 5),
                            // positions 0 to 4 are all set to true.
                            if (selectableAdapter.selectedPositions.size() == selectableAdapter.items.size()) {
                                SelectableAdapter selectableAdapter2 = calendarFragment.adapter;
                                for (int i2 = 0; i2 < selectableAdapter2.items.size(); i2++) {
                                    selectableAdapter2.selectedPositions.delete(i2);
                                }
                                selectableAdapter2.notifyDataSetChanged();
                            } else {
                                SelectableAdapter selectableAdapter3 = calendarFragment.adapter;
                                for (int i3 = 0; i3 < selectableAdapter3.items.size(); i3++) {
                                    selectableAdapter3.selectedPositions.put(i3, true);
                                }
                                selectableAdapter3.notifyDataSetChanged();
                            }
                            calendarFragment.updateSummary();
                            return;
                        }
                        calendarFragment.setupActions();
                        return;
                    }
                    // The confirm dialog receives the number of selected positions and a
                    // CalendarDelegate wrapping this fragment.
                    calendarFragment.showConfirmDialog(calendarFragment.adapter.selectedPositions.size(), new CalendarDelegate(calendarFragment));
                    return;
                }
                // PDF export is offered only when some selected item matches
                // EventTypePredicate(29). It is inserted at index 1, so the options read CSV, PDF,
                // Cancel; without a match they read CSV, Cancel.
                boolean anyMatch = Collection$_EL.stream(calendarFragment.adapter.getSelectedItems()).anyMatch(new EventTypePredicate(29));
                ArrayList arrayList5 = new ArrayList();
                arrayList5.add(calendarFragment.getString(R.string.export_option_csv));
                arrayList5.add(calendarFragment.getString(R.string.action_cancel));
                if (anyMatch) {
                    arrayList5.add(1, calendarFragment.getString(R.string.export_option_pdf));
                }
                String[] strArr = (String[]) arrayList5.toArray(new String[0]);
                BottomSheetOptionsFragment bottomSheetOptionsFragment = BottomSheetOptionsFragment.newInstance(calendarFragment, strArr);
                // The fragment is both the owner passed to newInstance and the sheet's
                // dismissListener; the sheet is shown under the tag "e".
                bottomSheetOptionsFragment.dismissListener = calendarFragment;
                bottomSheetOptionsFragment.show(calendarFragment.getParentFragmentManager(), "e");
                return;
        }
    }
}
