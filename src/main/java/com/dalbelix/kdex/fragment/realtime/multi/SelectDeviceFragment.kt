/*
 * Builds the meter picker of the multi-device flow. onViewCreated fetches the ZoneListViewModel
 * stored on the multi_device_dashboard back stack entry, so the pending item chosen on the
 * previous screen is still there. It fills a MultiTypeAdapter with one TextState per meter in
 * SharedStateHolder.primary, and the fragment acts as the adapter's ItemSource. Back goes through
 * ClickHandler kind 4.
 */
package com.dalbelix.kdex.fragment.realtime.multi

import alerts.ItemSource
import alerts.MultiTypeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts2.TextState
import app.alerts2.ZoneListViewModel
import app.binding.SelectDeviceBinding
import app.notificationhistory.ClickHandler
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.SharedStateHolder
import device.DeviceInfo2

/**
 * Lists the known meters of the multi-device view to pick the one whose reading goes into the
 * pending zone. A row's title is the meter's address, by which the tapped row finds the meter
 * again (AlertClickListener kind 9 adds the zone to the ZoneListViewModel of the multi_device_dashboard
 * graph, which the dashboard tab shares, and goes back).
 */
class SelectDeviceFragment : Fragment(), ItemSource {
    lateinit var binding: SelectDeviceBinding
    lateinit var viewModel: ZoneListViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectDeviceBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared with the other multi-device screens, which set the pending item first.
        viewModel = ViewModelProvider(NavHostFragment.findNavController(this).getBackStackEntry(R.id.multi_device_dashboard))[ZoneListViewModel::class.java]
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 4))
        binding.deviceList.layoutManager = LinearLayoutManager(requireContext())
        // The rows are built once, so meters that connect or disconnect later are not reflected
        // until the view is created again.
        binding.deviceList.adapter = MultiTypeAdapter(deviceRows(), this)
    }

    /** One row per known meter: its name shown with its picture, the check icon while connected. */
    private fun deviceRows(): ArrayList<TextState> {
        val rows = ArrayList<TextState>()
        val holder = SharedStateHolder.getInstance()
        // The shared holder is locked while primary is read, so the list is not walked while other
        // code holds the same lock to change it.
        synchronized(holder) {
            for (device in holder.primary as List<*>) {
                device as DeviceInfo2
                val row = TextState()
                // The address is the row's key: the tapped row's title is what finds the meter
                // again.
                row.title = device.address
                // When the meter has no deviceName, its name is shown instead.
                row.subtitle = device.deviceName ?: device.name
                // A missing picture becomes an empty string, so the row never gets a null.
                row.value = device.imageUri ?: ""
                // Only a connected meter gets the check icon.
                row.enabled = device.connected
                rows.add(row)
            }
        }
        return rows
    }
}
