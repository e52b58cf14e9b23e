/*
 * Shows the data-logging settings of one device and sends the user's chosen rate back to it.
 * onCreate gets the analytics tracker, registers back handling and logs the screen view.
 * onViewCreated resolves the device and creates a fragment-scoped DeviceStatusViewModel2, then
 * attaches indexed ManageDeviceDataObserver instances to its live data. On the first view it also
 * starts the log upload and settings refresh. onValueSelected is the picker callback: syncRateMode
 * decides whether the pick is sent as a sync rate or as an index into the log-interval table.
 * onDestroy clears the view model store unless the activity is only being recreated.
 */
package com.dalbelix.kdex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.g0_2
import androidx.lifecycle.D_2
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.dalbelix.kdex.R
import com.dalbelix.kdex.application.BaseApplication
import com.dalbelix.kdex.managers.AlertDialogs
import com.dalbelix.kdex.managers.AnalyticsBridge
import com.dalbelix.kdex.managers.AppPreferencesManager
import com.dalbelix.kdex.managers.DeviceManager
import app.analytics.AnalyticsTracker
import app.camera2.ToolbarActivity
import app.alerts.BackPressCallback
import commands.CommandFactory
import app.binding.SettingsBinding
import device.DeviceInfo2
import javax.inject.Provider
import ui.PickerListener
import settings.SettingId
import app.navigation.DeviceSettingsFragmentArgs
import app.navigation.ManageDeviceDataClickListener
import app.navigation.ManageDeviceDataObserver
import app.navigation.ManageDeviceDataResultListener
import app.viewmodel.AppViewModelFactory
import app.viewmodel.DeviceStatusViewModel2
import viewmodels.SyncRateUpdate
import java.util.UUID

class ManageDeviceDataFragment : Fragment(), PickerListener {
    lateinit var viewModel: DeviceStatusViewModel2
    var _binding: SettingsBinding? = null
    val binding get() = _binding!!
    lateinit var navController: NavController
    lateinit var device: DeviceInfo2
    lateinit var analytics: AnalyticsTracker
    /**
     * Read by onValueSelected to choose between the sync-rate and log-interval branches.
     */
    @JvmField var syncRateMode = false
    /**
     * Created as a field initializer, so the activity-result registration happens while the
     * fragment is constructed, as the Activity Result API requires.
     */
    @JvmField val resultLauncher = registerForActivityResult(g0_2(4), ManageDeviceDataResultListener(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = BaseApplication.component
        analytics = (appComponent.analyticsTrackerProvider as Provider<*>).get() as AnalyticsTracker
        val prefs = (appComponent.appPreferencesManagerProvider as Provider<*>).get() as AppPreferencesManager
        val callback = BackPressCallback(this, 5)
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
        // The logged event name is "screen_manage_device_data".
        AnalyticsTracker.getInstance(context).logSimpleEvent("screen_" + "manage_device_data")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.settings, container, false)
        _binding = SettingsBinding.bind(view)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = Navigation.findNavController(view)
        val args = DeviceSettingsFragmentArgs.fromBundle(requireArguments())
        val deviceName = args.deviceAddress
        device = DeviceManager.getInstance().findByName(deviceName)
        (activity as ToolbarActivity).setSupportActionBar(binding.toolbar)
        (activity as ToolbarActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(ManageDeviceDataClickListener(this, 0))

        val factory = AppViewModelFactory(requireActivity().application, device, 0)
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras).get(DeviceStatusViewModel2::class.java)
        // Each observer is tied to viewLifecycleOwner, so it stops getting updates when the view
        // is destroyed. The integer tells ManageDeviceDataObserver which stream it is handling.
        viewModel.wrapLog.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 0))
        viewModel.logInterval.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 3))
        viewModel.volumeLiveData.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 5))
        viewModel.connectionState.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 6))
        // the log queue is created on first use
        if (viewModel.logQueue == null) {
            viewModel.logQueue = D_2<Any>()
            // These two calls only run while logQueue is still null, so they happen once per view
            // model instance, not again when the view is rebuilt over a retained view model.
            viewModel.uploadLogs()
            viewModel.updateLogSettings() // the log interval and wrap of a device connected before this screen
        }
        // logQueue is non-null by this point, because the block above assigns it whenever it was
        // null.
        viewModel.logQueue.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 7))
        viewModel.lastLogPoint.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 8))
        viewModel.progress.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 9))
        viewModel.logSyncMessage.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 10))
        viewModel.exportResult.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 1))
        viewModel.lastError.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 2))
        viewModel.signalStrength.observe(viewLifecycleOwner, ManageDeviceDataObserver(this, 4))
        // The layout is only made visible here; when the feature is off, it keeps whatever
        // visibility the layout file gives it.
        if (AnalyticsBridge.getInstance().isFeatureEnabled(viewModel.device.deviceModel))
            binding.linearLayout.visibility = View.VISIBLE
    }

    /**
     * In sync-rate mode, selectItem is sent and stored as it is. In log-interval mode, it is an
     * index into options, so for example 3 sends and stores 20.
     */
    override fun onValueSelected(selectItem: Int) {
        val options = intArrayOf(2,5,10,20,30,60,120,300,360,600,1200,1800,3600,7200,21600,43200)
        if (syncRateMode) {
            val model = viewModel
            val connectedDevice = model.device
            // If the factory returns null, nothing is written to the device, but the local setting
            // and the posted update below still change.
            val command = CommandFactory.createCommand(106, selectItem, "Settings", connectedDevice.protocolInfo)
            if (command != null) {
                val bytes = command.toBytes()
                val characteristic = command.characteristicUuid as UUID
                connectedDevice.writeCharacteristic(bytes, command.serviceUuid as UUID, characteristic, "Failed sending Change Sync Rate")
            }
            // The stored setting is a double, so the int selection is converted.
            connectedDevice.settings.get(SettingId.MeasXmitRate).value = selectItem.toDouble()
            val update = SyncRateUpdate(selectItem, 0, model)
            // The update is posted to the view model's handler, so it runs later on that handler's
            // thread rather than inside this call.
            model.handler.post(update)
        } else {
            // options has 16 entries, so a selection of 16 or more is ignored without any command
            // or setting change.
            if (selectItem < 16) {
                val model = viewModel
                val interval = options[selectItem]
                val connectedDevice = model.device
                val command = CommandFactory.createCommand(104, interval, "Settings", connectedDevice.protocolInfo)
                if (command != null) {
                    val bytes = command.toBytes()
                    val characteristic = command.characteristicUuid as UUID
                    connectedDevice.writeCharacteristic(bytes, command.serviceUuid as UUID, characteristic, "Failed sending Change Log Rate")
                }
                // The setting stores the interval taken from the table, not the picker index.
                connectedDevice.settings.get(SettingId.LogInterval).value = interval.toDouble()
                model.logInterval.j(interval)
            }
        }
    }

    /**
     * Shows a message built from two string resources in a dialog from AlertDialogs.
     */
    fun showInfoDialog() {
        AlertDialogs.showMessage(this.requireContext(), this.getString(R.string.device_connect_information), this.getString(
            R.string.launch_download_info))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears this fragment's own store, discarding the view model made in onViewCreated,
        // unless the activity is being recreated for a configuration change.
        if (activity?.isChangingConfigurations != true) {
            viewModelStore.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
