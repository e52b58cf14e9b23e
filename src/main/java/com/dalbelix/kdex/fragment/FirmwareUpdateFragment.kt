/*
 * Drives a device firmware update screen. onCreateView builds FirmwareUpdateBinding from the
 * inflated layout. onViewCreated finds the target device from the navigation arguments, fills in
 * the title and image, and observes five LiveData streams of a fragment-scoped
 * FirmwareUpdateViewModel. When the device repository reports a connection, a DeviceSyncTask
 * starts at once to read device info; otherwise no read starts here. The companion functions show
 * the confirmation dialog and start the FwDownloadTask; both read the lateinit viewModel, so they
 * must only run after onViewCreated.
 */
package com.dalbelix.kdex.fragment

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.binding.FirmwareUpdateBinding
import app.callback2.ActionDispatcher
import app.camera.concatToBuilder
import com.bumptech.glide.a_2
import com.bumptech.glide.c_2
import com.bumptech.glide.d_2
import com.dalbelix.kdex.appsettings.pojo.SupportedFeature
import com.dalbelix.kdex.managers.AlertDialogs
import com.dalbelix.kdex.managers.SharedStateHolder
import device.DeviceInfo2
import app.firmware.update.DeviceSyncTask
import app.firmware.update.FwDownloadTask
import logging.AppLog
import app.navigation.DeviceSettingsFragmentArgs
import app.navigation.FirmwareCancelCallback
import app.navigation.FirmwareStatusObserver
import app.navigation.FirmwareUpdateCallbacks
import app.notificationhistory.ClickHandler
import app.notificationhistory.FragmentObserver
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.connection.ConnectionState
import app.camera2.ToolbarActivity
import app.viewmodel.AppViewModelFactory
import app.viewmodel.FirmwareUpdateViewModel
import com.dalbelix.kdex.R
import java.lang.ref.WeakReference

class FirmwareUpdateFragment : Fragment() {
    lateinit var binding: FirmwareUpdateBinding
    lateinit var viewModel: FirmwareUpdateViewModel
    lateinit var navController: NavController
    /**
     * Resolved in onViewCreated from the deviceAddress argument; startFirmwareUpdate reads it for
     * the descriptor string it reports.
     */
    lateinit var device: DeviceInfo2
    /**
     * Recomputed on every onViewCreated: reset to false, then taken from the last supported
     * feature named exactly "LogMeasReadings", so it stays false when no such feature exists.
     */
    @JvmField var logMeasEnabled = false
    /**
     * Set at the end of onViewCreated to the negation of device.firmwareUpdatable; the false
     * written earlier in that method is always overwritten.
     */
    @JvmField var updateDisabled = false
    @JvmField val events = FirmwareUpdateCallbacks(this)
    @JvmField val confirmListener = ActionDispatcher(this, 7)

    // Lifecycle methods

