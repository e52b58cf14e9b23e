/*
 * Connects three objects: a DataRangeViewModel owned by this fragment, a ChartStateViewModel
 * shared through the history graph's back-stack entry, and a SelectableAdapter. onCreate seeds the
 * range from exportViewModel and starts the first load. onViewCreated gives each view a coded
 * PickerClickListener and each LiveData a coded SelectionFragmentObserver. A tap on a record
 * either changes the selection or navigates by record type, and the bottom-sheet choice either
 * shares the selected records or filters them in the view model. binding exists only between
 * onCreateView and onDestroyView, while the adapter and the picker handlers live as long as the
 * fragment.
 */
package app.navigation

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.transition.TransitionManager
import alerts.SelectableAdapter
import app.binding.DeviceSelectionBinding
import app.model.realm.AccountRecord
import app.model.realm.EventItemSingle
import app.model.realm.IdentifiedRecord
import app.model.realm.ItemRecord
import app.viewmodel.ChartStateViewModel
import app.viewmodel.DataRangeViewModel
import app.viewmodel.SwitchObserver
import com.dalbelix.kdex.R

/**
 * Second page of the history screen: the records of the chosen devices between a start and an end
 * time, with pickers for both ends and for the devices, and the same multi-select actions as the
 * calendar page. The range and the devices are kept in the activity's SettingsViewModel, so the
 * page reopens on them.
 */
class DeviceSelectionFragment : ExportBaseFragment(), DeviceAddressCallback, DismissListener {

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! below assumes the view
     * exists.
     */
    @JvmField
    var binding: DeviceSelectionBinding? = null

    /**
     * Scoped to the fragment by ViewModelProvider(this), so it lives as long as the fragment, not
     * just its view.
     */
    lateinit var viewModel: DataRangeViewModel

    /** The picker last opened, dismissed with the view. */
    @JvmField
    var datePickerDialog: DatePickerDialog? = null

    /**
     * Kept like datePickerDialog so that onDestroyView can dismiss an open time picker.
     */
    @JvmField
    var timePickerDialog: TimePickerDialog? = null

    /** Start date, end date, start time and end time results. */
    @JvmField
    val deleteHandler = DatePickerListener(this, 0)

    @JvmField
    val retryHandler = DatePickerListener(this, 1)

    @JvmField
    val selectionHandler = TimePickerListener(this, 0)

