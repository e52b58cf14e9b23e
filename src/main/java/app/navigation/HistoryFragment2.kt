/*
 * Lists a session's entries and opens the graph for an entry the user picks. The
 * MeasurementDetailsViewModel comes from the baseGraphFragment back-stack entry. onViewCreated
 * sets up the list and observes transformedList. Entries come back through onDeviceAdded, which
 * either asks for confirmation or calls openDetail. openDetail reads repository and measurement
 * from viewModel, so it relies on onViewCreated having run.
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
import app.sync.MultiTaskRunner
import app.viewmodel.BaseMeasurementViewModel
import app.viewmodel.MeasurementDetailsViewModel
import app.viewmodel.SwitchObserver
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.AlertDialogs
import model2.BaseItem
import model2.DetailedEntry

class HistoryFragment2<T : BaseMeasurementViewModel> : Fragment(), DeviceEventListener {
    lateinit var binding: ListGroupBinding
    lateinit var viewModel: MeasurementDetailsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDeviceRemoved(item: BaseItem) {
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit, so using it before onCreateView throws.
        binding = ListGroupBinding.inflate(inflater, group)
        return binding.root
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Same baseGraphFragment-scoped instance as ReadingListFragment, so device and timestamp
        // come from shared state.
        viewModel =
            ViewModelProvider(NavHostFragment.findNavController(this).getBackStackEntry(R.id.baseGraphFragment)).get(
                MeasurementDetailsViewModel::class.java
            )
        // rootView is the top of the view hierarchy, not spacer itself, so this sets the
        // visibility of that whole root.
        binding.spacer.rootView.visibility = View.VISIBLE
        // Empty at first; rows arrive through the transformedList observer.
        val data: ArrayList<BaseItem> = ArrayList<BaseItem>()
        val adapter = PlaceListAdapter(
            data, this, resources.getColor(R.color.primary), R.layout.device_list_item2
        )
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        // The margin_24 dimension is cut to whole pixels for the bottom spacing.
        binding.list.addItemDecoration(BottomSpacingDecoration(resources.getDimension(R.dimen.margin_24).toInt()))
        binding.list.adapter = adapter
        // The observer gets both this fragment and the adapter, and stops when the view is
        // destroyed.
        viewModel.transformedList.observe(viewLifecycleOwner, SwitchObserver(6, this, adapter))
    }

    /**
     * Any item that is not a DetailedEntry makes this cast throw ClassCastException.
     */
    override fun onDeviceAdded(item: BaseItem) {
        (item as DetailedEntry).let { deviceEntry ->
            if (deviceEntry.selected) {
                // An entry that is already selected gets a dialog with erase and keep choices. The
                // confirm action is a MultiTaskRunner holding this fragment and the entry, and
                // openDetail is not called on this path.
                AlertDialogs.showConfirmDialog(
                    context, "Warning: " + deviceEntry.label, getString(R.string.device_already_selected), getString(
                        R.string.erase_device
                    ), getString(R.string.keep), MultiTaskRunner(
                        23, this, deviceEntry
                    ), -1
                )
            } else {
                openDetail(deviceEntry)
            }
        }
    }

    /**
     * Passes the device address and the session's start time from the view model plus the entry's
     * start and end index range.
     */
    fun openDetail(item: DetailedEntry) {
        // createdAt is read as seconds since the epoch at offset UTC with zero nanoseconds. The
        // time passed on is therefore UTC wall-clock time, not local time.
        androidx.navigation.c_2.a(activity).navigate(
            SessionToGraphAction(
                viewModel.repository.address, org.threeten.bp.LocalDateTime.ofEpochSecond(viewModel.measurement.createdAt, 0, org.threeten.bp.ZoneOffset.UTC), item.startIndex, item.endIndex
            )
        )
    }
}
