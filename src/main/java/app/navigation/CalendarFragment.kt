/*
 * Shows a calendar beside a list of records for the chosen day, and lets the user change the date
 * or month, export the selected records, or open one record's detail screen. onCreate builds the
 * empty adapter and a CalendarViewModel seeded from exportViewModel's selected date, and gets the
 * ChartStateViewModel scoped to the history_graph back stack entry. onViewCreated resets the view
 * model's month, mode and selection state, configures the calendar widget and starts observing
 * LiveData through FragmentStateObserver with codes 0, 1 and 2. Calendar callbacks update the view
 * model and write the chosen date back to exportViewModel. refreshItems and setupListeners switch
 * between the empty-day group and the recycler.
 */
package app.navigation

import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import app.binding.CalendarBinding
import app.model.realm.AccountRecord
import app.model.realm.EventItemSingle
import app.model.realm.IdentifiedRecord
import app.model.realm.ItemRecord
import app.viewmodel.CalendarViewModel
import app.viewmodel.ChartStateViewModel
import app.viewmodel.SwitchObserver
import com.dalbelix.kdex.R
import alerts.SelectableAdapter
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener

/**
 * Acts as the calendar's date and month listener, the export option callback and the dismiss
 * listener; adapter, summaryViewModel, exportViewModel and selectionActive are used here but not
 * declared here.
 */
class CalendarFragment: ExportBaseFragment(), OnDateSelectedListener, OnMonthChangedListener, DeviceAddressCallback, DismissListener {

    /**
     * Non-null only between onCreateView and onDestroyView, so each binding!! below is valid only
     * while the view exists.
     */
    @JvmField
    var binding: CalendarBinding? = null

    /**
     * Assigned in onCreate, so any access before that throws.
     */
    lateinit var viewModel: CalendarViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter starts with no items and reports checks and selection changes back to this
        // fragment.
        adapter = SelectableAdapter(ArrayList<Any>(), this)
        viewModel = ViewModelProvider(this).get(CalendarViewModel::class.java)

        // Seeding from exportViewModel reopens the calendar on the day chosen last time, and it
        // needs exportViewModel to be non-null here.
        viewModel.curDate = CalendarDay.from(exportViewModel!!.selectedDate)

        // Observed with the fragment as owner, not the view, so this observer lives as long as the
        // fragment.
        viewModel.getSelectedLiveData().observe(this, SwitchObserver(1, this, viewModel))

