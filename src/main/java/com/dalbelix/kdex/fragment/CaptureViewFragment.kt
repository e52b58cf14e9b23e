/*
 * Tabbed screen with two pages, readings and location, for one snapshot. The snapshot is
 * identified by a device address and a UTC epoch-second timestamp taken from the navigation
 * arguments. onViewCreated gets the SnapshotViewModel shared across the photo_segment_nav entry,
 * applies setup mode, connects the pager and tabs, and binds observers, the toolbar and a
 * "TAKE_PHOTO" fragment-result listener to the view lifecycle. onDeviceSelected turns the export
 * menu titles into a CSV or PDF export plus an analytics event. The tab listener is stored so
 * onDestroyView can remove the same instance.
 */
package com.dalbelix.kdex.fragment

import alerts.TabPagerAdapter2
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.c_2
import app.callback2.ActionDispatcher
import com.google.android.material.tabs.TabLayoutMediator
import com.dalbelix.kdex.R
import app.ui.listeners.FragmentLiveDataObserver
import app.navigation.ActivityViewListener
import app.navigation.CaptureViewArgs
import app.navigation.CaptureViewMenuListener
import app.navigation.TabbedHistoryFragment
import app.notificationhistory.FragmentObserver
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import app.viewmodel.SnapshotViewModel
import app.viewmodel.SnapshotViewModelFactory

class CaptureViewFragment : TabbedHistoryFragment() {
    /**
     * Null until onViewCreated runs; the same object is removed again in onDestroyView.
     */
    var tabListener: ActivityViewListener? = null
    val menuListener = CaptureViewMenuListener(this)
    /**
     * The chosen title is compared with the two localized export strings. Any other title does
     * nothing, and both export branches set selectionMode before starting the export.
     */
    override fun onDeviceSelected(title: String) {
        if (title == getString(R.string.snapshot_export_csv_header_text)) {
            selectionMode = true
            viewModel.shareData()
            presenter.logEventWithFileType("export_snapshot", "file_type_csv")
        } else if (title == getString(R.string.snapshot_pdf_export_csv_header_text)) {
            selectionMode = true
            viewModel.exportPdfReport()
            presenter.logEventWithFileType("export_snapshot", "file_type_pdf")
        }
    }

    override fun onDestroyView() {
        // The listener is removed before the superclass tears the view down, so the listener,
        // which holds this fragment and the old view, does not stay registered on the tab layout.
        tabListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val captureViewArgs: CaptureViewArgs = CaptureViewArgs.fromBundle(requireArguments())
        val deviceAddress: String = captureViewArgs.getDeviceAddress()
        // The timestamp is read as seconds in UTC with zero nanoseconds; for example, 86400
        // becomes 1970-01-02T00:00.
        val timestamp: LocalDateTime = LocalDateTime.ofEpochSecond(
            captureViewArgs.getTimestamp(), 0, ZoneOffset.ofHours(0)
        )
        val setupMode: Boolean = captureViewArgs.getSetupModeEnabled()
        // The view model is scoped to the photo_segment_nav back-stack entry (capture_view_root lies in it), so fragments under
        // that entry share it while it stays on the stack. The factory, with its address and
        // timestamp, is used only when the model is first created. After that the existing
        // instance is returned.
        val backStackEntry = c_2.b(view).getBackStackEntry(R.id.photo_segment_nav)
        viewModel = ViewModelProvider(
            backStackEntry.viewModelStore,
            SnapshotViewModelFactory(requireActivity().application, deviceAddress, timestamp, null),
            backStackEntry.defaultViewModelCreationExtras
        ).get(SnapshotViewModel::class.java)
        // The editing state is stored in the shared model before setupMode updates this fragment's
        // UI.
        viewModel.isEditing = setupMode
        setupMode(setupMode)
        val pagerAdapter: TabPagerAdapter2 = TabPagerAdapter2(
            childFragmentManager, lifecycle, 0
        )
        // The title order sets the page order: index 0 is readings and index 1 is location.
        val strings: Array<String> = arrayOf(getString(R.string.snapshot_readings_header), getString(R.string.location_tab_header_text))
        pagerAdapter.titles = strings.clone()
        binding.viewPager.adapter = pagerAdapter
        // attach runs after the adapter has been assigned, which TabLayoutMediator needs in order
        // to build the tabs.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            ActionDispatcher(pagerAdapter, 4)
        ).attach()
        val listener = ActivityViewListener(this, view, 0)
        tabListener = listener
        binding.tabLayout.addOnTabSelectedListener(listener)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed while
        // the shared model lives on.
        viewModel.record.observe(viewLifecycleOwner,
            FragmentObserver(this, 6)
        )
        viewModel.locationLabel.observe(viewLifecycleOwner,
            FragmentLiveDataObserver(this, 1)
        )
        viewModel.dirty.observe(viewLifecycleOwner,
            FragmentObserver(this, 12)
        )
        setupToolbar(this.menuListener)
        // A second CaptureViewMenuListener instance handles "TAKE_PHOTO" results, separate from
        // menuListener, and is removed together with the view lifecycle.
        this.getParentFragmentManager()
            .setFragmentResultListener("TAKE_PHOTO", getViewLifecycleOwner(), CaptureViewMenuListener(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setHasOptionsMenu(true)
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not only when the screen is first shown.
        AnalyticsTracker.getInstance(this.getContext()).logSimpleEvent("screen_snapshot_view")
    }
}
