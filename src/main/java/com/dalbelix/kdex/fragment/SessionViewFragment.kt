/*
 * Shows one session's details in three tabs. onViewCreated reads epoch-second start and end times
 * as UTC, gets a MeasurementDetailsViewModel via SnapshotViewModelFactory and a HoldingsHolder
 * from the baseGraphFragment back-stack entry, sets edit mode, then builds the tabbed pager and
 * wires observers, the toolbar and a "TAKE_PHOTO" result listener. onDeviceSelected starts a CSV
 * or PDF export by menu label and sets selectionMode, which onDismiss checks before showing the
 * stop menu item again. The tab listener goes in onDestroyView and a saved-state provider in
 * onDestroy.
 */
package com.dalbelix.kdex.fragment

import com.google.android.material.tabs.TabLayoutMediator
import app.viewmodel.MeasurementDetailsViewModel
import app.viewmodel.SnapshotViewModelFactory
import app.viewmodel.HoldingsHolder
import alerts.TabPagerAdapter2
import app.callback2.ActionDispatcher
import app.analytics.AnalyticsTracker
import app.navigation.TabbedHistoryFragment
import app.navigation.DismissListener
import app.navigation.ActivityViewListener
import app.navigation.SessionViewMenuListener
import app.navigation.SessionViewObserver
import app.navigation.SessionViewArgs
import app.notificationhistory.FragmentObserver
import com.dalbelix.kdex.R
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.Navigation
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class SessionViewFragment : TabbedHistoryFragment(), DismissListener {
    /**
     * Used for the toolbar; the "TAKE_PHOTO" result listener gets a separate
     * SessionViewMenuListener instance.
     */
    val photoListener: SessionViewMenuListener = SessionViewMenuListener(this)
    /**
     * Assigned in onViewCreated and read in onDestroyView, so that order must hold.
     */
    lateinit var offsetListener: ActivityViewListener
    lateinit var exportViewModel: HoldingsHolder

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(
        contentView: View,
        savedInstanceState: Bundle?
    ) {
        val args = SessionViewArgs.fromBundle(getArguments())
        val systemAddress: String = args.getDeviceAddress()
        // Zero nanoseconds at offset zero: an argument of 3600 gives one hour past the epoch in
        // UTC.
        val startTime: LocalDateTime =
            LocalDateTime.ofEpochSecond(args.getStartTime(), 0, ZoneOffset.ofHours(0))
        val endTime: LocalDateTime =
            LocalDateTime.ofEpochSecond(args.getEndTime(), 0, ZoneOffset.ofHours(0))
        val setupModeEnabled: Boolean = args.getSetupModeEnabled()
        val parentNavController =
            Navigation.findNavController(contentView)
        val backStackEntry = parentNavController.getBackStackEntry(R.id.baseGraphFragment)
        // The factory is used only when the entry's store has no MeasurementDetailsViewModel yet;
        // an existing one keeps the address and range it was built with.
        val factory = SnapshotViewModelFactory(
            activity!!.application, systemAddress,
            startTime, endTime
        )
        viewModel = ViewModelProvider(backStackEntry.viewModelStore, factory,
            backStackEntry.defaultViewModelCreationExtras).get<MeasurementDetailsViewModel>(MeasurementDetailsViewModel::class.java)
        // Set on every view creation, including when an existing view model instance is reused.
        viewModel.isEditing = setupModeEnabled
        // Shares the same back-stack entry as viewModel but uses the entry's default factory.
        exportViewModel = ViewModelProvider(backStackEntry.viewModelStore, backStackEntry.defaultViewModelProviderFactory,
            backStackEntry.defaultViewModelCreationExtras).get<HoldingsHolder>(HoldingsHolder::class.java)
        setupMode(setupModeEnabled)
        val adapter = TabPagerAdapter2(
            getChildFragmentManager(), lifecycle,
            1
        )
        // Three titles, in this order: detailed readings, internal log, summary.
        adapter.titles = (
            arrayOf<String>(
                getString(R.string.detailedReadings),
                getString(R.string.internalLog),
                getString(R.string.summary)
            )
        )
        binding.viewPager.setAdapter(adapter)
        // Attached after setAdapter, since the mediator needs the pager's adapter in place.
        TabLayoutMediator(
            binding.tabLayout, binding.viewPager, ActionDispatcher(
                adapter, 14
            )
        ).attach()
        offsetListener = ActivityViewListener(
            this,
            contentView,
            1
        )
        binding.tabLayout.addOnTabSelectedListener(offsetListener)
        // All three observers follow the view lifecycle, so they stop with the view and are
        // re-added on the next onViewCreated.
        viewModel.statusMessages.observe(viewLifecycleOwner, SessionViewObserver(this, 0))
        viewModel.locationLabel.observe(viewLifecycleOwner, SessionViewObserver(this, 1))
        viewModel.dirty.observe(viewLifecycleOwner, FragmentObserver(this, 12))
        setupToolbar(photoListener)
        binding.toolbar.setTitle(getString(R.string.sessionView))
        // Results under "TAKE_PHOTO" are delivered only while the view lifecycle is at least
        // started.
        getParentFragmentManager().setFragmentResultListener("TAKE_PHOTO", getViewLifecycleOwner(), SessionViewMenuListener(this))
    }

    /**
     * Matched against localized strings; any other label does nothing.
     */
    override fun onDeviceSelected(item: String) {
        if (item == getString(R.string.csvFileExport)) {
            // Set before the export starts so that a later onDismiss skips restoring the
            // placeholder and stop item; it is not reset anywhere in this class.
            selectionMode = true
            viewModel.shareData()
            presenter.logEventWithFileType("export_session", "file_type_csv")
        } else if (item == getString(R.string.pdfReportExport)) {
            selectionMode = true
            viewModel.exportPdfReport()
            presenter.logEventWithFileType("export_session", "file_type_pdf")
        }
    }

    override fun onDestroyView() {
        // Removed before super.onDestroyView while binding still refers to this view's tab layout.
        binding.tabLayout.removeOnTabSelectedListener(offsetListener)
        super.onDestroyView()
    }

    override fun onDismiss() {
        if (!selectionMode) {
            binding.placeholder.setVisibility(View.INVISIBLE)
            showStopMenuItem()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the provider under "BASE_GRAPH_NAVIGATION" from the parent fragment's
        // registry; the !! requires a parent fragment.
        getParentFragment()!!.savedStateRegistry
            .unregisterSavedStateProvider("BASE_GRAPH_NAVIGATION")
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(getContext()).logSimpleEvent("screen_session_view")
    }
}