    public override fun onStart() {
        // Paired with the clear in onStop, so the keep-screen-on flag only applies while this
        // fragment is started.
        super.onStart()
        // Keep the screen on
        activity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    public override fun onStop() {
        super.onStop()

        // Allow the screen to turn off
        activity!!.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_firmware_update, container, false)
        // missingId is set to each id just before its lookup, so when the chain stops at the first
        // null result the exception below names that view. For example, a null toolbar lookup
        // gives a message naming R.id.firmware_toolbar.
        var missingId = R.id.firmware_toolbar
        val toolbar = d_2.k(view, R.id.firmware_toolbar) as Toolbar?
        if (toolbar != null) {
            // The root view is cast to ConstraintLayout; a layout with another root type throws
            // ClassCastException here, not the missing-view exception.
            val layout = view as ConstraintLayout
            missingId = R.id.firmware_title_text
            val titleText = d_2.k(view, R.id.firmware_title_text) as TextView?
            if (titleText != null) {
                missingId = R.id.firmware_progress_text
                val progressText = d_2.k(view, R.id.firmware_progress_text) as TextView?
                if (progressText != null) {
                    missingId = R.id.firmware_progress_layout
                    val progressLayout = d_2.k(view, R.id.firmware_progress_layout) as LinearLayout?
                    if (progressLayout != null) {
                        missingId = R.id.firmware_device_image
                        val deviceImage = d_2.k(view, R.id.firmware_device_image) as ImageView?
                        if (deviceImage != null) {
                            missingId = R.id.firmware_progress_percent
                            val progressPercent = d_2.k(view, R.id.firmware_progress_percent) as TextView?
                            if (progressPercent != null) {
                                missingId = R.id.firmware_progress_bar
                                val progressBar = d_2.k(view, R.id.firmware_progress_bar) as ProgressBar?
                                if (progressBar != null) {
                                    missingId = R.id.firmware_status_text
                                    val statusText = d_2.k(view, R.id.firmware_status_text) as TextView?
                                    if (statusText != null) {
                                        missingId = R.id.firmware_note_text
                                        // Only the presence of the note text view is checked; it
                                        // is not passed into the binding.
                                        if ((d_2.k(view, R.id.firmware_note_text) as TextView?) != null) {
                                            binding = FirmwareUpdateBinding(
                                                layout, toolbar, titleText, progressText, progressLayout,
                                                deviceImage, progressPercent, progressBar, statusText
                                            )
                                            return layout
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null; getResourceName turns the
        // stored id into its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = androidx.navigation.c_2.b(view)
        // arguments!! throws if the fragment was created without arguments; deviceAddress is then
        // the key passed to findByName.
        val args = DeviceSettingsFragmentArgs.fromBundle(arguments!!)
        device = SharedStateHolder.getInstance().findByName(args.deviceAddress)
        // Set up toolbar with back arrow
        (activity as ToolbarActivity).setSupportActionBar(binding.fwUpdateActivityToolbar)
        (activity as ToolbarActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.fwUpdateActivityToolbar.setNavigationOnClickListener(
            ClickHandler(
                this, 20
            )
        )

        // Set device image and product title
        a_2.e(context!!)
            .g(Uri.parse(device.imageUrl))
            .setOption(DownsampleStrategy.OPTION, DownsampleStrategy.CENTER_INSIDE)
            .z(binding.fwUpdateActivityDeviceImage)
        binding.fwUpdateActivityTitleText.text = device.displayName
        // The device found above is handed to the factory, so the view model is built for this
        // device; the third argument is 0 here and 1 in the live list edit screens.
        val factory = AppViewModelFactory(activity!!.application, device, 0)
        // Scoped to this fragment, stored under the default provider key
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val reference = FirmwareUpdateViewModel::class
        val qualifiedName = reference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // This key has the same format that ViewModelProvider.get(Class) uses, so any lookup of
        // FirmwareUpdateViewModel by class in this fragment's store returns this same instance.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", reference.java) as FirmwareUpdateViewModel
        // Every observer uses viewLifecycleOwner, so it is removed when the view is destroyed, and
        // a recreated view registers fresh observers without duplicates.
        viewModel.resultLiveData.observe(
            viewLifecycleOwner, FragmentObserver(this, 10)
        )
        viewModel.statusLiveData.observe(
            viewLifecycleOwner,
            FirmwareStatusObserver(this, 0)
        )
        viewModel.progressLiveData.observe(
            viewLifecycleOwner,
            FirmwareStatusObserver(this, 1)
        )
        viewModel.progressValueLiveData.observe(
            viewLifecycleOwner,
            FirmwareStatusObserver(this, 2)
        )
        viewModel.completeLiveData.observe(
            viewLifecycleOwner,
            FirmwareStatusObserver(this, 3)
        )
        val deviceRepository = viewModel.deviceRepository
        // connecting is tested before connected, so a repository that reports both counts as
        // CONNECTING, and then no device info read starts.
        val status: ConnectionState = if (deviceRepository.connecting) {
            ConnectionState.CONNECTING
        } else if (deviceRepository.connected) {
            ConnectionState.CONNECTED
        } else {
            ConnectionState.DISCONNECTED
        }
        // Only a CONNECTED device gets the reading-info status and the DeviceSyncTask; for
        // CONNECTING and DISCONNECTED the status is left untouched here.
        if (status == ConnectionState.CONNECTED) {
            viewModel.statusLiveData.j(
                viewModel.a().getString(R.string.fw_reading_device_info)
            )
            val task = DeviceSyncTask(viewModel, viewModel.a())
            // The task receives these values in this order: address, model, device type,
            // hardware revision, firmware version, BLE version.
            task.execute(
                viewModel.firmwareRepository.deviceAddress,
                viewModel.firmwareRepository.productModel,
                viewModel.deviceRepository.deviceState.getDescriptor().getDeviceType(),
                viewModel.deviceRepository.deviceState.getDescriptor().hwVersion,
                viewModel.deviceRepository.deviceState.getDescriptor().fwVersion,
                viewModel.deviceRepository.deviceState.getDescriptor().bleVersion
            )
        }
        val logger = AppLog.logger
        logger.debug("onViewCreated: And the thread is...")
        logger.debug(Thread.currentThread().toString())
        // Both flags are reset before being recomputed, so values from an earlier view of this
        // fragment don't carry over.
        logMeasEnabled = false
        updateDisabled = false
        // The cast assumes getSupportedFeatures returns SupportedFeature items; the name
        // comparison is exact and case-sensitive, and a later matching entry overrides an earlier
        // one.
        for (feature in device.deviceState.getSupportedFeatures() as List<SupportedFeature>) {
            if (feature.getName().equals("LogMeasReadings")) logMeasEnabled = feature.isEnabled()
        }
        updateDisabled = !device.firmwareUpdatable
    }

    companion object {
        // Dialogs
        @JvmStatic
        fun showUpdateConfirmDialog(page: FirmwareUpdateFragment) {
            // Reads page.viewModel, so this must only run after onViewCreated has assigned it.
            val context = page.context
            val title: String? = page.getString(R.string.fw_update_confirm_title)
            var message: String? = page.getString(R.string.fw_update_confirm_message)
            // The device-type comparison ignores case, so "k5xxx" and "K5XXX" both add the
            // keep-nearby warning on a new line after the confirm message; any other type gets the
            // plain message.
            val showWarning = page.viewModel.deviceRepository.deviceState.getDescriptor()
                .getDeviceType()
                .equals("K5XXX", ignoreCase = true)
            if (showWarning) {
                message = concatToBuilder(message, "\n")
                    .append(page.getString(R.string.fw_update_keep_nearby_warning))
                    .toString()
            }
            AlertDialogs.showConfirmDialog(
                context, title, message,
                page.getString(R.string.action_update),
                page.getString(R.string.action_cancel),
                FirmwareCancelCallback(page),
                R.style.alert_dialog_theme
            )
        }

        /**
         * Reads page.viewModel and page.device, both lateinit and set in onViewCreated, so calling
         * this earlier throws UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun startFirmwareUpdate(page: FirmwareUpdateFragment) {
            AppLog.logger.debug("positiveButtonClicked: Starting firmware update.")
            val viewModel = page.viewModel
            viewModel.connected = true
            viewModel.statusLiveData.j(viewModel.a().getString(R.string.fw_update_starting))
            val application = viewModel.a()
            // The task holds the application only through a WeakReference and gets the view model
            // as its listener; it receives the firmware version first and the device address
            // second.
            val task = FwDownloadTask(0)
            task.contextRef = WeakReference<Any>(application)
            task.listener = viewModel
            task.execute(
                viewModel.firmwareVersion,
                viewModel.firmwareRepository.deviceAddress
            )
            // The progress text starts at "0", and the progress layout, bar and percent views
            // become visible as soon as the task has been launched.
            page.binding.fwUpdateProgressText.text = "0"
            page.binding.progressLayout.visibility = View.VISIBLE
            page.binding.fwUpdateProgressBar.visibility = View.VISIBLE
            page.binding.fwUpdateProgressPercent.visibility = View.VISIBLE
            c_2.c(
                "Firmware update started for device: " +
                        page.device.deviceState.getDescriptor().toString()
            )
        }
    }
}
