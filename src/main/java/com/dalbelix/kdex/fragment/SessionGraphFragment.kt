/*
 * Opens the chart for one session. Before handing over to BaseChartFragment, onViewCreated copies
 * the timestamp, field name code, field unit code and device address from the navigation arguments
 * into the inherited fields. It then fetches the view model stored under "BASE_GRAPH_NAVIGATION"
 * in the baseGraphFragment graph entry and pushes the range into it. refresh navigates to
 * reportFragment with a dataType argument, and onResume logs a screen event.
 */
package com.dalbelix.kdex.fragment

import app.viewmodel.GraphViewModel
import app.viewmodel.ReportViewModel
import app.navigation.BaseChartFragment
import app.navigation.SessionGraphFragmentArgs
import app.analytics.AnalyticsTracker
import com.dalbelix.kdex.R
import android.os.Bundle
import android.view.View
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.Navigation
import java.util.HashMap

class SessionGraphFragment : BaseChartFragment() {
    public override fun onViewCreated(
        contentView: View,
        savedInstanceState: Bundle?
    ) {
        startTime =
            SessionGraphFragmentArgs.fromBundle(getArguments()).timestamp
        firstIndex =
            SessionGraphFragmentArgs.fromBundle(getArguments()).fieldNameCode
        lastIndex =
            SessionGraphFragmentArgs.fromBundle(getArguments()).fieldUnitCode
        title =
            SessionGraphFragmentArgs.fromBundle(getArguments()).deviceAddress

        // These defaults reach the SavedStateHandle only when the factory creates a new view
        // model; an instance already in the store is returned unchanged.
        val args = Bundle()
        args.putString("deviceId", title)
        args.putSerializable("snapTime", startTime)

        val parentNavController =
            Navigation.findNavController(contentView)
        val factory =
            SavedStateViewModelFactory(getActivity()!!.application, getParentFragment()!!, args)
        // The store belongs to the baseGraphFragment navigation entry, so any fragment in that
        // graph asking with the same key gets this same instance.
        viewModel = ViewModelProvider(
            parentNavController.getViewModelStoreOwner(R.id.baseGraphFragment).viewModelStore,
            factory, CreationExtras.Empty
        ).get("BASE_GRAPH_NAVIGATION", ReportViewModel::class.java) as GraphViewModel
        // updateRange runs on every onViewCreated, so a returned instance is pointed at this
        // fragment's arguments even if it was created earlier.
        viewModel.updateRange(title, startTime, null, firstIndex, lastIndex)
        // super is called last so the base implementation runs with the fields and viewModel
        // already filled in.
        super.onViewCreated(contentView, savedInstanceState)
    }

    override fun refresh() {
        val host = Navigation.findNavController(getActivity()!!, R.id.nav_host_fragment)
        // No arguments are set, so dataType takes its default value
        val arguments: MutableMap<String, Any> = HashMap()
        val bundle = Bundle()
        if (arguments.containsKey("dataType")) {
            bundle.putInt("dataType", arguments["dataType"] as Int)
        } else {
            bundle.putInt("dataType", R.string.session_log_view)
        }
        // Null NavOptions means the navigation uses default options.
        host.navigate(R.id.reportFragment, bundle, null)
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.getInstance(getContext()).logSimpleEvent("screen_session_graph")
    }
}
