/*
 * Turns toolbar clicks, tab set-up, dialog answers, list taps and a camera wait into work on one
 * screen, chosen by kind and done on target. target is cast to the class its kind needs at the
 * first event, so a wrong pairing fails there with ClassCastException. The save handlers read the
 * screen's binding and reject bad input by setting a field error or posting a failed result,
 * staying on the screen. Otherwise they queue a write through the Realm store and pop the back
 * stack. Menu handlers that don't save pass codes through a view model's live data, and
 * openCaptureSession is a standalone helper for a camera device.
 */
package app.callback2

import alerts.TabPagerAdapter2
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraDevice
import android.view.MenuItem
import android.view.Surface
import androidx.appcompat.widget.Toolbar
import androidx.navigation.c_2
import app.calibration.BaroResult
import app.calibration.ui.EditCalRecordFragmentArgs
import app.data.realm.CalibrationUpdateTransaction
import app.data.realm.DeviceInfoLookup
import app.data.realm.DeviceValueTransaction
import app.navigation.BaseChartFragment
import app.navigation.BottomSheetOptionsFragment
import app.navigation.ToolbarRecyclerFragment
import app.util.AppUtils
import camera.CameraSessionHolder
import cameracore.CaptureSessionConfig
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.DeviceManager
import commands.CommandFactory
import settings.SettingId
import java.util.UUID
import com.dalbelix.kdex.fragment.CompassHeadingFragment
import com.dalbelix.kdex.fragment.DeviceRenameFragment
import app.viewmodel.TitledPair
import com.dalbelix.kdex.fragment.FirmwareUpdateFragment
import com.dalbelix.kdex.fragment.HistoryFragment
import com.dalbelix.kdex.fragment.LogListFragment
import com.dalbelix.kdex.fragment.MeasurementsFragment
import com.dalbelix.kdex.fragment.ReferenceBaroFragment
import com.dalbelix.kdex.fragment.humiditycal.EditCalRecordFragment
import com.dalbelix.kdex.fragment.networkconfig.NetworkSettingsFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import concurrent.AsyncCompleter
import concurrent.CompleterHandle
import io.realm.M_2
import io.realm.N_2
import items.ItemAdapterBase
import model2.ComparableItem
import pending.PendingResult
import ui.DialogCallback
import thermal.units.MeasurementUnits

/**
 * One callback class serves several screens; kind picks the branch and fixes what target must be.
 * Toolbar menus: 5 compass heading, 6 device rename, 8 chart reload, 9 history, 11 log list sort,
 * 13 reference barometer, 26 calibration record edit, 29 network settings. Tab titles: 4 and 14
 * from a TabPagerAdapter2's titles, 12 the measurements pages. 7 the firmware screen's acknowledge
 * dialog, 10 a tapped row of a live list/dashboard editor, 28 the start-streaming wait of a
 * CameraSessionHolder.
 */