    @JvmField
    val refreshHandler = TimePickerListener(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The adapter starts empty and is made here rather than in onCreateView, so it survives
        // the view being recreated.
        adapter = SelectableAdapter(ArrayList<Any>(), this)
        viewModel = ViewModelProvider(this).get(DataRangeViewModel::class.java)

        // An empty device list selects every device.
        val settings = exportViewModel!!
        // settings is read once here; the !! above throws if exportViewModel is not yet set when
        // onCreate runs.
        viewModel.setSelectedDevices(settings.items ?: ArrayList<String>())
        viewModel.setStartTime(settings.start)
        viewModel.setEndTime(settings.end)
        // The devices and both ends are set before loadMeasurements, so the first load already
        // uses the stored range.
        viewModel.loadMeasurements()

        // Observed with the fragment as owner rather than viewLifecycleOwner, so it is registered
        // once per fragment, not once per view.
        viewModel.getResults().observe(this, SwitchObserver(1, this, viewModel))

        // Shared with HistoryFragment, which sends this page its menu actions through rangeLiveData.
        summaryViewModel = NavHostFragment.findNavController(this).getBackStackEntry(R.id.history_graph).run {
            // Scoping to the history_graph back-stack entry gives every page of that graph the
            // same ChartStateViewModel instance.
            ViewModelProvider(viewModelStore, defaultViewModelProviderFactory, defaultViewModelCreationExtras).get(ChartStateViewModel::class.java) }

        // The devices picked in SelectDevicesFragment come back under this key.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "getSelectedDevicesRequestKey", this, DeviceIdsResultListener(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is stored before the adapter is attached, and the same adapter goes onto
        // each new recycler.
        return DeviceSelectionBinding.inflate(inflater, container, false).also { binding = it }.run {
            recycler.adapter = adapter
            root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding!!
        // The code, not the view, picks what PickerClickListener does. Codes 0 to 7 are spread
        // over the eight views in no particular order, so keep each view paired with its code when
        // the layout changes.
        b.header.setOnClickListener(PickerClickListener(this, 6))
        b.devicesText.setOnClickListener(PickerClickListener(this, 3))
        b.selectAllDevicesButton.setOnClickListener(PickerClickListener(this, 5))
        b.startDateText.setOnClickListener(PickerClickListener(this, 7))
        b.startTimeText.setOnClickListener(PickerClickListener(this, 1))
        b.endDateText.setOnClickListener(PickerClickListener(this, 0))
        b.endTimeText.setOnClickListener(PickerClickListener(this, 2))
        b.resetRangeButton.setOnClickListener(PickerClickListener(this, 4))

        // viewLifecycleOwner removes these observers with the view, so the next onViewCreated adds
        // fresh ones without doubling them. Observer codes 0 to 7 follow the order of the LiveData
        // below.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, SelectionFragmentObserver(this, 0))
        summaryViewModel.rangeLiveData.observe(viewLifecycleOwner, SelectionFragmentObserver(this, 1))
        viewModel.deviceSelectionText.observe(viewLifecycleOwner, SelectionFragmentObserver(this, 2))
        viewModel.startDateText.observe(viewLifecycleOwner, SelectionFragmentObserver(this, 3))
        viewModel.endDateText.observe(viewLifecycleOwner, SelectionFragmentObserver(this, 4))
        viewModel.startTimeText.observe(viewLifecycleOwner, SelectionFragmentObserver(this, 5))
        viewModel.endTimeText.observe(viewLifecycleOwner, SelectionFragmentObserver(this, 6))
        viewModel.rangeText.observe(viewLifecycleOwner, SelectionFragmentObserver(this, 7))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Either picker may be open when the view goes, so both are dismissed here.
        datePickerDialog?.dismiss()
        timePickerDialog?.dismiss()
        // The adapter outlives the view, so it is detached before the binding is dropped.
        binding!!.recycler.adapter = null
        binding = null
    }

    /** Shows or hides the range and device pickers below the header. */
    fun animateHeaderToggle() {
        val b = binding!!
        // beginDelayedTransition must come before the visibility change for the panel's appearance
        // or disappearance to be animated.
        TransitionManager.beginDelayedTransition(b.root)
        b.pickerPanel.visibility = if (b.pickerPanel.visibility == VISIBLE) GONE else VISIBLE
    }

    override fun onDismiss() {
        // As on the calendar page: the loading indicator goes when the sheet closed without an action.
        if (!selectionActive) {
            summaryViewModel.setIndex(4)
        }
    }

    override fun onDeviceSelected(title: String) {
        // items is a snapshot of the selection, so later selection changes do not alter what the
        // chosen action receives.
        val items = ArrayList<Any>(adapter!!.selectedItems)
        // The sheet reports its choice as title text, so the title is compared with the same
        // localized strings; an unknown title does nothing.
        when (title) {
            getString(R.string.export_option_csv) -> {
                // selectionActive is set before the action so that a following onDismiss skips its
                // setIndex(4).
                selectionActive = true
                shareRecords(viewModel.getTitleFor(items), viewModel.buildDescription(items), ArrayList(adapter!!.selectedItems))
            }
            getString(R.string.export_option_pdf) -> {
                summaryViewModel.setIndex(0)
                summaryViewModel.selectionLiveData.value = false
                selectionActive = true
                viewModel.filterAndPost(items)
            }
        }
    }

    override fun onItemChecked(item: IdentifiedRecord) {
        // In checkbox mode a tap only changes the selection; otherwise it opens the record.
        if (adapter!!.showCheckbox) {
            updateSummary()
        } else {
            val navController = Navigation.findNavController(requireActivity(), R.id.nav_host)
            // Each record type has its own directions class; any other type returns without
            // navigating.
            val directions: NavDirections = when (item) {
                is EventItemSingle -> SingleEventDirections(item.deviceId, item.snapTime)
                is AccountRecord -> RangeEventDirections(item.username, item.createdAt, item.revision)
                // Log rows are each device's sessions folded into one span, unless start equals end.
                is ItemRecord -> if (viewModel.singleDay) EntryEventDirections(item.title, item.createdAt, 0L, true)
                    else EntryEventDirections(item.title, item.createdAt, item.updatedAt, false)
                else -> return
            }
            navController.navigate(directions)
        }
    }

    override fun onSelectionChanged() {
        if (adapter!!.showCheckbox) {
            setupActions()
        } else {
            // A long press starts checkbox mode (code 0 of this page) and switches the menu.
            summaryViewModel.rangeLiveData.value = 0
            summaryViewModel.zoomLiveData.value = 16
            updateSummary()
        }
    }

    override fun refreshItems() {
        binding!!.recycler.visibility = GONE
        binding!!.emptyText.visibility = VISIBLE
        summaryViewModel.resetLiveData.value = true
    }

    override fun setupListeners() {
        binding!!.recycler.visibility = VISIBLE
        binding!!.emptyText.visibility = GONE
        // resetLiveData is shared through the back-stack entry, so only a resumed page clears it,
        // while refreshItems sets it with no such check.
        if (isResumed) {
            summaryViewModel.resetLiveData.value = false
        }
    }

    override fun setupActions() {
        clearSelection()
        val selectable = adapter
        // A null adapter counts as empty, so the flag is true only when the adapter exists and has
        // items.
        summaryViewModel.setVisible(selectable != null && selectable.items.isNotEmpty())
        summaryViewModel.zoomLiveData.value = 17
    }
}
