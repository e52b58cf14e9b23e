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
import app.viewmodel.MeasurementDetailsViewModel
import app.viewmodel.SwitchObserver
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.AlertDialogs
import model2.BaseItem
import model2.DetailedEntry

class ReadingListFragment : Fragment(), DeviceEventListener {

    lateinit var viewModel: MeasurementDetailsViewModel
    lateinit var binding: ListGroupBinding

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListGroupBinding.inflate(inflater, group)
        return binding.root
    }

    /**
     * viewModel is lateinit and set only here, so both device callbacks need the view to exist
     * first.
     */
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Scoped to the baseGraphFragment back-stack entry (the session view's). HistoryFragment2 takes the same
        // MeasurementDetailsViewModel, so selections are shared. Throws if that graph is not on
        // the back stack.
        viewModel =
            ViewModelProvider(NavHostFragment.findNavController(this).getBackStackEntry(R.id.baseGraphFragment)).get(
                MeasurementDetailsViewModel::class.java
            )
        binding.group.visibility = View.GONE
        binding.spacer.rootView.visibility = View.VISIBLE
        val adapter = SelectionAdapter(
            ArrayList<Any>(), this, resources.getColor(R.color.primary)
        )
        binding.list.adapter = adapter
        viewModel.transformedList.observe(viewLifecycleOwner, SwitchObserver(5, this, adapter))
        binding.toggleSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 5))
    }

    /**
     * Only warns when the entry is already selected; the selection itself is not changed here.
     */
    override fun onDeviceAdded(item: BaseItem) {
        if ((item as DetailedEntry).selected) {
            AlertDialogs.showMessage(context, "Warning: " + item.label, getString(R.string.device_already_selected))
        }
    }

    /**
     * Toggles by startIndex, so entries that share a startIndex toggle the same id.
     * dirty is raised and select-all is cleared after every toggle.
     */
    override fun onDeviceRemoved(item: BaseItem) {
        val id = (item as DetailedEntry).startIndex
        val selection = viewModel.selectedDevices
        if (selection.contains(id)) {
            selection.remove(id)
        } else {
            selection.add(id)
        }
        viewModel.dirty.j(true)
        if (binding.toggleSwitch.isChecked) {
            binding.toggleSwitch.isChecked = false
        }
    }
}