        // the summary view model is shared through the back stack entry of the hosting destination
        // (the history graph, where HistoryFragment takes the same ChartStateViewModel)
        summaryViewModel = NavHostFragment.findNavController(this).getBackStackEntry(R.id.history_graph).run {
            // getBackStackEntry throws if history_graph is not on the back stack, so this fragment
            // must be hosted under that destination.
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(ChartStateViewModel::class.java) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // also stores the binding before run wires the recycler and returns the root view.
        return CalendarBinding.inflate(inflater, container, false).also { binding = it }.run {
            recycler.adapter = adapter
            root
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached before the binding is dropped.
        binding!!.recycler.adapter = null
        binding = null
    }

    /**
     * The summary index becomes 4 only when the dismissed dialog did not start an export.
     */
    override fun onDismiss() {
        if (!selectionActive) {
            summaryViewModel.setIndex(4)
        }
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the stored day so the calendar's selection and visible page match the view
        // model after returning to this screen.
        binding!!.calendar.selectedDate = viewModel.curDate
        binding!!.calendar.currentDate = viewModel.curDate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // The month must be set before computeSelectableDays, which runs for that month.
        viewModel.setMonth(viewModel.curDate)

        // Every new view resets the mode to weeks and gives the view model a fresh day list and
        // LiveData, so nothing is carried over from a previous view.
        viewModel.sorter = CalendarMode.WEEKS
        viewModel.selectedDays = ArrayList()
        viewModel.selectedDaysLiveData = androidx.lifecycle.D_2<Any>()
        viewModel.computeSelectableDays()
        viewModel.selectDate(viewModel.curDate)

        // observe the mode only once, the view model outlives this view
        summaryViewModel?.let { summary ->
            if (!summary.modeLiveData.hasObservers()) {
                summary.modeLiveData.observe(viewLifecycleOwner, FragmentStateObserver(this, 2))
            }
        }

        // display the calendar in the view model's mode and keep its current page
        binding!!.calendar.state().edit()
            .setCalendarDisplayMode(viewModel.sorter)
            .isCacheCalendarPositionEnabled(true)
            .commit()

        binding!!.calendar.selectedDate = viewModel.curDate
        binding!!.calendar.currentDate = viewModel.curDate
        binding!!.calendar.setTileHeight(90)
        binding!!.calendar.isDynamicHeightEnabled = true
        // The date and month listeners are two separate CalendarDelegate instances, each wrapping
        // this fragment.
        binding!!.calendar.setOnDateChangedListener(CalendarDelegate(this))
        binding!!.calendar.setOnMonthChangedListener(CalendarDelegate(this))
        binding!!.calendar.selectionColor = ContextCompat.getColor(requireContext(), R.color.colorAccent)

        // Masks uiMode down to its night bits and checks them against UI_MODE_NIGHT_YES.
        val isNightTheme = (resources.configuration.uiMode and UI_MODE_NIGHT_MASK) == UI_MODE_NIGHT_YES

        // fix near invisible arrows on dark theme
        if (isNightTheme) {
            // setArrowColor tints both arrows (a SRC_ATOP colour filter)
            binding!!.calendar.setArrowColor(resources.getColor(R.color.colorPrimary))
        }

        // Code 1 handles changes to the selected days and code 0 handles the day's items; both
        // stop when the view is destroyed.
        viewModel.selectedDaysLiveData.observe(viewLifecycleOwner, FragmentStateObserver(this, 1))
        viewModel.itemsLiveData.observe(viewLifecycleOwner, FragmentStateObserver(this, 0))
    }

    override fun onDeviceSelected(title: String) {
        // The selection is copied once, before either export branch runs.
        val items = ArrayList<Any>(adapter!!.selectedItems)
        when {
            // The chosen title is matched against localized strings, so a title that matches
            // neither option does nothing.
            title == getString(R.string.export_option_csv) -> {
                selectionActive = true
                shareRecords(viewModel.getTitleFor(items), viewModel.buildDescription(items), ArrayList(adapter!!.selectedItems))
            }
            title == getString(R.string.export_option_pdf) -> {
                // The PDF path resets the summary index to 0 and turns its selection flag off
                // before filtering the chosen items.
                summaryViewModel.setIndex(0)
                summaryViewModel.selectionLiveData.value = false

                selectionActive = true

                viewModel.filterAndPost(items)
            }
        }
    }

    override fun onItemChecked(item: IdentifiedRecord) {
        // In checkbox mode a tap only updates the summary; otherwise it opens the screen for the
        // record's type, and any other type returns without navigating.
        if (adapter!!.showCheckbox) {
            updateSummary()
        } else {
            val navController = Navigation.findNavController(requireActivity(), R.id.nav_host)
            val directions: NavDirections = when (item) {
                is EventItemSingle -> SingleEventDirections(item.deviceId, item.snapTime)
                is AccountRecord -> RangeEventDirections(item.username, item.createdAt, item.revision)
                is ItemRecord -> EntryEventDirections(item.title, item.createdAt, 0L, true)
                else -> return
            }
            navController.navigate(directions)
        }
    }

    override fun onSelectionChanged() {
        // Leaving checkbox mode clears the selection and redraws every row without checkboxes.
        if (adapter!!.showCheckbox) { // explore mode was active
            setupActions()
            adapter!!.showCheckbox = false
            adapter!!.notifyDataSetChanged()
        } else {
            summaryViewModel.modeLiveData.value = 11
            summaryViewModel.zoomLiveData.value = 14
            updateSummary()
        }
    }

    override fun refreshItems() {
        // no records on the day: the list goes (as on the devices page, SwitchObserver calls
        // this for an empty list and setupListeners for records)
        binding!!.group.visibility = VISIBLE
        // Hiding the recycler and showing the group displays the empty-day state, and setting
        // resetLiveData to true tells the summary to reset.
        binding!!.recycler.visibility = GONE
        summaryViewModel.resetLiveData.value = true
    }

    override fun setupListeners() {
        binding!!.group.visibility = GONE
        binding!!.recycler.visibility = VISIBLE
        // resetLiveData is cleared only while the fragment is resumed.
        if (isResumed) {
            summaryViewModel?.let { it.resetLiveData.value = false }
        }
    }

    override fun setupActions() {
        clearSelection()
        summaryViewModel?.let { summary ->
            val selectable = adapter
            // The summary is shown only when an adapter exists and holds at least one item.
            summary.setVisible(selectable != null && selectable.items.isNotEmpty())
            summary.zoomLiveData.value = 15
        }
    }

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        // Picking a date while in checkbox mode leaves that mode first.
        if (adapter!!.showCheckbox) {
            setupActions()
        }
        viewModel.selectDate(date)
        // Writing the date back to exportViewModel lets the next onCreate open on it.
        exportViewModel!!.selectedDate = date.date
    }

    override fun onMonthChanged(widget: MaterialCalendarView?, date: CalendarDay?) {
        // Changing the page recomputes the selectable days for the new month, in the same order as
        // onViewCreated.
        viewModel.setMonth(date!!)
        viewModel.computeSelectableDays()
    }
}
