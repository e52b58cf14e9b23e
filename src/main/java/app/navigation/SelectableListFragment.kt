/*
 * Multi-select list of SnapshotViewModel items, toggled by id in pendingItems. The view model
 * comes from the photo_segment_nav entry of the NavHostFragment in the activity's alarm_container.
 * It does not use this fragment's own nav controller, so it fails with an exception if that
 * container or entry is absent. The select-all switch is wired to CheckedChangeDispatcher, and
 * each manual toggle clears it.
 */
package app.navigation

import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import alerts.SelectionAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.binding.ListGroupBinding
import app.notificationhistory.FragmentObserver
import app.ui.listeners.CheckedChangeDispatcher
import app.viewmodel.SnapshotViewModel
import com.dalbelix.kdex.R
import model2.BaseItem
import model2.ScoredBaseItem

class SelectableListFragment : Fragment(), DeviceEventListener {

    lateinit var viewModel: SnapshotViewModel
    lateinit var binding: ListGroupBinding

    override fun onDeviceRemoved(item: BaseItem) {

    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ListGroupBinding.inflate(inflater, group)
        return binding.root
    }

    /**
     * Tapping toggles the id: the first tap adds it to pendingItems and a second removes it.
     * dirty is then raised, and a manual toggle clears the select-all box.
     */
    override fun onDeviceAdded(item: BaseItem) {
        // Any item that is not a ScoredBaseItem makes this cast throw ClassCastException.
        val id = (item as ScoredBaseItem).id
        val selection = viewModel.pendingItems
        if (selection.contains(id)) {
            selection.remove(id)
        } else {
            selection.add(id)
        }
        viewModel.dirty.j(true)
        // Setting isChecked to false fires the switch listener, so CheckedChangeDispatcher also
        // sees this change.
        if (binding.toggleSwitch.isChecked) {
            binding.toggleSwitch.isChecked = false
        }
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        // Shows group, which the log and reading lists hide.
        binding.group.visibility = View.VISIBLE
        viewModel =
            ViewModelProvider(
                (requireActivity().supportFragmentManager.findFragmentById(R.id.alarm_container) as NavHostFragment)
                    .navController.getBackStackEntry(R.id.photo_segment_nav)
            ).get(
                SnapshotViewModel::class.java
            )
        val adapter = SelectionAdapter(
            ArrayList<Any>(), this, resources.getColor(R.color.primary), R.layout.device_list_item
        )
        // A fresh SparseBooleanArray for each view, so checked positions do not carry over to a
        // new view.
        adapter.checkedPositions = SparseBooleanArray()
        binding.list.adapter = adapter
        // Items arrive through the observer; the adapter starts empty.
        viewModel.itemsLiveData.observe(viewLifecycleOwner, FragmentObserver(adapter, 5))
        // Attached after the adapter and observer are in place.
        binding.toggleSwitch.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 2))
    }
}
