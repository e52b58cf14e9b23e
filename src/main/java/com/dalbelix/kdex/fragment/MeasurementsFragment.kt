/*
 * Hosts the measurements screen for the device that SharedStateHolder offers next, with a spinner
 * of ready devices, a tabbed pager and a recording timer. onCreate registers with EventBus, pulls
 * two managers from the application component and may send the user straight to the details
 * screen. onCreateView creates the binding, and onViewCreated wires the activity-scoped
 * MeasurementsViewModel observers, the pager, the listeners and any running session's timer.
 * onDestroyView and onDetach undo that wiring in reverse. The companion helpers pick a navigation
 * action from the pager's current item and the device in connectionLiveData.
 */
package com.dalbelix.kdex.fragment

import com.google.android.material.tabs.TabLayoutMediator
import alerts.TabPagerAdapter
import app.alerts.BackPressCallback
import app.analytics.AnalyticsTracker
import app.binding.FragmentMeasurementsBinding
import app.binding.LinearBannerBinding
import app.callback2.ActionDispatcher
import app.model.realm.MetricRecord
import app.navigation.KeyboardHideCallback
import app.navigation.MeasurementsButtonListener
import app.navigation.MeasurementsClickListener
import app.navigation.MeasurementsFragmentArgs
import app.navigation.MeasurementsObserver
import androidx.navigation.NavController
import app.ui.adapter.ItemAdapter
import app.ui.listeners.FragmentLiveDataObserver
import app.util.AppUtils
import app.viewmodel.AppViewModelFactory
import app.viewmodel.MeasurementsViewModel
import app.viewmodel.SwitchObserver
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import com.dalbelix.kdex.R
import com.dalbelix.kdex.application.BaseApplication
import com.dalbelix.kdex.managers.AnalyticsBridge
import com.dalbelix.kdex.managers.AppPreferencesManager
import com.dalbelix.kdex.managers.SharedStateHolder
import compat.PermissionCompat
import device.DeviceInfo2
import app.session.ActiveDialogRegistry
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import events.RecordingStoppedEvent
import events.SnapshotEvent
import androidx.core.widget.ImageViewCompat
import indicator.RecordingIndicator
import javax.inject.Provider
import io.realm.Realm
import logging.AppLog
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import androidx.lifecycle.ViewModelProvider
import selection.SpinnerItemSelectedListener
import ui.tasks.TaskRunnable
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import java.util.Locale

class MeasurementsFragment : Fragment() {

    /**
     * Backing field for the view binding; it is non-null only from onCreateView until
     * onDestroyView nulls it.
     */
    var _binding: FragmentMeasurementsBinding? = null
    /**
     * Throws on any read outside that window, so callbacks that can outlive the view must not
     * reach it.
     */
    val binding get() = _binding!!
    /**
     * Set in onViewCreated from binding.banner; its root receives pulseClickListener.
     */
    lateinit var includeBinding: LinearBannerBinding
    /**
     * Fetched together with dataRepository in onCreate from the application component's providers.
     */
    lateinit var deviceManager: AppPreferencesManager
    lateinit var dataRepository: AnalyticsTracker
    /**
     * Built in onViewCreated; its dot and elapsed label share one blink animation.
     */
    lateinit var recordingIndicator: RecordingIndicator
    /**
     * Cleared in onDestroyView, so the next view always gets a new TabPagerAdapter in
     * onViewCreated.
     */
    var pagerAdapter: TabPagerAdapter? = null
    /**
     * Scoped to the hosting activity, not to this fragment (see onViewCreated).
     */
    lateinit var viewModel: MeasurementsViewModel
    /**
     * The same instance must be added in onViewCreated and removed in onDestroyView.
     */
    lateinit var tabListener: KeyboardHideCallback

    var selectedTab = 0

    /**
     * Wraps the ready-item list as it was when the view was created; setNotifyOnChange(true)
     * refreshes the spinner on every adapter change.
     */
    lateinit var deviceAdapter: ItemAdapter
    /**
     * Set in onViewCreated; the companion navigation helpers rely on it being set.
     */
    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with unregister in onDetach; EventBus throws if the same subscriber registers
        // twice while still registered.
        EventBus.getDefault().register(this)

        val appComponent = BaseApplication.component
        // The providers are read through a star-projected Provider, so each result is cast to its
        // expected type.
        deviceManager = (appComponent.appPreferencesManagerProvider as Provider<*>).get() as AppPreferencesManager
        dataRepository = (appComponent.analyticsTrackerProvider as Provider<*>).get() as AnalyticsTracker

