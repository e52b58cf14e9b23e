/*
 * Shows a device's log list, backed by a GraphViewModel that lives in the view model store of an
 * enclosing navigation graph, so the screen that opened the list shares that model. onViewCreated
 * uses the dataType argument to pick both the graph and the model class (DayLogViewModel or
 * ReportViewModel), then wires the toolbar, an initially empty adapter and LiveData observers that
 * are given this fragment. Choosing a device re-sorts the range data with the model's comparator
 * and redraws the list. For the day log, the screen switches between a download view and a
 * progress bar, and progressShown records when the bar was shown.
 */
package com.dalbelix.kdex.fragment

import alerts.ItemListAdapter
import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.findNavController
import app.callback2.ActionDispatcher
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.AnalyticsBridge
import databinding.LogListBinding
import androidx.lifecycle.viewmodel.CreationExtras
import app.ui.listeners.FragmentLiveDataObserver
import app.navigation.DeviceAddressCallback
import app.navigation.LogListArgs
import app.navigation.LogListClickListener
import app.navigation.LogListObserver
import androidx.lifecycle.ViewModelProvider
import app.camera2.ToolbarActivity
import model.ListItem
import app.viewmodel.DayLogViewModel
import app.viewmodel.GraphViewModel
import app.viewmodel.ReportViewModel
import java.util.Collections
import java.util.Locale

class LogListFragment : Fragment(), DeviceAddressCallback {
    lateinit var viewModel: GraphViewModel
    lateinit var logAdapter: ItemListAdapter
    lateinit var binding: LogListBinding
    @JvmField var progressShown = false

    /**
     * Sets viewMode to 1 for the kdex device string or 2 for the kestrel string. If the mode
     * already has that value, or the address matches neither string, it returns without sorting or
     * redrawing. For example, with the mode at 1, choosing kdex does nothing, while choosing
     * kestrel sets 2, sorts and refreshes.
     */
    override fun onDeviceSelected(deviceAddress: String) {
        when (deviceAddress) {
            getString(R.string.device_kdex) -> {
                if (viewModel.viewMode == 1) {
                    return
                }
                viewModel.viewMode = 1
                // The list is sorted in place and no new value is posted to rangeLiveData, so the
                // notifyDataSetChanged call below is what redraws it. A null value skips the sort.
                viewModel.rangeLiveData.value?.let {
                    Collections.sort(it as MutableList<Any?>, viewModel.comparator)
                }
            }
            getString(R.string.device_kestrel) -> {
                if (viewModel.viewMode == 2) {
                    return
                }
                viewModel.viewMode = 2
                viewModel.rangeLiveData.value?.let {
                    Collections.sort(it as MutableList<Any?>, viewModel.comparator)
                }
            }
            else -> {
                return
            }
        }
        logAdapter.notifyDataSetChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.log_list, container, false)
        val binding = LogListBinding.bind(view)
        // Kept in the field so that the state methods below can reach the views after this method
        // returns.
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // look up the graph view model stored in the navigation graph that opened this list
        progressShown = false
        // Requires arguments. dataType must be one of the two string resource ids, or both when
        // blocks throw.
        val dataType = LogListArgs.fromBundle(arguments!!).dataType
        val viewModelGraph = when (dataType) {
            R.string.day_log_view -> {
                R.id.day_graph_navigation
            }
            R.string.session_log_view -> {
                R.id.baseGraphFragment
            }
            else -> {
                throw IllegalStateException("LogListFragment was invoked by neither session nor datalog view")
            }
        }
        val navController = view.findNavController()
        // Navigation throws if this graph is not on the back stack.
        val parentEntry = navController.getViewModelStoreOwner(viewModelGraph)
        // Needs a parent fragment, since saved state is tied to parentFragment.
        val factory = SavedStateViewModelFactory(activity!!.application, parentFragment!!)
        val provider = ViewModelProvider(parentEntry.viewModelStore, factory, CreationExtras.Empty)

        // Both classes use the same key. They sit in different stores because the graph was
        // already chosen from dataType.
        viewModel = when (dataType) {
            R.string.day_log_view -> {
                provider.get("BASE_GRAPH_NAVIGATION", DayLogViewModel::class.java)
            }
            R.string.session_log_view -> {
                provider.get("BASE_GRAPH_NAVIGATION", ReportViewModel::class.java)
            }
            else -> {
                throw IllegalStateException("LogListFragment was invoked by neither session nor datalog view")
            }
        }
        viewModel.refresh()

        (activity as ToolbarActivity).setSupportActionBar(binding.toolbar)
        (activity as ToolbarActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as ToolbarActivity).supportActionBar!!.setTitle(viewModel.device.name)

        binding.deviceStatus.text = viewModel.deviceTitle
        binding.toolbar.setNavigationOnClickListener(LogListClickListener(this, 1))
        binding.toolbar.setOnMenuItemClickListener(menuItemListener)

        // The adapter starts empty; rows come in through the observers registered at the end.
        val items = ArrayList<ListItem>()
        logAdapter = ItemListAdapter()
        logAdapter.items = items

        binding.recyclerView.adapter = logAdapter


        // Only the day log offers the download/progress switch. The session log just shows the
        // model title.
        if (dataType == R.string.day_log_view) {
            if (viewModel.isSyncing) {
                showProgressState()
            }
            else
            {
                binding.downloadView.visibility = View.VISIBLE
                binding.barContainer.visibility = View.GONE

                binding.toolbar.subtitle = viewModel.title;
            }


            binding.downloadView.setOnClickListener(LogListClickListener(this, 0))
        } else {
            binding.toolbar.subtitle = viewModel.title
        }
        // Bound to viewLifecycleOwner, so the observers stop when the view is destroyed.
        viewModel.rangeLiveData.observe(viewLifecycleOwner, LogListObserver(this, 0))
        viewModel.progressLiveData.observe(viewLifecycleOwner, LogListObserver(this, 1))
        viewModel.refreshLiveData.observe(viewLifecycleOwner, FragmentLiveDataObserver(this, 4))
        viewModel.logLiveData.observe(viewLifecycleOwner, LogListObserver(this, 2))
    }


    /**
     * Looks up the device's session state by address in AnalyticsBridge's map and requires an
     * entry to exist. setProgressSubtitle can fall straight back to the idle state if syncing has
     * already ended.
     */
    fun showProgressState() {
        binding.downloadView.visibility = View.GONE
        binding.barContainer.visibility = View.VISIBLE
        val sessionState = AnalyticsBridge.getInstance().value[viewModel.device.address]
        setProgressSubtitle(sessionState!!.index)
        progressShown = true
    }

    fun setProgressSubtitle(value: Int) {
        // For example, a value of 42 gives "<connecting text>: 42%".
        binding.toolbar.subtitle = String.format(Locale.getDefault(), "%s: %d%%", getString(R.string.connecting), value)
        if (!viewModel.isSyncing) {
            showIdleState()
        }
    }

    fun showIdleState() {
        binding.downloadView.visibility = View.VISIBLE
        binding.barContainer.visibility = View.GONE
        binding.toolbar.subtitle = viewModel.title
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called.
        setHasOptionsMenu(true)
        AnalyticsTracker.getInstance(context).logAlternateEvent("screen_log_list")
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.list_menu, menu)
    }

    val menuItemListener = ActionDispatcher(this, 11)
}
