/*
 * Sets up the active-channels edit list in the same order as the dashboard edit screen, differing
 * in adapter, view model class and title. The device found by deviceAddress goes into
 * unitFormatter, and an ItemAdapter starts empty. A fragment-scoped SensorChartViewModel from
 * AppViewModelFactory, with third argument 1, delivers transformedLiveData to a
 * FragmentLiveDataObserver. The title is the live_active_channels string.
 */
package com.dalbelix.kdex.fragment

import android.os.Bundle
import android.view.View
import com.dalbelix.kdex.R
import app.navigation.LiveListEditFragmentArgs
import app.navigation.ToolbarRecyclerFragment
import app.ui.listeners.FragmentLiveDataObserver
import app.viewmodel.AppViewModelFactory
import app.viewmodel.BaseDeviceViewModel
import app.viewmodel.SensorChartViewModel
import com.dalbelix.kdex.managers.SharedStateHolder
import adapters.ItemAdapter
import androidx.lifecycle.ViewModelProvider

class LiveListEditFragment : ToolbarRecyclerFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = LiveListEditFragmentArgs.fromBundle(arguments!!)
        // arguments!! throws if none were supplied; the deviceAddress argument is the key passed
        // to findByName.
        unitFormatter = SharedStateHolder.getInstance().findByName(args.deviceAddress)
        adapter = ItemAdapter(ArrayList<Any>())
        setupRecyclerView()
        val factory = AppViewModelFactory(
            activity!!.application,
            unitFormatter,
            1
        )
        val provider = ViewModelProvider(
            viewModelStore,
            factory,
            defaultViewModelCreationExtras
        )
        val reference = SensorChartViewModel::class
        val qualifiedName = reference.qualifiedName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Cast to BaseDeviceViewModel to fit the inherited viewModel field, which the observer
        // line below reads.
        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:$qualifiedName", reference.java) as BaseDeviceViewModel
        viewModel.transformedLiveData.observe(
            viewLifecycleOwner,
            FragmentLiveDataObserver(this, 2)
        )
        setToolbarTitle(requireContext().getString(R.string.live_active_channels))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
