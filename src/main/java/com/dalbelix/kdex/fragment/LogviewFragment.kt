/*
 * Shows one device's log as a two-page pager with summary and graph tabs, under a toolbar that
 * offers download, pause and resume. The view model is a DayViewModel or a DetailViewModel, chosen
 * by the isDaily argument and stored in the day_graph_navigation back-stack entry, so it lasts as
 * long as that entry. onViewCreated builds the model, then wires the pager, tabs, observers and
 * toolbar, and picks the progress or idle state from AnalyticsBridge's sync flag. binding is
 * cleared in onDestroyView, so every method that uses it must run only while the view exists.
 */
package com.dalbelix.kdex.fragment

import alerts.MainPagerAdapter
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.g0_2
import androidx.navigation.findNavController
import com.dalbelix.kdex.R
import com.dalbelix.kdex.application.BaseApplication
import com.dalbelix.kdex.managers.AnalyticsBridge
import com.dalbelix.kdex.managers.SessionState
import databinding.LogviewBinding
import app.navigation.LogviewClickListener
import app.navigation.LogviewFragmentArgs
import app.navigation.LogviewMenuListener
import app.navigation.LogviewObserver
import app.navigation.LogviewResultHandler
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import app.camera2.ToolbarActivity
import app.viewmodel.BaseSampleViewModel
import app.viewmodel.DayViewModel
import app.viewmodel.DetailViewModel
import app.viewmodel.SnapshotViewModelFactory
import java.util.Locale
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class LogviewFragment : Fragment() {
    @JvmField var isProgressShown = false
    @JvmField var hasLoaded = false
    @JvmField var binding: LogviewBinding? = null
    @JvmField var handler: Handler? = null
    lateinit var menu: Menu
    lateinit var viewModel: BaseSampleViewModel
    @JvmField
    var settings: AnalyticsTracker? = null
    /**
     * Registered as a property initializer because activity result launchers must be registered
     * before the fragment is created.
     */
    @JvmField val resultLauncher = registerForActivityResult(
        g0_2(4), LogviewResultHandler(this)
    )
    val menuItemListener = LogviewMenuListener(this)

    @JvmField var pagerAdapter: MainPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-argument Handler binds to the looper of the calling thread, which here is the
        // main thread running onCreate.
        handler = Handler()
        val component = BaseApplication.component
        settings = component.analyticsTrackerProvider.get()
        val appPreferences = component.appPreferencesManagerProvider.get()
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.detail_menu, menu)
        // The pause and resume items are only adjusted once dataList holds a value. A busyState of
        // true shows pause; false or null shows resume.
        if (viewModel.dataList.value != null) {
            if (viewModel.busyState.value == true) {
                showPauseButton()
            } else {
                showResumeButton()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_log_view, container, false)
        val binding = LogviewBinding.bind(view)
        this.binding = binding
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        pagerAdapter = null
        // Removes the saved-state provider registered under this key on the parent fragment, and
        // so requires a parent fragment.
        parentFragment!!.savedStateRegistry.unregisterSavedStateProvider("BASE_GRAPH_NAVIGATION")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        isProgressShown = false

        val detailView: Boolean
        // Throws if day_graph_navigation is not on the back stack.
        val dayNavEntry = view.findNavController().getBackStackEntry(R.id.day_graph_navigation)
        val deviceAddress = LogviewFragmentArgs.fromBundle(arguments!!).deviceAddress;
        // The argument is read as epoch seconds at UTC with zero nanoseconds; for example, 86400
        // becomes 1970-01-02T00:00.
        val timestamp = LocalDateTime.ofEpochSecond(LogviewFragmentArgs.fromBundle(arguments!!).timestamp, 0, ZoneOffset.ofHours(0));


        // isDaily selects DayViewModel (the whole day, as the tabs read it); otherwise DetailViewModel, the
        // endTime range.
        val viewModelHolder = if (LogviewFragmentArgs.fromBundle(arguments!!).isDaily) {
            detailView = true
            // The end time is passed as null here, so the factory receives only the start
            // timestamp.
            val factory = SnapshotViewModelFactory(activity!!.application, deviceAddress, timestamp, null)
            ViewModelProvider(dayNavEntry.viewModelStore, factory, dayNavEntry.defaultViewModelCreationExtras)
        } else {
            detailView = false
            val endTime = LocalDateTime.ofEpochSecond(LogviewFragmentArgs.fromBundle(arguments!!).endTime, 0, ZoneOffset.ofHours(0));
            val factory = SnapshotViewModelFactory(activity!!.application, deviceAddress, timestamp, endTime)
            ViewModelProvider(dayNavEntry.viewModelStore, factory, dayNavEntry.defaultViewModelCreationExtras)
        }

        // the view model is stored under the default key derived from its class name
        val viewModelClass = if (detailView) DayViewModel::class else DetailViewModel::class
        // Both candidate classes are named classes, so the null branch cannot be reached with
        // them.
        val className = viewModelClass.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Using this exact key means that a plain get of the same class on this store returns the
        // same instance.
        viewModel = viewModelHolder.get("androidx.lifecycle.ViewModelProvider.DefaultKey:" + className, viewModelClass.java as Class<BaseSampleViewModel>)

        val titles = arrayOf<String?>(getString(R.string.tab_summary), getString(R.string.tab_graph))
        // The titles are cloned so the adapter holds its own array. Paging is enabled only on the
        // daily path.
        val pagerAdapter = MainPagerAdapter(childFragmentManager, lifecycle).apply {
            this.titles = titles.clone()
            enabled   = detailView
        }

        this.pagerAdapter = pagerAdapter

        binding!!.viewPager.adapter = pagerAdapter

        // attach the tabs to the pages
        TabLayoutMediator(binding!!.sessionTabs, binding!!.viewPager,LogviewResultHandler(this)).attach()

        viewModel.dataList.observe(viewLifecycleOwner, LogviewObserver(this, 0))
        viewModel.errorState.observe(viewLifecycleOwner, LogviewObserver(this, 1))
        viewModel.busyState.observe(viewLifecycleOwner, LogviewObserver(this, 2))

        binding!!.deviceStatus.text = viewModel.title
        viewModel.progressState.observe(viewLifecycleOwner, LogviewObserver(this, 3))
        viewModel.connectedState.observe(viewLifecycleOwner, LogviewObserver(this, 4))
        viewModel.syncMessageState.observe(viewLifecycleOwner, LogviewObserver(this, 5))

        val title = viewModel.device.name
        // The device name is set only after setSupportActionBar, which applies its own title to
        // the toolbar.
        binding!!.toolbar.title = ""
        (activity as ToolbarActivity).setSupportActionBar(binding!!.toolbar)
        (activity as ToolbarActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding!!.toolbar.title = title
        binding!!.toolbar.setNavigationOnClickListener(LogviewClickListener(this, 0))

        // show*Button reads this menu, so they can only run after this assignment.
        menu = binding!!.toolbar.menu

        binding!!.toolbar.setOnMenuItemClickListener(menuItemListener)

        // The sync state is read from AnalyticsBridge for the device address, not from the view
        // model.
        if (AnalyticsBridge.getInstance().isSyncing(viewModel.device.address)) {
            showProgressState()
        } else {
            showIdleState()
        }

        binding!!.downloadView.setOnClickListener(LogviewClickListener(this, 1))

        binding!!.spinnerBar.visibility = View.VISIBLE
    }

    /** Shows the log and its action again once an export, which hid them, is done. */
    fun updateViews() {
        binding!!.contentView.visibility = View.VISIBLE
        binding!!.actionView.visibility = View.VISIBLE
    }

    fun showIdleState() {
        binding!!.downloadView.visibility = View.VISIBLE
        binding!!.barContainer.visibility    = View.GONE
        binding!!.toolbar.subtitle           = ""
        isProgressShown                      = false
    }

    fun showProgressState() {
        binding!!.downloadView.visibility = View.GONE
        binding!!.barContainer.visibility    = View.VISIBLE
        val sessionState: SessionState? = AnalyticsBridge.getInstance().value[viewModel.device.address]
        setProgressSubtitle(sessionState!!.index)
        isProgressShown = true
    }

    /**
     * Changes visibility only if the pause item exists and is hidden, so repeated calls do
     * nothing.
     */
    fun showPauseButton() {
        val pause  = menu.findItem(R.id.menu_pause)
        val resume = menu.findItem(R.id.menu_resume)
        if (pause != null && !pause.isVisible) {
            pause.isVisible   = true
            resume.isVisible  = false
        }
    }

    /**
     * Mirrors showPauseButton: resume becomes visible and pause hidden only when resume exists and
     * is hidden.
     */
    fun showResumeButton() {
        val pause  = menu.findItem(R.id.menu_pause)
        val resume = menu.findItem(R.id.menu_resume)
        if (resume != null && !resume.isVisible) {
            resume.isVisible = true
            pause.isVisible  = false
        }
    }

    fun setProgressSubtitle(value: Int)
    {
        // For example, 42 gives "<connecting text>: 42%". If syncing has stopped, showIdleState
        // clears this subtitle straight away.
        binding!!.toolbar.subtitle = String.format(Locale.getDefault(), "%s: %d%%", getString(R.string.connecting), value)

        val isSyncing = AnalyticsBridge.getInstance().isSyncing(viewModel.device.address)
                if (!isSyncing) {
            showIdleState()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released here because the fragment can outlive its view. Later use of binding!! throws
        // until onCreateView runs again.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, not once per creation.
        AnalyticsTracker.getInstance(context).logAlternateEvent("screen_log_view")
    }
}
