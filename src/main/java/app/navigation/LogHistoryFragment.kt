/*
 * Lists a log's entries and opens the graph for an entry the user picks. isDailyLog selects the
 * view model: DayViewModel when true, DetailViewModel when false, both taken from the
 * day_graph_navigation back-stack entry. The flag is stored in the saved bundle under
 * "is_daily_log" and read back in onCreate. It must be correct before onViewCreated, the only
 * place the choice is made. Rows come from getDataList. onDeviceAdded either shows a confirm
 * dialog or calls openDetail.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import alerts.BottomSpacingDecoration
import alerts.PlaceListAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListGroupBinding
import app.notificationhistory.FragmentObserver
import app.sync.MultiTaskRunner
import app.viewmodel.BaseMeasurementViewModel
import app.viewmodel.BaseSampleViewModel
import app.viewmodel.DayViewModel
import app.viewmodel.DetailViewModel
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.AlertDialogs
import model2.BaseItem
import model2.DetailedEntry

class LogHistoryFragment<T : BaseMeasurementViewModel>() : Fragment(), DeviceEventListener {
    /**
     * Defaults to false, which means detail mode. It must be set by whoever creates the fragment,
     * and only the saved bundle carries it across recreation.
     */
    @JvmField
    var isDailyLog: Boolean = false
    lateinit var binding: ListGroupBinding
    lateinit var viewModel: BaseSampleViewModel

    // The argument is ignored; behaves like the no-argument constructor.
    constructor(variant: Int) : this()

    override fun onDeviceRemoved(item: BaseItem) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read only when there is saved state. On a first creation the value already put in the
        // field is kept.
        savedInstanceState?.let {
            isDailyLog = it.getBoolean("is_daily_log", false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListGroupBinding.inflate(inflater, group)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written on every save so onCreate can bring back the same mode after the fragment is
        // recreated.
        outState.putBoolean("is_daily_log", isDailyLog)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Both classes are scoped to the day_graph_navigation entry (the log view's) but kept as separate instances per
        // class. Throws if that graph is not on the back stack.
        NavHostFragment.findNavController(this).getBackStackEntry(R.id.day_graph_navigation).let { backStackEntry ->
            val viewModelProvider = if (isDailyLog) {
                // The daily and detail classes give separate instances even though they share one
                // back-stack entry.
                ViewModelProvider(backStackEntry).get(DayViewModel::class.java)
            } else {
                ViewModelProvider(backStackEntry).get(DetailViewModel::class.java)
            }
            // Typed as BaseSampleViewModel, so everything after this works the same for both
            // modes.
            viewModel = viewModelProvider
        }
        // Empty at first; rows arrive through the getDataList observer.
        val data: ArrayList<BaseItem> = ArrayList<BaseItem>()
        val adapter = PlaceListAdapter(
            data, this,
            resources.getColor(R.color.primary),
            R.layout.device_list_item2
        )
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The margin_24 dimension is cut to whole pixels for the bottom spacing.
        binding.list.addItemDecoration(BottomSpacingDecoration(resources.getDimension(R.dimen.margin_24).toInt()))
        binding.list.adapter = adapter
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed.
        viewModel.getDataList().observe(viewLifecycleOwner, FragmentObserver(adapter, 11))
    }

    /**
     * Any item that is not a DetailedEntry makes this cast throw ClassCastException.
     */
    override fun onDeviceAdded(item: BaseItem) {
        (item as DetailedEntry).let { deviceEntry ->
            if (deviceEntry.selected) {
                // An entry that is already selected gets an erase-or-keep dialog whose confirm
                // action holds this fragment and the entry. Only unselected entries reach
                // openDetail directly.
                AlertDialogs.showConfirmDialog(
                    context, "Warning: " + deviceEntry.label, getString(R.string.device_already_selected), getString(
                        R.string.erase_device
                    ), getString(R.string.keep), MultiTaskRunner(
                        22, this, deviceEntry
                    ), -1
                )
            } else {
                openDetail(deviceEntry)
            }
        }
    }

    /**
     * Passes the device address, the log's start and end time from the view model, and the entry's
     * index range. viewModel must already be set by onViewCreated.
     */
    fun openDetail(item: DetailedEntry) {
        // startTime and endTime are passed from whichever view model isDailyLog chose, without
        // conversion.
        androidx.navigation.c_2.a(activity).navigate(
            LogViewToGraphAction(
                viewModel.device.address, viewModel.startTime, viewModel.endTime, item.startIndex, item.endIndex
            )
        )
    }
}
