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
import app.alerts2.ZoneListViewModel
import app.binding.SelectMeasurementBinding
import app.notificationhistory.ClickHandler
import app.notificationhistory.FragmentObserver

/**
 * Lists the zone measurements of the multi-device view to pick one from. The rows come from the
 * activity's ZoneListViewModel (FragmentObserver kind 3 builds the adapter); a tapped row becomes
 * the view model's pendingItem and opens the zone screen (AlertClickListener kind 0).
 */
class SelectMeasurementFragment : Fragment() {
    lateinit var binding: SelectMeasurementBinding
    lateinit var viewModel: ZoneListViewModel

    val navController: NavController
        get() = NavHostFragment.findNavController(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SelectMeasurementBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Shared with the other multi-device screens, so the chosen row outlives this one.
        viewModel = ViewModelProvider(requireActivity())[ZoneListViewModel::class.java]
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 5))
        binding.measurementList.layoutManager = LinearLayoutManager(requireContext())
        viewModel.zonesLiveData.observe(viewLifecycleOwner, FragmentObserver(this, 3))
    }
}