        // Clearing the arguments keeps later reads of this bundle from seeing the jump flag again.
        if (MeasurementsFragmentArgs.fromBundle(requireArguments()).jumpToMonitor) {
            requireArguments().clear()
            // Opened only for the check below and closed after the try/catch.
            val realm = Realm.V()
            val navControllers = NavHostFragment.findNavController(this)
            val destinationId = navControllers.currentDestination?.id
            // only navigate while this fragment is the current destination
            if (destinationId != null && destinationId == R.id.measurementsFragment) {
                try {
                    // A positive result from this realm call chain sends a null address; otherwise
                    // the first ready item's address is sent.
                    if (realm.b0(MetricRecord::class.java).c() > 0) {
                        val bundle = Bundle()
                        bundle.putString("deviceAddress", null)
                        navControllers.navigate(R.id.action_measurementsFragment_to_detailsFragment, bundle, null)
                    } else {
                        // get(0) throws IndexOutOfBoundsException when no item is ready; that is
                        // caught below, logged, and no navigation happens.
                        val address = (SharedStateHolder.getInstance().collectReadyItems().get(0) as DeviceInfo2).address
                        val bundle = Bundle()
                        bundle.putString("deviceAddress", address)
                        navControllers.navigate(R.id.action_measurementsFragment_to_detailsFragment, bundle, null)
                    }
                } catch (e: IllegalArgumentException) {
                    AppLog.logException(e)
                } catch (e: IndexOutOfBoundsException) {
                    AppLog.logException(e)
                }
                realm?.close()
            }
        }

        // Bound to this fragment's lifecycle, so the dispatcher drops the callback once the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, BackPressCallback(this, 6))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentMeasurementsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        pagerAdapter = null
        // Must run before _binding is nulled, since binding throws afterwards.
        binding.tabLayout.removeOnTabSelectedListener(tabListener)
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Dismisses whatever dialog the registry holds, if any, so none outlives the screen.
        ActiveDialogRegistry.current?.dismiss()

