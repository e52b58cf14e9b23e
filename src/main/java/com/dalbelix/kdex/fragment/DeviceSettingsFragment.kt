/*
 * Shows the settings screen for one device, found by the address in the navigation arguments. It
 * checks and binds the inflated layout, builds a ConnectionViewModel for that device, and reveals
 * menu rows in stages as the device moves on. updateSettingsVisibility first hides the rows that
 * depend on the device's state. showMassDataState and showDeviceReadyState then reveal rows by
 * capability string and connection, and updateProgressVisibility reveals rows that need no ready
 * state; each of them keeps the section header visible once any row it handles is shown. Click
 * listeners are attached separately by setupMenuListeners, once per view, and main-thread EventBus
 * events for the matching device id move the screen forward. A photo grid of up to three items
 * lets the user add, view and delete photos, and each change is written to the stored device
 * record.
 */
package com.dalbelix.kdex.fragment

import alerts.GridSpacingDecoration
import alerts.LimitedListAdapter
import alerts.SelectionListener
import app.analytics.AnalyticsTracker
import app.camera2.ToolbarActivity
import app.binding.DetailScreenBinding
import app.binding.LinearRootBinding
import com.bumptech.glide.d_2
import com.dalbelix.kdex.application.BaseApplication
import com.dalbelix.kdex.customview.DoubleTextView
import com.dalbelix.kdex.customview.SingleMenuItem
import com.dalbelix.kdex.customview.ToggleMenuItem
import com.dalbelix.kdex.managers.AlertDialogs
import com.dalbelix.kdex.managers.DeviceManager
import androidx.activity.result.contract.ActivityResultContracts
import dates.CalibrationDates
import device.DeviceInfo2
import javax.inject.Provider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.ConnectionPriorityEvent
import events.DeviceAddedEvent
import events.DeviceReadyEvent
import events.FirmwareUpdateRequiredEvent
import events.MassDataEnableEvent
import thermal.units.MeasurementUnits
import app.alerts2.ItemViewTypeResolver
import app.util2.IconRes
import io.realm.m0
import app.ui.listeners.CheckedChangeDispatcher
import app.model.realm.TimingRecord
import androidx.navigation.NavController
import org.greenrobot.eventbus.ThreadMode
import org.threeten.bp.LocalDate
import androidx.lifecycle.ViewModelProvider
import app.data.realm.DeviceStringSetTransaction
import androidx.activity.result.PickVisualMediaRequest
import app.navigation.BottomSheetOptionsFragment
import app.navigation.DeviceAddressCallback
import app.navigation.DeviceSettingsCallbacks
import app.navigation.DeviceSettingsClickListener
import app.navigation.DeviceSettingsClickListener2
import app.navigation.DeviceSettingsFragmentArgs
import app.navigation.DeviceSettingsObserver
import androidx.transition.TransitionManager
import ui.ViewVisibility
import units.UnitPreferences
import app.viewmodel.AppViewModelFactory
import app.viewmodel.ConnectionViewModel
import app.status.ConnectionStatusViews
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.g0_2
import androidx.navigation.c_2
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dalbelix.kdex.R
import java.util.Locale

/**
 * Acts as the photo grid's SelectionListener and as the DeviceAddressCallback that receives the
 * label picked in the bottom-sheet options, so both photo sheets route back into onDeviceSelected.
 */
class DeviceSettingsFragment : Fragment(), SelectionListener, DeviceAddressCallback {