class ActionDispatcher(val target: Any, val kind: Int) :
    Toolbar.OnMenuItemClickListener,
    TabLayoutMediator.TabConfigurationStrategy,
    DialogCallback,
    ItemAdapterBase.OnItemClickListener,
    AsyncCompleter {

    /**
     * Returns true for every kind it knows, whatever item was clicked, so kinds 5, 6, 8, 13 and 26
     * act on any item; other kinds return false and leave the click to other handlers.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            5 -> saveCompassHeading(target as CompassHeadingFragment)
            6 -> saveDeviceName(target as DeviceRenameFragment)
            8 -> (target as BaseChartFragment).refresh()
            9 -> onHistoryMenu(target as HistoryFragment, item)
            11 -> {
                // The sort sheet answers through the list's onDeviceSelected.
                val fragment = target as LogListFragment
                BottomSheetOptionsFragment.newInstance(
                    fragment, fragment.getString(R.string.device_kdex), fragment.getString(R.string.device_kestrel)
                ).show(fragment.parentFragmentManager, "e")
            }
            13 -> saveReference(target as ReferenceBaroFragment)
            26 -> saveCalRecord(target as EditCalRecordFragment)
            29 -> {
                val fragment = target as NetworkSettingsFragment
                // && limits validation, and the error messages it shows, to the new network item,
                // and saveFields runs only when every field passed.
                if (item.itemId == R.id.menu_item_new_network && validateNetworkFields(fragment)) {
                    fragment.saveFields()
                }
            }
            else -> return false
        }
        return true
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // Kind 12 has three fixed titles, so a position above 2 throws
        // ArrayIndexOutOfBoundsException; every other kind, including 4 and 14, reads the
        // adapter's titles by position.
        when (kind) {
            12 -> {
                val fragment = target as MeasurementsFragment
                // Pages of the measurements pager: the dashboard, the list, all devices.
                val titles = intArrayOf(R.string.tab_dashboard, R.string.tab_list, R.string.tab_all_devices)
                tab.text = fragment.getString(titles[position])
            }
            else -> tab.text = (target as TabPagerAdapter2).titles[position]
        }
    }

    /** Kind 7: the firmware screen's acknowledge dialogs (no update, not supported) leave the screen. */
    override fun onPositive() {
        val fragment = target as FirmwareUpdateFragment
        c_2.a(fragment.activity).navigateUp()
    }

    /**
     * Kind 10: a tapped reading row is shown or hidden in the edited list: on the dashboard its
     * pinned flag (flagged, saved as type 33), on the live list its shown flag (visible, type 44).
     */
    override fun onItemClick(item: Any?, position: Int) {
        val fragment = target as ToolbarRecyclerFragment
        val row = item as ComparableItem
        // The adapter's class decides which flag flips; e.g. tapping a pinned row on the dashboard
        // sets flagged to false, and notifyItemChanged rebinds only that row.
        if (fragment.adapter is adapters.DashboardEditAdapter) row.flagged = !row.flagged else row.visible = !row.visible
        fragment.adapter.notifyItemChanged(position)
    }

    /**
     * Kind 28: the holder keeps the completer until its first capture starts (SessionCallback kind
     * 3 completes it).
     */
    override fun attach(completer: CompleterHandle): Any {
        val holder = target as CameraSessionHolder
        // The completer is stored under holder.lock, so another thread that takes the same lock
        // sees it.
        synchronized(holder.lock) {
            holder.surfaceHolder = completer
        }
        return "WaitForRepeatingRequestStart[$holder]"
    }

    /**
     * Opens a capture session on device with the config's surfaces (each must already be ready);
     * the result completes with the session once it is configured, or fails if it can't be.
     */
    fun openCaptureSession(device: CameraDevice, sessionConfig: CaptureSessionConfig, surfaces: List<*>): PendingResult {
        // Only sessionConfig's surfaces become outputs; surfaces is used just for the count in the
        // returned label.
        return AppUtils.createConfig(AsyncCompleter { completer ->
            val outputs = ArrayList<Surface>()
            for (surface in sessionConfig.getSurfaces()) {
                // getNow(null) gives null for a surface future that isn't done yet, which stops
                // the setup with IllegalStateException before any session is requested.
                outputs.add(surface.getFuture().getNow(null) ?: throw IllegalStateException("Surface not ready: $surface"))
            }
            // With a null handler, the camera delivers onConfigured and onConfigureFailed on the
            // calling thread's looper.
            device.createCaptureSession(outputs, object : CameraCaptureSession.StateCallback() {
                override fun onConfigured(session: CameraCaptureSession) {
                    completer.set(session)
                }

                override fun onConfigureFailed(session: CameraCaptureSession) {
                    completer.setException(IllegalStateException("Capture session configuration failed"))
                }
            }, null)
            "openCaptureSession[${surfaces.size} surfaces]"
        })
    }

    /** The typed heading, signed by the toggle group, and the switch go to the device's record. */
    private fun saveCompassHeading(fragment: CompassHeadingFragment) {
        val binding = fragment.binding
        val store = fragment.compassListener.store
        val enabled = binding.compassHeadingEnabledSwitch.isChecked
        if (enabled) {
            // Blank or non-numeric text gives null, so the field shows its error and the method
            // returns before anything is saved or the screen closes.
            val magnitude = binding.compassHeadingValueInput.text?.toString()?.trim()?.toDoubleOrNull()
            if (magnitude == null) {
                binding.compassHeadingValueInput.error = fragment.getString(R.string.heading_invalid)
                return
            }
            // The toggle only signs the typed value; e.g. 12.5 with the negative button checked is
            // stored as -12.5.
            val negative = binding.compassHeadingToggleGroup.checkedButtonId == binding.compassHeadingNegativeButton.id
            store.realm.S(DeviceValueTransaction(store, fragment.sensorId, if (negative) -magnitude else magnitude))
        } else {
            val sensorId = fragment.sensorId
            // With the switch off, the heading value is left as it is; the transaction only clears
            // the muted flag, and does nothing when no record has that sensor id.
            store.realm.S(object : M_2 {
                override fun l(realm: N_2) {
                    store.findDevice(sensorId)?.setMuted(false)
                }
            })
        }
        // Reached on both branches, after the write has been handed to the store.
        c_2.a(fragment.activity).popBackStack()
    }

    /** A blank name is refused; otherwise the name and the image shown in the pager are saved. */
    private fun saveDeviceName(fragment: DeviceRenameFragment) {
        val binding = fragment.binding!!
        // The name is trimmed first, so a name made only of spaces is refused like an empty one.
        val name = binding.nameInput.text?.toString()?.trim() ?: ""
        if (name.isEmpty()) {
            binding.nameInput.error = fragment.getString(R.string.name_required)
            return
        }
        val viewModel = fragment.viewModel!!
        val images = viewModel.images.value as List<*>?
        val position = binding.imagePager.currentItem
        // The pager's current page picks the image; with no list, or a page outside it such as any
        // page of an empty list, the view model's selectedImage is kept.
        val image = if (images != null && position in images.indices) (images[position] as TitledPair).title else viewModel.selectedImage
        viewModel.rename(name, image)
        c_2.a(fragment.activity).popBackStack()
    }

    /**
     * History menu, sent to the page on screen through the shared view model: page 0 (calendar)
     * reads modeLiveData, page 1 (devices) rangeLiveData, with the codes their observers handle.
     */
    private fun onHistoryMenu(fragment: HistoryFragment, item: MenuItem) {
        val model = fragment.historyViewModel
        // Read once per click: the page on screen decides which live data gets the code, while the
        // two filter items always use the same one.
        val firstPage = fragment.binding!!.viewPager.currentItem == 0
        // An item with no branch here posts nothing.
        when (item.itemId) {
            R.id.menu_sessions_filter -> model.modeLiveData.j(10)
            R.id.menu_logs_filter -> model.rangeLiveData.j(9)
            // Cancel posts two codes, the page's own and a zoom code: 6 and 15 on page 0, 5 and 17
            // on page 1.
            R.id.menu_history_cancel -> if (firstPage) {
                model.modeLiveData.j(6)
                model.zoomLiveData.j(15)
            } else {
                model.rangeLiveData.j(5)
                model.zoomLiveData.j(17)
            }
            R.id.menu_history_select_mode -> if (firstPage) model.modeLiveData.j(7) else model.rangeLiveData.j(8)
            R.id.menu_history_export -> if (firstPage) model.modeLiveData.j(2) else model.rangeLiveData.j(1)
            R.id.menu_history_sync -> if (firstPage) model.modeLiveData.j(4) else model.rangeLiveData.j(3)
        }
    }

    /**
     * The typed reference is stored in the device's record in the units the
     * record keeps (pressure 102, altitude 70) with its mode; the result goes to fieldLiveData.
     */
    private fun saveReference(fragment: ReferenceBaroFragment) {
        val binding = fragment.binding
        val model = fragment.referenceViewModel
        val typed = binding.valueInput.text?.toString()?.trim()?.toDoubleOrNull()
        if (typed == null) {
            // A failed result with the message is posted, and the method returns before any
            // conversion or write.
            model.fieldLiveData.j(BaroResult(false, fragment.getString(R.string.reference_invalid)))
            return
        }
        // A checked pressure-unit button means the value is a pressure; any other choice treats it
        // as an altitude.
        val pressure = binding.buttonGroup.checkedButtonId == binding.unitLabelField.id
        // Typed in the unit the screen shows its reference in (as ReferenceBaroFragment.onCreate).
        val value = if (pressure) {
            MeasurementUnits.convertValue(typed, MeasurementUnits.unitFor(6), 102)
        } else {
            MeasurementUnits.convertValue(typed, MeasurementUnits.unitFor(7), 70)
        }
        val store = model.geoRepository.store
        val deviceName = model.deviceName
        store.realm.S(object : M_2 {
            override fun l(realm: N_2) {
                // A device with no record here leaves the transaction without writing.
                val record = store.findDevice(deviceName) ?: return
                // As DeviceSettingsFragment reads them: latitude the pressure (active), longitude
                // the altitude (paired), the flags the reference in use.
                if (pressure) record.setLatitude(value) else record.setLongitude(value)
                // The two flags are always set opposite each other, so exactly one reference is
                // marked in use after each save.
                record.setActive(pressure)
                record.setPaired(!pressure)
            }
        })
        // A reference altitude also goes to a connected meter's settings (metres).
        val device = DeviceManager.getInstance().findByName(deviceName)
        // Only an altitude for a found, connected meter makes a command, so a non-null command
        // implies a non-null device and the !! below holds.
        val command = if (pressure || device == null || !device.connected) null
            else CommandFactory.createCommand(SettingId.ReferenceAltitude.code, Math.round(value).toInt(), "Settings", device.protocolInfo)
        if (command != null) {
            device!!.writeCharacteristic(command.toBytes(), command.serviceUuid as UUID, command.characteristicUuid as UUID, "Failed sending Reference Altitude")
            // The same rounded value goes to the command and to the cached setting; e.g. 152.6 is
            // sent as 153 and kept as 153.0.
            device.deviceSettings.get(SettingId.ReferenceAltitude).value = Math.round(value).toDouble()
        }
        // Posted after the write is queued, whether or not a command went to a meter.
        model.fieldLiveData.j(BaroResult(true, null))
    }

    /** The edited record's value, label, date and period replace the stored ones. */
    private fun saveCalRecord(fragment: EditCalRecordFragment) {
        val model = fragment.viewModel
        val lookup = model.repository.value as DeviceInfoLookup
        // requireArguments throws IllegalStateException when the fragment has no arguments, so the
        // screen must be opened with a calId.
        val calId = EditCalRecordFragmentArgs.fromBundle(fragment.requireArguments()).getCalId()
        // The text fields are passed as shown, unparsed, while the date and period come from the
        // view model.
        lookup.realm.S(
            CalibrationUpdateTransaction(
                lookup, model.deviceId, calId,
                fragment.binding.valueText.text.toString(), fragment.binding.labelText.text.toString(),
                model.selectedEpochDay, model.selectedItem
            )
        )
        c_2.a(fragment.activity).popBackStack()
    }

    /** Every field is checked (so each shows its error); true when all pass. */
    private fun validateNetworkFields(fragment: NetworkSettingsFragment): Boolean {
        val binding = fragment.binding
        // and evaluates both sides, unlike &&, so every validator runs and marks its own field;
        // e.g. an APN over 100 characters makes valid false, and the Wi-Fi name is still checked.
        var valid = fragment.validateMaxLength(binding.apn, binding.cellApnLayout, 100)
        valid = fragment.validateHexBands(binding.lteBands, binding.cellMaskLayout) and valid
        valid = fragment.validateHexBands(binding.nbBands, binding.cellSupportedBandsLayout) and valid
        valid = fragment.validateSimPin() and valid
        valid = fragment.validateSimPuk() and valid
        valid = fragment.validateCellUsername() and valid
        valid = fragment.validateCellPassword() and valid
        valid = fragment.validateWifiNetworkName(binding.wifiName, binding.wifiSsidLayout) and valid
        return valid
    }
}