        EventBus.getDefault().unregister(this)
    }

    @Subscribe
    fun onGetSnapshotEvent(event: SnapshotEvent) {
        // With the default thread mode the handler runs on the posting thread, so UI work is
        // posted to the main thread. The isResumed check makes only a visible fragment react,
        // using the same runnable as onResume.
        if (isResumed && activity != null) {
            requireActivity().runOnUiThread(TaskRunnable(this, 6))
        }
    }

    override fun onResume() {
        super.onResume()
        if (activity != null) {
            requireActivity().runOnUiThread(TaskRunnable(this, 6))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Initialize NavController
        navController = Navigation.findNavController(view)

        includeBinding = binding.banner

        // The unchecked cast assumes every ready item is a DeviceInfo2.
        deviceAdapter = ItemAdapter(activity, SharedStateHolder.getInstance().collectReadyItems() as List<DeviceInfo2>)
        deviceAdapter.setNotifyOnChange(true)
        binding.spinner.adapter = deviceAdapter

        //listen for main view clicks
        binding.spinner.setOnItemSelectedListener(spinnerListener)
        binding.reconnectButton.setOnClickListener(reconnectClickListener)

        // update the main view
        val device = SharedStateHolder.getInstance().peekNext()
        if (device == null) {
            binding.deviceLayout.visibility = View.INVISIBLE
            binding.detailLayout.visibility = View.INVISIBLE
            binding.tabLayout.visibility = View.INVISIBLE
            binding.pager.visibility = View.INVISIBLE
            binding.emptyGroup.visibility = View.VISIBLE
            binding.layout.visibility = View.INVISIBLE
            // GONE instead of INVISIBLE, so the stop button also gives up its layout space.
            binding.stopButton.visibility = View.GONE
        } else {
            updateLayoutForDevice()
        }

        // The factory receives the device even when it is null.
        val factory = AppViewModelFactory(requireActivity().application, device, 0)
        // the view model is shared with the hosting activity
        val owner = requireActivity()
        // Using the activity's store keeps the view model across view recreation and shares it
        // with other fragments of the same activity. The key below uses the same format as
        // ViewModelProvider's default key.
        val provider = ViewModelProvider(owner.viewModelStore, factory, owner.defaultViewModelCreationExtras)
        val modelClass = MeasurementsViewModel::class
        // qualifiedName is null for local and anonymous classes, which fails here with the given
        // message.
        val qualifiedName = requireNotNull(modelClass.qualifiedName) {
            "Local and anonymous classes can not be ViewModels"
        }
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", modelClass.java)
        // All observers use viewLifecycleOwner, so they stop before onDestroyView nulls the
        // binding.
        viewModel.flagLiveData.observe(viewLifecycleOwner, MeasurementsObserver(this, 5))
        viewModel.cards.observe(viewLifecycleOwner, MeasurementsObserver(this, 6))
        viewModel.deviceLiveData.observe(viewLifecycleOwner, MeasurementsObserver(this, 7))
        viewModel.connectionState.observe(
            viewLifecycleOwner,
            MeasurementsObserver(this, 8),
        )
        viewModel.connectionLiveData.observe(
            viewLifecycleOwner,
            MeasurementsObserver(this, 0),
        )
        viewModel.messageLiveData.observe(
            viewLifecycleOwner,
            MeasurementsObserver(this, 1),
        )
        viewModel.progressTextLiveData.observe(
            viewLifecycleOwner,
            MeasurementsObserver(this, 2),
        )
        viewModel.rateTextLiveData.observe(
            viewLifecycleOwner,
            MeasurementsObserver(this, 3),
        )
        viewModel.sessionLiveData.observe(
            viewLifecycleOwner,
            MeasurementsObserver(
                this,
                4,
            ),
        )
        viewModel.ambientLiveData.observe(
            viewLifecycleOwner,
            FragmentLiveDataObserver(this, 5),
        )
        if (pagerAdapter == null) {
            pagerAdapter = TabPagerAdapter(this)
        }
        binding.pager.adapter = pagerAdapter
        // attach requires the pager adapter to be set first; TabLayoutMediator throws
        // IllegalStateException otherwise.
        TabLayoutMediator(binding.tabLayout, binding.pager, ActionDispatcher(this, 12))
            .attach()

        // Keeps up to two pages on each side of the current one created, so switching tabs does
        // not rebuild them.
        binding.pager.offscreenPageLimit = 2

        tabListener = KeyboardHideCallback(this, view)
        binding.tabLayout.addOnTabSelectedListener(tabListener)

        // Throws if the back stack has no current entry; the saved-state key lets another
        // destination hand a result back to this one.
        val backStackEntry = navController.currentBackStackEntry!!
        val savedState = backStackEntry.savedStateHandle
        val mutable = savedState.getLiveData<Any?>(KEY_FULL_SCREEN_TYPE)
        mutable.observe(viewLifecycleOwner, SwitchObserver(4, this, mutable))
        binding.startButton.setOnClickListener(startClickListener)
        binding.stopButton.setOnClickListener(stopClickListener)

        binding.button.setOnClickListener(MeasurementsClickListener(this, 2))

        // One Animation instance loaded from R.anim.blink drives both views, so they blink in
        // step.
        recordingIndicator = RecordingIndicator().apply {
            dot = view.findViewById(R.id.dotIndicator)
            elapsedLabel = view.findViewById(R.id.elapsedLabel)
            animation = AnimationUtils.loadAnimation(context, R.anim.blink)
            dot!!.animation = animation
            elapsedLabel!!.animation = animation
        }

        includeBinding.root.setOnClickListener(pulseClickListener)
        // For a session already running, the chronometer base is moved back by the whole seconds
        // since viewModel.lastSeen. Example: lastSeen 90 s ago gives base = elapsedRealtime() −
        // 90000, and the timer shows 01:30.
        if (viewModel.sessionActive) {
            setRecordingStyle()
            binding.recordingTimer.visibility = View.VISIBLE
            recordingIndicator.setActive(true)
            val timeElapsed = ChronoUnit.SECONDS.between(viewModel.lastSeen, LocalDateTime.now())
            binding.recordingTimer.base = SystemClock.elapsedRealtime() - timeElapsed * 1000L
            binding.recordingTimer.start()
        }
    }

    /**
     * Built when the fragment is constructed and attached to views in onViewCreated.
     */
    val spinnerListener = SpinnerItemSelectedListener(this, 1)

    val startClickListener = MeasurementsButtonListener(this, 0)

    val stopClickListener = MeasurementsButtonListener(this, 1)

    val reconnectClickListener = MeasurementsClickListener(this, 0)

    val pulseClickListener = MeasurementsClickListener(this, 1)

    /**
     * Tints the icon and label for a recording and blocks the reconnect button until stopRecording
     * runs.
     */
    fun setRecordingStyle() {
        val circleEnable = PermissionCompat.getColor(requireContext(), R.color.colorPrimaryDark_debug)
        ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(circleEnable))
        binding.label.setTextColor(PermissionCompat.getColor(requireContext(), R.color.colorPrimaryDark_debug))
        binding.reconnectButton.isClickable = false
    }

    /**
     * Clears the session flags, tells subscribers through RecordingStoppedEvent, then restores the
     * idle colours. Resetting the base makes a later start count from zero.
     */
    fun stopRecording() {
        viewModel.sessionActive = false
        viewModel.device.recording = false
        EventBus.getDefault().post(RecordingStoppedEvent(viewModel.device))
        binding.recordingTimer.visibility = View.GONE
        recordingIndicator.setActive(false)
        binding.recordingTimer.stop()
        binding.recordingTimer.base = SystemClock.elapsedRealtime()
        val circleDisable = PermissionCompat.getColor(requireContext(), R.color.colorPrimary_debug)
        ImageViewCompat.setImageTintList(binding.icon, ColorStateList.valueOf(circleDisable))
        binding.label.setTextColor(PermissionCompat.getColor(requireContext(), R.color.colorPrimary_debug))
        binding.reconnectButton.isClickable = true
    }

    /**
     * A null device changes nothing; a null or empty name hides the device group.
     */
    fun showDeviceInfo(device: DeviceInfo2?) {
        if (device == null) return
        val deviceName = device.name
        if (deviceName != null && !deviceName.isEmpty()) {
            binding.deviceLabel.text =
                getString(R.string.label_selected_device_name) + ":"
            // The name is the device's own (advertised or given), not a string resource's name.
            val deviceLabel = deviceName
            binding.deviceName.text = deviceLabel
            binding.deviceGroup.visibility = View.VISIBLE
        } else {
            binding.deviceGroup.visibility = View.GONE
        }
    }

    /**
     * Needs peekNext to be non-null, or device!! throws; onViewCreated only calls it when a device
     * exists.
     */
    fun updateLayoutForDevice() {
        // there is device, show the layout
        binding.deviceLayout.visibility = View.VISIBLE
        binding.detailLayout.visibility = View.VISIBLE
        binding.tabLayout.visibility = View.VISIBLE
        binding.pager.visibility = View.VISIBLE
        binding.emptyGroup.visibility = View.INVISIBLE
        binding.layout.visibility = View.VISIBLE

        updateTabVisibility()

        val device = SharedStateHolder.getInstance().peekNext()
        val appManager = AnalyticsBridge.getInstance()
        if (appManager.isConnected(device!!.address)) {
            // Fills the sending label with 0 in the default locale before swapping the visible
            // text.
            binding.rateText.text = String.format(Locale.getDefault(), getString(R.string.label_sending), 0)
            AppUtils.crossFade(binding.rateText, binding.connectingText, 0L)
        } else if (device.status.connection == null) {
            // With no connection status, the two texts stay as they are.
            return
        } else {
            AppUtils.crossFade(binding.connectingText, binding.rateText, 0L)
        }
    }

    //check which tab is selected
    fun updateTabVisibility() {
        // hide the stop button on the second tab
        val hidden = binding.tabLayout.selectedTabPosition == 1
        binding.stopButton.visibility = if (hidden) View.GONE else View.VISIBLE
    }

    companion object {
        private const val KEY_FULL_SCREEN_TYPE = "full_screen_type"

        @JvmStatic
        fun navigateToSelectedTab(mFragment: MeasurementsFragment) {
            val selectedDevice = mFragment.viewModel.connectionLiveData.value as DeviceInfo2?

            if (mFragment.binding.pager.currentItem == 0 && selectedDevice != null) {
                // Navigate to the Realtime screen (ViewPager item 0)
                val address = selectedDevice.address
                    ?: throw IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.")
                val bundle = Bundle()
                bundle.putString("deviceAddress", address)
                mFragment.navController.navigate(
                    R.id.action_measurementsFragment_to_realtimeFragment,
                    bundle,
                    null,
                )
            } else if (mFragment.binding.pager.currentItem == 1 && selectedDevice != null) {
                // Navigate to the Offline screen (ViewPager item 1)
                val address = selectedDevice.address
                    ?: throw IllegalArgumentException("Argument \"deviceAddress\" is marked as non-null but was passed a null value.")
                val bundle = Bundle()
                bundle.putString("deviceAddress", address)
                mFragment.navController.navigate(
                    R.id.action_measurementsFragment_to_offlineFragment,
                    bundle,
                    null,
                )
            } else if (mFragment.binding.pager.currentItem == 2) {
                mFragment.navController.navigate(
                    R.id.action_measurementsFragment_to_settingsFragment,
                    Bundle(),
                    null,
                )
            }
        }

        @JvmStatic
        fun navigateToDeviceDetail(view: MeasurementsFragment) {
            val selectedDevice = view.viewModel.connectionLiveData.value as DeviceInfo2?

            if (view.binding.pager.currentItem == 0 && selectedDevice != null) {
                // Navigate to the details of the selected device (ViewPager item 0)
                val bundle = Bundle()
                bundle.putString("deviceAddress", selectedDevice.address)
                view.navController.navigate(
                    R.id.action_measurementsFragment_to_detailsFragment,
                    bundle,
                    null,
                )
            } else if (view.binding.pager.currentItem == 2) {
                val bundle = Bundle()
                bundle.putString("deviceAddress", null)
                view.navController.navigate(
                    R.id.action_measurementsFragment_to_detailsFragment,
                    bundle,
                    null,
                )
            }
        }
    }
}
