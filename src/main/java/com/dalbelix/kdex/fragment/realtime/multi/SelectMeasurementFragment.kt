/*
 * Builds the measurement picker of the multi-device flow. onViewCreated fetches the
 * ZoneListViewModel of the multi_device_dashboard back stack entry and observes its statusLiveData
 * with FragmentObserver kind 3. It then passes the rows from measurementRows to that live data.
 * measurementRows walks every known meter's measurements under the holder's lock and keeps one
 * ZoneItem per quantity. Back goes through ClickHandler kind 5.
 */
package com.dalbelix.kdex.fragment.realtime.multi

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import app.alerts2.ZoneItem
import app.alerts2.ZoneListViewModel
import app.util.AppUtils
import app.viewmodel.ReadingsViewModel
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.SharedStateHolder
import device.DeviceInfo2
import thermal.units.MeasurementUnits
import app.binding.SelectMeasurementBinding
import app.notificationhistory.ClickHandler
import app.notificationhistory.FragmentObserver

/**
 * Lists the measurements of the known meters to pick the one a new zone shows. The rows go
 * through the statusLiveData of the ZoneListViewModel of the multi_device_dashboard graph, which
 * the dashboard tab shares (FragmentObserver kind 3 builds the adapter); a tapped row becomes the
 * view model's pendingItem and opens the device picker (AlertClickListener kind 0).
 */
class SelectMeasurementFragment : Fragment() {
    lateinit var binding: SelectMeasurementBinding
    lateinit var viewModel: ZoneListViewModel

    /**
     * The getter looks the controller up on every read instead of caching it.
     */
    val navController: NavController
        get() = NavHostFragment.findNavController(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectMeasurementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared with the other multi-device screens, so the chosen row outlives this one.
        viewModel = ViewModelProvider(navController.getBackStackEntry(R.id.multi_device_dashboard))[ZoneListViewModel::class.java]
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 5))
        binding.measurementList.layoutManager = LinearLayoutManager(requireContext())
        // The observer is attached before the rows are passed in, so the first list reaches it.
        viewModel.statusLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 3))
        viewModel.statusLiveData.j(measurementRows())
    }

    /**
     * One row per quantity the known meters measure, with the label and icon its zone shows; level
     * is the quantity id and order its unit code (the zone's record keeps both).
     */
    private fun measurementRows(): ArrayList<ZoneItem> {
        val rows = ArrayList<ZoneItem>()
        val app = requireActivity().application
        val holder = SharedStateHolder.getInstance()
        synchronized(holder) {
            // The holder is locked, as in the device picker, while primary and each meter's
            // measurements are read.
            for (device in holder.primary as List<*>) {
                for (unit in (device as DeviceInfo2).measurements.getAll() as List<*>) {
                    unit as MeasurementUnits
                    // Invalid units are skipped, and only the first unit of each quantity is kept.
                    // For example, if two meters both measure quantity 3, there is one row,
                    // carrying the first meter's unit code.
                    if (!unit.isValid() || rows.any { it.level == unit.quantityId }) continue
                    // quantityIndex must be a valid index into QUANTITIES.
                    val quantity = MeasurementUnits.QUANTITIES[unit.quantityIndex]
                    // Only the quantity's first icon name is used; the icon and label are looked
                    // up by resource name in the application.
                    rows.add(ZoneItem(unit.quantityId, unit.unitCode, ReadingsViewModel.getDrawableId(app, quantity.iconNames[0]),
                        AppUtils.getStringResourceByName(app, quantity.labelName)))
                }
            }
        }
        return rows
    }
}