    lateinit var viewModel: ConnectionViewModel
    lateinit var device: DeviceInfo2
    lateinit var adapter: LimitedListAdapter
    lateinit var binding: DetailScreenBinding
    lateinit var progressBinding: LinearRootBinding
    lateinit var navController: NavController
    lateinit var loadingViews: ConnectionStatusViews
    /**
     * Reset to false in onViewCreated and set to true at the end of setupMenuListeners;
     * onDeviceAddedEvent checks it so a new view gets its row listeners bound once.
     */
    var menuListenersBound = false
    /**
     * Handed to the photo grid's GridLayoutManager in onViewCreated as its span size lookup.
     */
    val spanSizeLookup = ItemViewTypeResolver(this, 2)
    val retryListener = DeviceSettingsClickListener2(this)
    @JvmField val photoResultListener = DeviceSettingsCallbacks(this)
    /**
     * Registered as a field initializer because the Activity Result API requires registration
     * before the fragment is started; it is launched from onDeviceSelected with an image-only
     * picker request, and the result goes to a DeviceSettingsCallbacks bound to this fragment.
     */
    val imagePickerLauncher =
        registerForActivityResult(g0_2(1), DeviceSettingsCallbacks(this))
    lateinit var analytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolves the tracker from the application component's provider each time the fragment is
        // created.
        analytics = (BaseApplication.component.analyticsTrackerProvider as Provider<*>).get() as AnalyticsTracker
        // Registering here and unregistering in onDestroy means events can arrive while no view
        // exists, before onCreateView or after the view is destroyed, which is why every handler
        // returns early when view is null.
        EventBus.getDefault().register(this)
        AnalyticsTracker.getInstance(context)
            .logAlternateEvent("screen_device_settings")
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container, since the fragment manager adds the
        // returned root itself.
        val root = inflater.inflate(R.layout.fragment_device_settings, container, false)
        // Required views are checked in layout order; the first missing one aborts the inflation.
        val statusMessage = d_2.k(root, R.id.status_message) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.status_message)}")
        d_2.k(root, R.id.status_barrier) as Barrier?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.status_barrier)}")
        d_2.k(root, R.id.status_caption) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.status_caption)}")
        d_2.k(root, R.id.dashboard_barrier) as Barrier?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.dashboard_barrier)}")
        val dashboardToggle = d_2.k(root, R.id.dashboard_toggle) as ToggleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.dashboard_toggle)}")
        val toggleIcon = d_2.k(root, R.id.signal_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.signal_icon)}")
        val beaconModeItem = d_2.k(root, R.id.beacon_mode_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.beacon_mode_item)}")
        val beaconIcon = d_2.k(root, R.id.connection_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.connection_icon)}")
        val firmwareUpdateItem = d_2.k(root, R.id.firmware_update_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.firmware_update_item)}")
        val compassCalibrationItem = d_2.k(root, R.id.compass_calibration_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.compass_calibration_item)}")
        val trueDirectionItem = d_2.k(root, R.id.true_direction_item) as DoubleTextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.true_direction_item)}")
        // The progress panel's own children are looked up inside the panel rather than the root;
        // the panel is then cast to LinearLayout to build its binding, so a panel of another type
        // fails here with a ClassCastException rather than the missing-view message.
        val progressPanel = d_2.k<View>(root, R.id.progress_panel)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.progress_panel)}")
        d_2.k(progressPanel, R.id.progress_message) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${progressPanel.resources.getResourceName(R.id.progress_message)}")
        d_2.k(progressPanel, R.id.progress_bar) as ProgressBar?
            ?: throw NullPointerException("Missing required view with ID: ${progressPanel.resources.getResourceName(R.id.progress_bar)}")
        val panelBinding = LinearRootBinding(progressPanel as LinearLayout)
        val deviceIcon = d_2.k(root, R.id.device_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.device_image)}")
        d_2.k(root, R.id.device_header_layout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.device_header_layout)}")
        d_2.k(root, R.id.item_text_container) as LinearLayoutCompat?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.item_text_container)}")
        val deviceInfoItem = d_2.k(root, R.id.device_info_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.device_info_item)}")
        val userManualItem = d_2.k(root, R.id.user_manual_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.user_manual_item)}")
        val addressText = d_2.k(root, R.id.device_title_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.device_title_text)}")
        val nameText = d_2.k(root, R.id.name_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.name_text)}")
        val uidLabel = d_2.k(root, R.id.subtitle_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.subtitle_text)}")
        val sectionHeader = d_2.k(root, R.id.section_header) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.section_header)}")
        val toolbar = d_2.k(root, R.id.device_settings_toolbar) as Toolbar?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.device_settings_toolbar)}")
        val deviceImage = d_2.k(root, R.id.device_large_image) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.device_large_image)}")
        val editDeviceLink = d_2.k(root, R.id.edit_device_link) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.edit_device_link)}")
        d_2.k(root, R.id.device_extra_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.device_extra_item)}")
        val actionButton = d_2.k(root, R.id.device_settings_action_button) as Button?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.device_settings_action_button)}")
        val calibrationLabel = d_2.k(root, R.id.footer_text) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.footer_text)}")
        d_2.k(root, R.id.status_icons_layout) as LinearLayoutCompat?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.status_icons_layout)}")
        val measurementAlertsItem = d_2.k(root, R.id.measurement_alerts_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.measurement_alerts_item)}")
        val manageDataItem = d_2.k(root, R.id.manage_data_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.manage_data_item)}")
        val wbgtGuidelinesItem = d_2.k(root, R.id.wbgt_guidelines_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.wbgt_guidelines_item)}")
        val deleteDeviceItem = d_2.k(root, R.id.delete_device_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.delete_device_item)}")
        val notificationHistoryItem = d_2.k(root, R.id.notification_history_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.notification_history_item)}")
        val contentLayout = d_2.k(root, R.id.content_layout) as ConstraintLayout?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.content_layout)}")
        val photoList = d_2.k(root, R.id.photo_list) as RecyclerView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.photo_list)}")
        d_2.k(root, R.id.photo_list_title) as TextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.photo_list_title)}")
        val altitudeReferenceItem = d_2.k(root, R.id.altitude_reference_item) as DoubleTextView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.altitude_reference_item)}")
        val resetDeviceItem = d_2.k(root, R.id.reset_device_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.reset_device_item)}")
        val calibrationDueIndicator = d_2.k<View>(root, R.id.calibration_due_indicator)
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.calibration_due_indicator)}")
        val humidityCalibrationItem = d_2.k(root, R.id.humidity_calibration_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.humidity_calibration_item)}")
        val signalIcon = d_2.k(root, R.id.battery_icon) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.battery_icon)}")
        val windDiagnosticsItem = d_2.k(root, R.id.wind_diagnostics_item) as SingleMenuItem?
            ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(R.id.wind_diagnostics_item)}")

        // The constructor takes the views in this exact positional order. Some views checked
        // above, such as the barriers and several containers, are only verified to exist and are
        // not passed.
        binding = DetailScreenBinding(
            root as ConstraintLayout, statusMessage, dashboardToggle, toggleIcon,
            beaconModeItem, beaconIcon, firmwareUpdateItem, compassCalibrationItem, trueDirectionItem, panelBinding,
            deviceIcon, deviceInfoItem, userManualItem, addressText, nameText,
            uidLabel, sectionHeader, toolbar, deviceImage, editDeviceLink,
            actionButton, calibrationLabel, measurementAlertsItem, manageDataItem, wbgtGuidelinesItem,
            deleteDeviceItem, notificationHistoryItem, contentLayout, photoList, altitudeReferenceItem,
            resetDeviceItem, calibrationDueIndicator, humidityCalibrationItem, signalIcon, windDiagnosticsItem
        )

        // Same instance as the panelBinding inside binding, kept separately so onViewCreated can
        // attach the retry listener to its root.
        progressBinding = panelBinding

        return root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        navController = c_2.b(view)
        // The address from the navigation arguments is the key into DeviceManager; every event
        // handler later compares against this device's deviceId.
        val deviceAddress = DeviceSettingsFragmentArgs.fromBundle(arguments).deviceAddress
        device = DeviceManager.getInstance().findByName(deviceAddress)
        val context = requireContext()
        // Collects the spinner, its message, the parent layout used as background and two
        // background drawables. One Animation instance is set on both the spinner and the text so
        // they pulse together.
        val statusViews = ConnectionStatusViews()
        val progressBar = view.findViewById<ProgressBar>(R.id.progress_bar)
        statusViews.spinner = progressBar
        val messageText = view.findViewById<TextView>(R.id.progress_message)
        statusViews.statusText = messageText
        statusViews.backgroundView = progressBar.parent as LinearLayout
        val animation = AnimationUtils.loadAnimation(context, R.anim.status_pulse)
        statusViews.statusAnimation = animation
        progressBar.animation = animation
        messageText.animation = animation
        statusViews.alternateBackground = context.resources.getDrawable(R.drawable.status_background_active, null)
        statusViews.defaultBackground = context.resources.getDrawable(R.drawable.status_background_inactive, null)
        loadingViews = statusViews

        (activity as ToolbarActivity).setSupportActionBar(binding.toolbar)
        (activity as ToolbarActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as ToolbarActivity).supportActionBar!!.show()
        // The toolbar's up arrow goes through the shared click listener, with 15 as its case
        // selector.
        binding.toolbar.setNavigationOnClickListener(DeviceSettingsClickListener(this, 15))
        // The grid starts empty. Photos enter only through addPhoto, and leave through the delete
        // option in onDeviceSelected; the two strings are the placeholder text and the add-entry
        // text.
        val dataSource = ArrayList<String>()
        adapter = LimitedListAdapter(
            dataSource, this,
            getString(R.string.photo_list_placeholder), getString(R.string.photo_list_add)
        )
        // Caps the grid at three photos, which matches the three columns of the layout manager
        // below.
        adapter.maxItems = 3

        val gridLayoutManager = GridLayoutManager(this.context, 3)
        gridLayoutManager.spanSizeLookup = spanSizeLookup
        binding.photoList.layoutManager = gridLayoutManager
        // Spacing comes from a dimension resource, so the gaps scale with screen density.
        val spacing = resources.getDimensionPixelSize(R.dimen.photo_grid_spacing)
        binding.photoList.addItemDecoration(GridSpacingDecoration(spacing))
        binding.photoList.adapter = adapter
        val application = requireActivity().application
        // The factory receives the device resolved above, so the view model works on the same
        // DeviceInfo2 whose capabilities the visibility methods read.
        val factory = AppViewModelFactory(application, device, 0)
        val provider = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
        val modelClass = ConnectionViewModel::class
        // The key is built the same way ViewModelProvider.get(Class) builds its default key, so
        // this returns the same instance a plain get would. qualifiedName is null for local and
        // anonymous classes, which cannot be keyed.
        val canonicalName = modelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass.java) as ConnectionViewModel

        // Observed with viewLifecycleOwner, so these observers are removed when the view is
        // destroyed and are not stacked up when the view is created again.
        viewModel.connectionState.observe(
            viewLifecycleOwner,
            DeviceSettingsObserver(this, 0)
        )
        viewModel.profilePhoto.observe(viewLifecycleOwner, DeviceSettingsObserver(this, 1))
        viewModel.deviceDetails.observe(viewLifecycleOwner, DeviceSettingsObserver(this, 2))
        binding.deviceImage.setOnClickListener(DeviceSettingsClickListener(this, 2))
        // Tapping the progress panel runs retryListener, the same instance each time the view is
        // created.
        progressBinding.root.setOnClickListener(retryListener)
        binding.actionButton.setOnClickListener(DeviceSettingsClickListener(this, 3))

        // The key matches the requestCode put into the bundle when navigating to the camera screen
        // in onDeviceSelected, so a photo taken there comes back through this listener.
        parentFragmentManager.setFragmentResultListener("TAKE_PHOTO", viewLifecycleOwner,
            DeviceSettingsCallbacks(this))
        // Order matters: everything state-dependent is hidden first, then the ready state (which
        // includes the mass-data rows) takes precedence over the mass-data state alone, and the
        // rows that need no ready state are added last so the header reflects all of them.
        updateSettingsVisibility()
        if (device.isReady)
            showDeviceReadyState()
        else if (device.isMassDataReady)
            showMassDataState()
        updateProgressVisibility()
        // A newly created view has fresh rows with no listeners, even if this fragment instance
        // bound listeners for an earlier view, so the flag is cleared before the bind check.
        menuListenersBound = false
        if (device.isAdded)
            setupMenuListeners()
        // The grid is shown only when the view model's showPhotos flag is set.
        binding.photoList.visibility = if (!viewModel.showPhotos) View.GONE else View.VISIBLE
    }

    /**
     * MAIN_ORDERED delivers on the main thread in posting order without blocking the poster, so
     * view changes here are safe. Events for other devices are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDeviceIsReadyEvent(event: DeviceReadyEvent) {
        if (view == null) return
        if (device.deviceId == event.device.deviceId)
            showDeviceReadyState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDeviceAddedEvent(event: DeviceAddedEvent) {
        if (view == null) return
        // A device added after the screen opened gets its listeners here, but only if
        // onViewCreated has not already bound them.
        if (device.deviceId == event.deviceId && !menuListenersBound) {
            setupMenuListeners()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onMassDataIsReadyEvent(event: MassDataEnableEvent) {
        if (view == null) return
        // This event identifies the device by serialNumber, which is compared with the screen
        // device's deviceId.
        if (device.deviceId == event.serialNumber)
            showMassDataState()
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onDeviceSignalStrengthEvent(event: ConnectionPriorityEvent) {
        if (view == null) return
        if (event.device.deviceId == device.deviceId) {
            // The icon resource is chosen from the signal strength carried by the event's own
            // device object, not from the screen's device.
            binding.signalIcon.setImageResource(
                IconRes.batteryIconRes(
                    event.device.signalStrength
                )
            )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onFwUpdateRequiredEvent(event: FirmwareUpdateRequiredEvent) {
        if (view == null) return
        if (device.deviceId == event.device.deviceId) {
            // isZircon picks which firmware name string is used. The message is two formatted
            // strings joined by a space: the first receives subject, firmware name and required
            // version in that order, and the second receives the update location.
            val firmwareName = getString(if (event.isZircon) R.string.firmware_name_zircon else R.string.firmware_name_main)
            val message = String.format(
                getString(R.string.fw_required_message), getString(R.string.fw_required_subject), firmwareName, event.requiredVersion
            ) + " " + String.format(getString(R.string.fw_required_update_hint), getString(R.string.fw_required_update_location))
            AlertDialogs.showMessage(context, getString(R.string.fw_required_title), message)
        }
    }

    /**
     * Binds click listeners only for rows whose capability string the device supports, so
     * unsupported rows stay inert even if shown. The toggle state and the bottom texts are read
     * from the stored device record at call time and are not refreshed later by this method.
     */
    fun setupMenuListeners() {
        // Starts as GONE and is only applied inside the HumidityCalibration branch; without that
        // capability the indicator keeps the visibility it was given in the layout.
        var calibrationIndicatorVisibility = View.GONE
        if (viewModel.device.capabilities.supports("EditDevice")) {
            binding.editDeviceLink.setOnClickListener(DeviceSettingsClickListener(this, 11))
            binding.editDeviceLink.visibility = View.VISIBLE
        }
        val toggleItem = binding.dashboardToggle
        val record = viewModel.dataManager.store.findDevice(viewModel.device.deviceId)
        // Checked only when a stored record exists and reports isOnline; the state is set before
        // the dispatcher is attached, so this initial value is not passed to
        // CheckedChangeDispatcher.
        toggleItem.setToggleChecked(record != null && record.isOnline())
        binding.dashboardToggle.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 4))

        if (viewModel.device.capabilities.supports("MeasurementAlerts"))
            binding.measurementAlertsItem.setOnClickListener(DeviceSettingsClickListener(this, 16))
        if (viewModel.device.capabilities.supports("NotificationHistory"))
            binding.notificationHistoryItem.setOnClickListener(DeviceSettingsClickListener(this, 14))
        if (viewModel.device.capabilities.supports("BeaconMode"))
            binding.beaconModeItem.setOnClickListener(DeviceSettingsClickListener(this, 9))
        if (viewModel.device.capabilities.supports("UserManual"))
            binding.userManualItem.setOnClickListener(DeviceSettingsClickListener(this, 8))
        if (viewModel.device.capabilities.supports("ManageDeviceData"))
            binding.manageDataItem.setOnClickListener(DeviceSettingsClickListener(this, 4))
        val deviceState = viewModel.device
        // The firmware row needs only one of the two firmware capabilities to become clickable.
        if (deviceState.capabilities.supports("MainFirmwareUpdate") || deviceState.capabilities.supports("BleFirmwareUpdate"))
            binding.firmwareUpdateItem.setOnClickListener(DeviceSettingsClickListener(this, 0))

        if (viewModel.device.capabilities.supports("CompassCalibration"))
            binding.compassCalibrationItem.setOnClickListener(DeviceSettingsClickListener(this, 12))
        if (viewModel.device.capabilities.supports("HumidityCalibration")) {
            binding.humidityCalibrationItem.setOnClickListener(DeviceSettingsClickListener(this, 18))
            val indicator = binding.calibrationDueIndicator
            val model = viewModel
            // Looks up the TimingRecord whose deviceInfo.deviceId matches this device. The
            // indicator can only turn visible when such a record is found and passes the m0 check.
            val query = model.realm.b0(TimingRecord::class.java)
            query.i("deviceInfo.deviceId", model.device.deviceId)
            val calibration = query.l() as TimingRecord?
            if (calibration != null && m0.h(calibration)) {
                // The due day is an epoch-day number derived from the record's creation time and
                // end hour. For example, if that day is yesterday or today the indicator turns
                // visible, and if it is tomorrow it stays GONE.
                val dueDay = CalibrationDates.dueEpochDay(
                    calibration.getCreatedAt(), calibration.getEndHour()
                )
                val today = LocalDate.now()
                val dueDate = LocalDate.ofEpochDay(dueDay)
                // The indicator shows once the calibration is due today or overdue.
                if (dueDate == today || dueDate.isBefore(today)) {
                    calibrationIndicatorVisibility = View.VISIBLE
                }
            }
            indicator.visibility = calibrationIndicatorVisibility
        }
        if (viewModel.device.capabilities.supports("AltitudeBaroRef")) {
            val model = viewModel
            val reference = model.dataManager.store.findDevice(model.device.deviceId)
            // Stays null unless a stored record exists with both getLatitude and getLongitude
            // nonzero; a null bottom text is passed on as is.
            var bottomText: String? = null
            if (reference != null && reference.getLatitude() != 0.0 && reference.getLongitude() != 0.0) {
                // isPaired is checked before isActive, so a record that is both uses the altitude
                // format. Paired formats getLongitude with the unit selected under key 7, active
                // formats getLatitude with the unit selected under key 6.
                if (reference.isPaired()) {
                    val unit = UnitPreferences.getSelectedUnit(7)
                    val value = MeasurementUnits.formatValue(reference.getLongitude(), 70, unit)
                    val unitLabel = UnitPreferences.getUnitLabel(7, unit, model.a())
                    bottomText = String.format(model.a().getString(R.string.altitude_reference_format), value, unitLabel)
                } else if (reference.isActive()) {
                    val unit = UnitPreferences.getSelectedUnit(6)
                    val value = MeasurementUnits.formatValue(reference.getLatitude(), 102, unit)
                    val unitLabel = UnitPreferences.getUnitLabel(6, unit, model.a())
                    bottomText = String.format(model.a().getString(R.string.pressure_reference_format), value, unitLabel)
                }
            }
            binding.altitudeReferenceItem.setBottomText(bottomText)
            binding.altitudeReferenceItem.setOnClickListener(DeviceSettingsClickListener(this, 7))
        }

        if (viewModel.device.capabilities.supports("DeviceInfo"))
            binding.deviceInfoItem.setOnClickListener(DeviceSettingsClickListener(this, 5))

        if (viewModel.device.capabilities.supports("TrueDirection")) {
            val directionItem = binding.trueDirectionItem
            val model = viewModel
            val directionRecord = model.dataManager.store.findDevice(model.device.deviceId)
            val bottomText: String
            // The text is built only when the record exists and isMuted is true. The sign of
            // getBatteryLevel picks the direction: -3.5 gives 3.5 with the west string, and 0 or
            // positive values give the east string. The absolute value is formatted with the
            // default locale.
            if (directionRecord != null && directionRecord.isMuted()) {
                val declination = directionRecord.getBatteryLevel()
                val direction = model.a().getString(if (declination < 0.0) R.string.direction_west else R.string.direction_east)
                bottomText = String.format(
                    Locale.getDefault(), model.a().getString(R.string.declination_format),
                    Math.abs(directionRecord.getBatteryLevel()), direction
                )
            } else {
                bottomText = model.a().getString(R.string.declination_not_set)
            }
            directionItem.setBottomText(bottomText)
            // This branch also makes the row visible, independently of updateProgressVisibility.
            ViewVisibility.show(binding.trueDirectionItem)
            binding.trueDirectionItem.setOnClickListener(DeviceSettingsClickListener(this, 1))
        }
        if (viewModel.device.capabilities.supports("WbgtGuidelines"))
            binding.wbgtGuidelinesItem.setOnClickListener(DeviceSettingsClickListener(this, 17))
        if (viewModel.device.capabilities.supports("WsDiagnostics"))
            binding.windDiagnosticsItem.setOnClickListener(DeviceSettingsClickListener(this, 10))
        // Both rows are always bound; the show methods decide which ones are visible.
        binding.deleteDeviceItem.setOnClickListener(DeviceSettingsClickListener(this, 13))
        binding.resetDeviceItem.setOnClickListener(DeviceSettingsClickListener(this, 6))
        // Set only after every branch has run, so an exception part-way through leaves the flag
        // false and a later DeviceAddedEvent retries the whole binding.
        menuListenersBound = true
    }

    /**
     * Puts the screen in its starting state. Each beginDelayedTransition animates the visibility
     * changes that follow it. The status message is shown when not connected but is not hidden
     * when connected; the show methods clear it instead.
     */
    fun updateSettingsVisibility() {
        TransitionManager.beginDelayedTransition(binding.contentLayout, null)
        binding.sectionHeader.visibility = View.GONE
        TransitionManager.beginDelayedTransition(binding.contentLayout, null)
        ViewVisibility.hide(
            binding.manageDataItem, binding.firmwareUpdateItem,
            binding.windDiagnosticsItem, binding.deleteDeviceItem, binding.altitudeReferenceItem
        )
        TransitionManager.beginDelayedTransition(binding.contentLayout, null)
        // The status message appears only for a disconnected device; the ready and mass-data
        // states set it back to GONE.
        if (!viewModel.isConnected()) {
            binding.statusMessage.visibility = View.VISIBLE
        }
        ViewVisibility.hide(
            binding.dashboardToggle, binding.measurementAlertsItem,
            binding.wbgtGuidelinesItem, binding.compassCalibrationItem, binding.beaconModeItem,
            binding.notificationHistoryItem
        )
    }

    /**
     * Reveals rows that need only a capability, not a ready state. The reset row needs a
     * connection, and unlike the others it does not count toward keeping the header visible.
     */
    fun updateProgressVisibility() {
        TransitionManager.beginDelayedTransition(binding.contentLayout, null)
        // The section header stays visible once any of its items is shown.
        var visible = binding.sectionHeader.visibility == View.VISIBLE

        if (viewModel.device.capabilities.supports("DeviceInfo")) {
            binding.deviceInfoItem.visibility = View.VISIBLE
            visible = true
        }
        if (viewModel.device.capabilities.supports("UserManual")) {
            binding.userManualItem.visibility = View.VISIBLE
            visible = true
        }
        if (viewModel.device.capabilities.supports("TrueDirection")) {
            binding.trueDirectionItem.visibility = View.VISIBLE
            visible = true
        }
        if (viewModel.device.capabilities.supports("HumidityCalibration")) {
            binding.humidityCalibrationItem.visibility = View.VISIBLE
            visible = true
        }
        if (viewModel.isConnected())
            binding.resetDeviceItem.visibility = View.VISIBLE
        binding.sectionHeader.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The mass-data stage: it hides the status message, sets manage-data and firmware rows by
     * capability, and adds the delete row when connected. The header keeps any earlier visibility
     * and turns visible if any of the last three rows is shown.
     */
    fun showMassDataState() {
        TransitionManager.beginDelayedTransition(binding.contentLayout, null)
        binding.statusMessage.visibility = View.GONE
        binding.manageDataItem.visibility =
            if (viewModel.device.capabilities.supports("ManageDeviceData"))
                View.VISIBLE else View.GONE
        val deviceState = viewModel.device
        // GONE only when both firmware capabilities are missing; either one alone makes the row
        // visible.
        binding.firmwareUpdateItem.visibility =
            if (!deviceState.capabilities.supports("MainFirmwareUpdate") &&
                !deviceState.capabilities.supports("BleFirmwareUpdate")
            ) View.GONE else View.VISIBLE
        var beenVisible = binding.sectionHeader.visibility == View.VISIBLE
        if (viewModel.isConnected()) {
            binding.deleteDeviceItem.visibility = View.VISIBLE
            beenVisible = true
        }
        if (viewModel.device.capabilities.supports("WsDiagnostics")) {
            binding.windDiagnosticsItem.visibility = View.VISIBLE
            beenVisible = true
        }
        if (viewModel.device.capabilities.supports("AltitudeBaroRef")) {
            binding.altitudeReferenceItem.visibility = View.VISIBLE
            beenVisible = true
        }
        binding.sectionHeader.visibility = if (beenVisible) View.VISIBLE else View.GONE
    }

    /**
     * The ready stage builds on the mass-data stage, then adds the ready-only rows. The dashboard
     * toggle is set visible unconditionally, so the check further down always holds and the header
     * is always visible after this method. updateProgressVisibility runs last so the rows needing
     * no ready state are included too.
     */
    fun showDeviceReadyState() {
        TransitionManager.beginDelayedTransition(binding.contentLayout, null)
        showMassDataState()
        TransitionManager.beginDelayedTransition(binding.contentLayout, null)
        binding.statusMessage.visibility = View.GONE
        binding.dashboardToggle.visibility = View.VISIBLE
        binding.wbgtGuidelinesItem.visibility =
            if (viewModel.device.capabilities.supports("WbgtGuidelines"))
                View.VISIBLE else View.GONE
        binding.measurementAlertsItem.visibility =
            if (viewModel.device.capabilities.supports("MeasurementAlerts"))
                View.VISIBLE else View.GONE
        binding.notificationHistoryItem.visibility =
            if (viewModel.device.capabilities.supports("NotificationHistory"))
                View.VISIBLE else View.GONE
        binding.beaconModeItem.visibility =
            if (viewModel.device.capabilities.supports("BeaconMode"))
                View.VISIBLE else View.GONE
        var beenVisible = binding.sectionHeader.visibility == View.VISIBLE
        if (viewModel.device.capabilities.supports("CompassCalibration")) {
            binding.compassCalibrationItem.visibility = View.VISIBLE
            beenVisible = true
        }
        if (binding.dashboardToggle.visibility == View.VISIBLE) {
            beenVisible = true
        }
        binding.sectionHeader.visibility = if (beenVisible) View.VISIBLE else View.GONE
        updateProgressVisibility()
    }

    /**
     * When the adapter reports hasMoreItems, its last position is treated as the add entry. For
     * example, with items.size 3, position 2 opens the take/gallery sheet and positions 0 and 1
     * open the view/delete sheet for that photo.
     */
    override fun onSelected(position: Int, value: String) {
        if (adapter.hasMoreItems && position == adapter.items.size - 1) {
            val context = requireContext()
            val fragmentManager = parentFragmentManager
            val options = arrayOf(
                context.getString(R.string.photo_option_take),
                context.getString(R.string.photo_option_gallery), context.getString(R.string.action_cancel)
            )
            // Passing this fragment means the chosen label comes back through onDeviceSelected.
            val sheet = BottomSheetOptionsFragment.newInstance(this@DeviceSettingsFragment, *options)
            sheet.icons = intArrayOf(R.drawable.ic_photo_camera, R.drawable.ic_photo_gallery, R.drawable.ic_sheet_cancel)
            sheet.show(fragmentManager, "e")
            AnalyticsTracker.getInstance(this.context)
                .logSimpleEvent("device_settings_add_photo_clicked")
        } else {
            // Remembered on the view model so that the view and delete options in onDeviceSelected
            // know which photo they apply to.
            viewModel.selectedPhoto = value
            val context = requireContext()
            val fragmentManager = parentFragmentManager
            val options = arrayOf(
                context.getString(R.string.photo_option_view),
                context.getString(R.string.photo_option_delete), context.getString(R.string.action_cancel)
            )
            val sheet = BottomSheetOptionsFragment.newInstance(this@DeviceSettingsFragment, *options)
            sheet.icons = intArrayOf(R.drawable.ic_photo_view, R.drawable.ic_photo_delete, R.drawable.ic_sheet_cancel)
            // Only the delete option is tinted with the error color; the other two use the accent.
            sheet.colors = intArrayOf(R.color.accent_teal, R.color.error_red, R.color.accent_teal)
            sheet.show(fragmentManager, "e")
        }
    }

    /**
     * Matches the picked label against the same string resources used to build both sheets, so
     * those labels must differ from each other. Cancel, or any other text, falls through the when
     * and does nothing.
     */
    override fun onDeviceSelected(selectedItem: String) {
        when (selectedItem) {
            getString(R.string.photo_option_gallery) -> {
                // Restricts the system photo picker to images; the result is handled by the
                // DeviceSettingsCallbacks registered with the launcher.
                val request = PickVisualMediaRequest.Builder()
                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly).build()
                imagePickerLauncher.launch(request)
            }
            getString(R.string.photo_option_take) -> {
                navController.navigate(
                    R.id.action_device_settings_to_take_photo,
                    Bundle().apply {
                        // This request code is the key of the fragment result listener set in
                        // onViewCreated.
                        putString("requestCode", "TAKE_PHOTO")
                    },
                    null
                )
            }
            getString(R.string.photo_option_view) -> {
                val photo = viewModel.selectedPhoto
                navController.navigate(
                    R.id.action_device_settings_to_take_photo - 10,
                    Bundle().apply {
                        // Passes the photo remembered by onSelected to the destination under
                        // "imageUri".
                        putString("imageUri", photo)
                    },
                    null
                )
            }
            getString(R.string.photo_option_delete) -> {
                val photo = viewModel.selectedPhoto
                val repository = viewModel.dataManager.store
                // The stored record is changed only when one exists; the photo is removed from the
                // grid either way, so the grid and the store can differ when there is no record.
                repository.findDevice(viewModel.device.deviceId)?.let {
                    repository.realm.S(
                        DeviceStringSetTransaction(it, photo, 1)
                    )
                }
                adapter.removeItem(photo)
            }
        }
    }

    /**
     * Writes the value onto the stored device record through a DeviceStringSetTransaction, when a
     * record exists, and then appends it to the grid whatever the outcome.
     */
    fun addPhoto(value: String) {
        val repository = viewModel.dataManager.store
        repository.findDevice(viewModel.device.deviceId)?.let {
            repository.realm.S(
                DeviceStringSetTransaction(it, value, 3)
            )
        }
        adapter.addItem(value)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // onViewCreated may never have run. In that case viewModel is unset and there is no realm
        // to close. A configuration change keeps the view model and its realm.
        val changing = activity?.isChangingConfigurations == true
        if (this::viewModel.isInitialized && !changing) {
            viewModel.realm?.close()
        }
        super.onDestroy()
        // Cleared only when the activity is not changing configuration, the same condition under
        // which the realm is closed above.
        if (!changing) viewModelStore.clear()
    }
}
