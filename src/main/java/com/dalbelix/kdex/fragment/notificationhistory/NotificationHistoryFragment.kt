/*
 * Shows a device's notification history in a list, and swaps in an empty-state panel when there
 * are no results. onCreateView inflates the layout, keeps the binding and builds
 * NotificationHistoryViewModel through ViewModelFactory from the deviceAddress argument.
 * onViewCreated then wires up the toolbar, the adapter and an observer on the view model's
 * emptyState. The binding exists only between onCreateView and onDestroyView, and every method
 * here reaches it with !!, so they must run inside that window. viewModel is lateinit and is first
 * assigned in onCreateView, so onViewCreated and onCreateOptionsMenu both depend on that call
 * having run.
 */
package com.dalbelix.kdex.fragment.notificationhistory

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.libraries.places.internal.b_2
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.DeviceManager
import databinding.NotificationHistoryBinding
import app.navigation.DeviceSettingsFragmentArgs
import app.notificationhistory.NotificationHistoryAdapter
import app.notificationhistory.NotificationHistoryCallbacks
import app.notificationhistory.NotificationHistoryViewModel
import app.notificationhistory.ViewModelFactory

/**
 * Screen that displays the history of device notifications.
 */
open class NotificationHistoryFragment : Fragment() {

    /**
     * Created once for each fragment instance and installed as the toolbar's menu item listener in
     * onViewCreated.
     */
    val menuClickListener = NotificationHistoryCallbacks(this)
    /**
     * Null outside the view's lifetime. onDestroyView clears it so the fragment does not keep the
     * destroyed view tree.
     */
    @JvmField var binding: NotificationHistoryBinding? = null
    lateinit var viewModel: NotificationHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the history menu is never inflated.
        setHasOptionsMenu(true)
        AnalyticsTracker.getInstance(context).logAlternateEvent("screen_notification_history")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.notification_history, container, false)
        binding = NotificationHistoryBinding.bind(view)

        // arguments!! and activity!! throw if the fragment was created without arguments or is not
        // attached.
        val args = DeviceSettingsFragmentArgs.fromBundle(arguments!!)
        val factory = ViewModelFactory(activity!!.application, args.deviceAddress, 0)
        // Because the view model is scoped to this fragment's viewModelStore, a configuration
        // change returns the same view model rather than a new one.
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)
            .get(NotificationHistoryViewModel::class.java)

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set action bar
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding!!.toolbar)

        val actionBar = (requireActivity() as AppCompatActivity).supportActionBar
        actionBar!!.setDisplayHomeAsUpEnabled(true)

        // Set subtitle
        val device = DeviceManager.getInstance().findByName(viewModel.deviceKey)
        // findByName is given the view model's deviceKey. When no device matches, the subtitle is
        // left unset.
        if (device != null) {
            binding!!.toolbar.subtitle = device.displayName
        }

        binding!!.toolbar.setOnMenuItemClickListener(menuClickListener)

        binding!!.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Fetch data or show "empty screen" state
        val history = viewModel.results
        val adapter = NotificationHistoryAdapter(history)
        binding!!.recyclerView.adapter = adapter
        binding!!.recyclerView.layoutManager = LinearLayoutManager(context)

        // Each emptyState value switches between the empty panel and the list while the view
        // lifecycle is active. The value is cast to Boolean, so a non-Boolean value throws.
        viewModel.emptyState.e(viewLifecycleOwner) { emptyState ->
            if (emptyState as Boolean) {
                showEmptyState()
            } else {
                showList()
            }
        }

        // Sets the first state directly from results. Only a non-null, empty list shows the empty
        // panel. Null or a non-empty list shows the list, so null results lead to showList().
        val data = viewModel.results
        if (data != null && data.isEmpty()) {
            showEmptyState()
        } else {
            showList()
        }
    }

    /**
     * Sets screen content to show "empty screen" message.
     */
    fun showEmptyState() {
        binding!!.emptyStateGroup.visibility = View.VISIBLE
        binding!!.recyclerView.visibility = View.GONE
        // Passes false for the deactivate toolbar item. showList passes true, so the two methods
        // mirror each other.
        b_2.r(binding!!.toolbar, R.id.deactivate, false)
    }

    /**
     * Sets screen content to show the list of notifications.
     */
    fun showList() {
        binding!!.emptyStateGroup.visibility = View.GONE
        binding!!.recyclerView.visibility = View.VISIBLE
        b_2.r(binding!!.toolbar, R.id.deactivate, true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_notification_history, menu)

        val notificationsList = viewModel.results

        // Repeats the onViewCreated check for the newly inflated menu. When results is null, the
        // item is left as inflated.
        if (notificationsList != null && notificationsList.isEmpty()) {
            b_2.r(binding!!.toolbar, R.id.deactivate, false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

}
