/*
 * Shows a two-column grid of mixed items for the multi-device dashboard, backed by two view
 * models. onCreateView inflates the layout, checks that its required views exist and builds the
 * binding. onViewCreated then gets MeasurementsViewModel from the activity's store and
 * ZoneListViewModel from the navigation back stack entry, creates the adapter once, wires the
 * grid, and observes zone updates. The binding exists only between onCreateView and onDestroyView,
 * while the adapter outlives view recreation.
 */
package app.alerts2

import app.alerts.AlertDiffCallback
import alerts.ItemCallbacks
import alerts.MixedItemAdapter
import alerts.SpacingDecoration
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.AnalyticsTracker
import app.binding.ContentRecyclerBinding
import app.notificationhistory.FragmentObserver
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.viewmodel.AppViewModelFactory
import app.viewmodel.MeasurementsViewModel
import com.dalbelix.kdex.R
import com.dalbelix.kdex.application.BaseApplication
import com.dalbelix.kdex.managers.SharedStateHolder
import device.DeviceInfo2
import logging.AppLog

open class MultiDeviceDashboardFragment : Fragment(), ItemCallbacks {
    open lateinit var viewModel: MeasurementsViewModel
    lateinit var sharedViewModel: ZoneListViewModel
    /**
     * Non-null only from a successful onCreateView until onDestroyView; the `!!` uses in
     * onViewCreated rely on that window.
     */
    @JvmField var binding: ContentRecyclerBinding? = null
    open lateinit var navController: NavController
    /**
     * Kept across view destruction and created only while null, so a recreated view reuses the
     * same adapter and its items.
     */
    @JvmField var adapter: MixedItemAdapter? = null
    /**
     * Installed as the grid's span lookup, so it decides how many of the two columns each item
     * takes.
     */
    val spanSizeLookup = ItemViewTypeResolver(this, 0)
    lateinit var analytics: AnalyticsTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resolved in onCreate so it is ready before onResume logs.
        analytics = BaseApplication.component.analyticsTrackerProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated: View = inflater.inflate(R.layout.content_recycler, container, false)
        // Tracks which required view was missing so it can be reported by name.
        var missingId = R.id.help
        val help: TextView? = inflated.findViewById(R.id.help)
        if (help != null) {
            // Advanced before the list lookup, so a missing list with help present is reported as
            // the list, not as help.
            missingId = R.id.list
            val list: RecyclerView? = inflated.findViewById(R.id.list)
            if (list != null) {
                // Assumes the layout root is a ConstraintLayout; any other root type throws
                // ClassCastException here.
                val root = inflated as ConstraintLayout
                binding = ContentRecyclerBinding(
                    root,
                    help,
                    list
                )
                return root
            }
        }
        // Reached only when help or list is absent; getResourceName gives the full
        // "package:id/name" form for the message.
        val resourceName = inflated.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the long-lived adapter from the dying RecyclerView before the binding is
        // dropped.
        binding?.list?.setAdapter(null)
        binding = null
    }


    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from the background, not once per creation.
        analytics.logAlternateEvent("multi_device_dashboard")
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        try {
            // getBackStackEntry throws IllegalArgumentException when the destination is not on the
            // back stack; the catch then logs and returns, leaving the list without adapter or
            // observer and viewModel unassigned.
            navController = NavHostFragment.findNavController(this)
            val backStackEntry: NavBackStackEntry = navController.getBackStackEntry(R.id.multi_device_dashboard)
            val application: Application = activity!!.application
            // The device is passed to the factory, which the provider consults only when this key
            // is not yet in the activity store, so it affects only first creation.
            val device: DeviceInfo2? = SharedStateHolder.getInstance().peekNext()
            val factory: ViewModelProvider.Factory = AppViewModelFactory(application, device, 0)
            val owner: FragmentActivity = activity!!
            val viewModelStore: ViewModelStore = owner.viewModelStore
            val creationExtras: CreationExtras = owner.defaultViewModelCreationExtras
            val activityProvider = ViewModelProvider(viewModelStore, factory, creationExtras)
            val viewModelClass = MeasurementsViewModel::class
            val viewModelName = viewModelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // The key matches ViewModelProvider's default key format, so this yields the same
            // instance as a plain class-based get on the activity store.
            viewModel = activityProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$viewModelName", viewModelClass.java) as MeasurementsViewModel

            // Scoped to the dashboard's back stack entry, so this view model lives while that
            // destination stays on the back stack and is shared by anything using that entry.
            val entryStore: ViewModelStore = backStackEntry.viewModelStore
            val entryFactory: ViewModelProvider.Factory = backStackEntry.defaultViewModelProviderFactory
            val entryExtras: CreationExtras = backStackEntry.defaultViewModelCreationExtras
            val entryProvider = ViewModelProvider(entryStore, entryFactory, entryExtras)
            val sharedViewModelClass = ZoneListViewModel::class
            val sharedViewModelName = sharedViewModelClass.qualifiedName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            sharedViewModel = entryProvider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$sharedViewModelName", sharedViewModelClass.java) as ZoneListViewModel
        } catch (e: IllegalArgumentException) {
            AppLog.logError(e)
            return
        }

        if (adapter == null) {
            val diffCallback = AlertDiffCallback(1)
            val historyNotificationColor = context!!.resources.getColor(R.color.history_notification_background)
            adapter = MixedItemAdapter(diffCallback, this, historyNotificationColor)
        }
        val adapter = this.adapter
        val layoutManager = GridLayoutManager(activity, 2)
        layoutManager.spanSizeLookup = spanSizeLookup
        binding!!.list.setLayoutManager(layoutManager)
        val decoration = SpacingDecoration()
        // Each onViewCreated gets a freshly inflated RecyclerView, so the decoration is not
        // stacked across view recreations.
        binding!!.list.addItemDecoration(decoration)
        binding!!.list.setAdapter(adapter)


        // Bound to the view lifecycle, so observation stops at onDestroyView before the binding is
        // cleared.
        sharedViewModel.zonesLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 2))
    }
}
