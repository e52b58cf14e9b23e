/*
 * Multi-select list of a log's entries, backed by a view model from the day_graph_navigation
 * back-stack entry. isDailyLog picks DayViewModel or DetailViewModel and is kept across recreation
 * in the saved bundle. onDeviceRemoved toggles an entry's startIndex in selectedIds, signals
 * selectionChanged and clears the select-all switch. onDeviceAdded only warns about an entry that
 * is already selected. The switch is wired to CheckedChangeDispatcher in onViewCreated.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import alerts.SelectionAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.binding.ListGroupBinding
import app.ui.listeners.CheckedChangeDispatcher
import app.viewmodel.BaseSampleViewModel
import app.viewmodel.DayViewModel
import app.viewmodel.DetailViewModel
import app.viewmodel.SwitchObserver
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.AlertDialogs
import model2.BaseItem
import model2.DetailedEntry

class LogListFragment2() : Fragment(), DeviceEventListener {
    @JvmField
    var isDailyLog: Boolean = false
    lateinit var binding: ListGroupBinding
    lateinit var viewModel: BaseSampleViewModel

    // The argument is ignored; behaves like the no-argument constructor.
    constructor(variant: Int) : this()

    override fun onDeviceRemoved(item: BaseItem) {
        (item as DetailedEntry).also { entry ->
            val selection = viewModel.selectedIds
            // Example: with selectedIds holding 5, an entry with startIndex 5 is removed. With 5
            // absent, it is added.
            if (selection.contains(entry.startIndex)) {
                selection.remove(entry.startIndex)
            } else {
                selection.add(entry.startIndex)
            }
            // Raised after every toggle, for removals as well as additions.
            viewModel.selectionChanged.j(true)
            // Setting isChecked to false fires the listener attached in onViewCreated, so
            // CheckedChangeDispatcher also sees this change.
            if (binding.toggleSwitch.isChecked) {
                binding.toggleSwitch.isChecked = false
            }
        }
    }

    override fun onDeviceAdded(item: BaseItem) {
        // Only warns. The selection is not changed on this path.
        if ((item as DetailedEntry).selected) {
            AlertDialogs.showMessage(
                context, "Warning: " + item.label, getString(R.string.device_already_selected)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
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
        outState.putBoolean("is_daily_log", isDailyLog)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Both classes live in the same day_graph_navigation entry (the log view's), but ViewModelProvider keeps one
        // instance per class. Day and detail modes therefore hold separate state.
        NavHostFragment.findNavController(this).getBackStackEntry(R.id.day_graph_navigation).let { backStackEntry ->
            val viewModelProvider = if (isDailyLog) {
                ViewModelProvider(backStackEntry).get(DayViewModel::class.java)
            } else {
                ViewModelProvider(backStackEntry).get(DetailViewModel::class.java)
            }
            viewModel = viewModelProvider
        }
        // Hides group in this list, unlike the photo selection list, which shows it.
        binding.group.visibility = View.GONE
        // Empty at first; rows arrive through the getDataList observer.
        val adapter = SelectionAdapter(ArrayList<Any>(), this, resources.getColor(R.color.primary))
        binding.list.adapter = adapter
        viewModel.getDataList().observe(viewLifecycleOwner, SwitchObserver(3, this, adapter))
        // Attached last, after the adapter and observer are in place.
        binding.toggleSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 6))
    }
}
