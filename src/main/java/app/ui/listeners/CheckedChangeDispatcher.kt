/*
 * One check-change listener serves several screens, and the action number fixed at construction
 * chooses how target is cast and what a check change does. The cases save a preference, show or
 * hide a layout, rebuild a selection from cached device entries, write a flag to a stored device,
 * or update reminder settings. Any action outside 0 to 6 treats target as the reminder settings
 * fragment.
 */
package app.ui.listeners

import android.view.View
import android.widget.CompoundButton
import app.data.realm.DeviceBooleanTransaction
import app.navigation.LogListFragment2
import app.navigation.ReadingListFragment
import app.navigation.SelectableListFragment
import app.viewmodel.EnabledPredicate
import com.google.android.material.chip.Chip
import com.dalbelix.kdex.fragment.CompassHeadingFragment
import com.dalbelix.kdex.fragment.DeviceSettingsFragment
import com.dalbelix.kdex.fragment.humiditycal.CalReminderSettingsFragment
import com.dalbelix.kdex.fragment.preferences.EnablePromptsFragment
import com.dalbelix.kdex.managers.DataCacheManager
import java.util.stream.Collectors

class CheckedChangeDispatcher(
    val target: Any,
    val action: Int
): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (action) {
            // apply writes the preference in the background without reporting failure, so the new
            // value is visible in memory at once.
            0 -> {
                val l = target as EnablePromptsFragment
                l.prefManager.preferences.sharedPreferences.edit()
                    .putBoolean("session_in_progress_display_warning", isChecked)
                    .apply()
            }
            1 -> {
                // This forwarded the change to the listener registered on the chip, Chip's private
                // onCheckedChangeListener (R8's j0), which has no public getter. Chip's own
                // internal listener already hands every check change to the listener set with
                // setOnCheckedChangeListener, so nothing is left to forward here.
                target as Chip
            }
            2 -> {
                val vm = (target as SelectableListFragment).viewModel
                // Checking replaces the pending items with every cached key for the device that
                // passes EnabledPredicate variant 1; unchecking keeps the current selection. dirty
                // gets true in both cases.
                if (isChecked) {
                    val selected = vm.pendingItems
                    selected.clear()
                    DataCacheManager.getInstance()
                    val entries = DataCacheManager.getEntriesFor(vm.repository.deviceAddress)
                    selected.addAll(entries.keys.stream().filter(EnabledPredicate(entries, 1)).collect(Collectors.toList()))
                }
                vm.dirty.j(true)
            }
            3 -> {
                val l = target as CompassHeadingFragment
                // GONE removes the layout from the screen entirely rather than leaving an empty
                // gap.
                l.binding.compassHeadingUncalibratedLayout.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
            4 -> {
                val vm = (target as DeviceSettingsFragment).viewModel
                val address = vm.device.deviceAddress
                val repository = vm.dataManager.repository
                val record = repository.findDevice(address)
                // When no device matches the address, nothing is written and the change is
                // dropped.
                if (record != null) {
                    repository.realm.S(DeviceBooleanTransaction(record, isChecked, 0))
                }
            }
            5 -> {
                val vm = (target as ReadingListFragment).viewModel
                // Same pattern as action 2, but it uses predicate variant 0 and fills
                // selectedDevices.
                if (isChecked) {
                    val selectedIds = vm.selectedDevices
                    selectedIds.clear()
                    DataCacheManager.getInstance()
                    val entries = DataCacheManager.getEntriesFor(vm.repository.deviceAddress)
                    selectedIds.addAll(entries.keys.stream().filter(EnabledPredicate(entries, 0)).collect(Collectors.toList()))
                }
                vm.dirty.j(true)
            }
            6 -> {
                val vm = (target as LogListFragment2).viewModel
                // Same pattern again with predicate variant 2, keyed by the address from
                // vm.device, and selectionChanged gets true.
                if (isChecked) {
                    val selectedIds = vm.selectedIds
                    selectedIds.clear()
                    DataCacheManager.getInstance()
                    val entries = DataCacheManager.getEntriesFor(vm.device.deviceAddress)
                    selectedIds.addAll(entries.keys.stream().filter(EnabledPredicate(entries, 2)).collect(Collectors.toList()))
                }
                vm.selectionChanged.j(true)
            }
            else -> {
                val f = target as CalReminderSettingsFragment
                // The due-mode choice is shown only while reminders are enabled.
                f.viewModel.enabled = isChecked
                if (isChecked) {
                    f.binding.dueModeRadioGroup.visibility = View.VISIBLE
                } else {
                    f.binding.dueModeRadioGroup.visibility = View.GONE
                }
            }
        }
    }


}
