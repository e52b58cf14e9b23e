/*
 * Shows one device's log graph for a time range taken from LogGraphFragmentArgs. onViewCreated
 * stores the range and indices in inherited fields, gets a DayLogViewModel from the
 * day_graph_navigation graph store under a fixed key, and passes the range to it with updateRange.
 * It then shows either the chart or the empty state, depending on isSyncing. Observers on three
 * LiveData streams update the screen, and showProgressPercent switches back to the empty state
 * once syncing stops. dataShown is true only after showGraph; showEmptyState and each
 * onViewCreated reset it.
 */
package com.dalbelix.kdex.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import app.analytics.AnalyticsTracker
import app.navigation.ActionRunnable
import app.navigation.BaseChartFragment
import app.navigation.LogGraphFragmentArgs
import app.navigation.LogGraphObserver
import app.notificationhistory.ClickHandler
import app.ui.listeners.FragmentLiveDataObserver
import app.viewmodel.DayLogViewModel
import app.viewmodel.GraphViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.AnalyticsBridge
import com.dalbelix.kdex.managers.SessionState
import androidx.lifecycle.ViewModelProvider
import org.threeten.bp.LocalDateTime
import java.util.Locale

/**Fragment that displays a log graph.  */
class LogGraphFragment : BaseChartFragment() {
    var endTime: LocalDateTime? = null
    @JvmField var dataShown: Boolean = false

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The ActionRunnable is posted to run 500 ms later, independent of the rest of this
        // method.
        handler.postDelayed(ActionRunnable(this, 0), 500)
        dataShown = false
        endTime = LogGraphFragmentArgs.fromBundle(arguments!!).endTime
        startTime = LogGraphFragmentArgs.fromBundle(arguments!!).timestamp
        firstIndex = LogGraphFragmentArgs.fromBundle(arguments!!).fieldNameCode
        lastIndex = LogGraphFragmentArgs.fromBundle(arguments!!).fieldUnitCode
        title = LogGraphFragmentArgs.fromBundle(arguments!!).deviceAddress
        // These values become the default arguments of SavedStateViewModelFactory, under the keys
        // deviceId, snapTime and endTime.
        val args = Bundle()
        args.putString("deviceId", title)
        args.putSerializable("snapTime", startTime)
        args.putSerializable("endTime", endTime)
        val navController = androidx.navigation.c_2.b(view)
        val navGraphViewModelStoreOwner =
            navController.getViewModelStoreOwner(R.id.day_graph_navigation)
        // The parent fragment serves as the saved-state owner; parentFragment!! throws if this
        // fragment has no parent.
        val factory = SavedStateViewModelFactory(
            activity!!.application, this.parentFragment!!, args
        )
        // The store belongs to the day_graph_navigation graph and the key is fixed, so every
        // destination in that graph using this key shares one view model. getViewModelStoreOwner
        // throws if that graph is not on the back stack.
        viewModel =
            ViewModelProvider(
                navGraphViewModelStoreOwner.viewModelStore, factory, CreationExtras.Empty
            ).get("BASE_GRAPH_NAVIGATION", DayLogViewModel::class.java) as GraphViewModel
        // The view model outlives this view, so the current arguments are passed in again on every
        // view creation.
        viewModel.updateRange(title, startTime, endTime, firstIndex, lastIndex)
        if (viewModel.isSyncing()) {
            showGraph()
        } else {
            showEmptyState()
        }
        binding.noInfoSayso.setOnClickListener(ClickHandler(this, 23))
        val logGraphObserver = LogGraphObserver(this, 0)
        viewModel.progressLiveData.observe(
            viewLifecycleOwner,
            logGraphObserver
        )
        viewModel.refreshLiveData.observe(
            viewLifecycleOwner,
            FragmentLiveDataObserver(this, 3)
        )
        viewModel.logLiveData.observe(
            viewLifecycleOwner,
            LogGraphObserver(this, 1)
        )
        // The base class's onViewCreated runs last, after viewModel and the observers exist.
        super.onViewCreated(view, savedInstanceState)
    }


    override fun refresh() {
        val controller = androidx.navigation.c_2.a(activity)
        val args = HashMap<String, Int?>()
        val extras = Bundle()
        extras.putInt(
            "dataType",
            if (args.containsKey("dataType")) args["dataType"]!!.toInt() else R.string.day_log_view
        )
        // Navigates to the log list with a dataType int in the extras and no navigation options.
        controller.navigate(
            R.id.action_log_graph_to_log_list,
            extras,
            null
        )
    }

    fun showEmptyState() {
        binding.noInfoSayso.visibility = View.VISIBLE
        binding.chart.visibility = View.GONE
        binding.timeProgressHeader.visibility = View.GONE
        // noInfoSayso2 is hidden only while viewModel.loaded is false; once loaded, it keeps
        // whatever visibility it had.
        if (!viewModel.loaded) {
            binding.noInfoSayso2.visibility = View.GONE
        }
        dataShown = false
    }

    fun showGraph() {
        binding.noInfoSayso.visibility = View.GONE
        binding.chart.visibility = View.VISIBLE
        binding.timeProgressHeader.visibility = View.VISIBLE
        binding.noInfoSayso2.visibility = View.VISIBLE
        val sessions = AnalyticsBridge.getInstance().sessionMap as Map<String, SessionState>
        // The session map must hold an entry for this device's id, or !! throws
        // NullPointerException.
        val progress: SessionState = sessions[viewModel.device.deviceId]!!
        showProgressPercent(progress.index)
        dataShown = true
    }

    fun showProgressPercent(progress: Int) {
        // With progress 42 the header reads the label followed by ": 42%", formatted in the
        // default locale. If syncing has stopped, showEmptyState then hides this header.
        binding.timeProgressHeader.text =
            String.format(Locale.getDefault(), "%s: %d%%", getString(R.string.log_sync_progress_label), progress)
        if (!viewModel.isSyncing()) {
            showEmptyState()
        }
    }

    public override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning to this screen logs the event again.
        AnalyticsTracker.getInstance(context).logAlternateEvent("screen_log_graph")
    }
}
