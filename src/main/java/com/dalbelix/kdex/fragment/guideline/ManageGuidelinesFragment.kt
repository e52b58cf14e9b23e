/*
 * Shows the guideline menu for one device. It reads a device address from the navigation arguments
 * and looks the device up in the shared state holder. It stores the address in the current back
 * stack entry's saved state so that the next screen can read it. It then wires the buttons and
 * toolbar, gets a view model scoped to the guidelinesFragment back stack entry, and shows the
 * device name. The view model has to be assigned before showDeviceId runs, because that method
 * reads from it.
 */
package com.dalbelix.kdex.fragment.guideline

import app.analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.c_2
import androidx.navigation.fragment.NavHostFragment
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.SharedStateHolder
import app.binding.FragmentManageGuidelinesBinding
import device.DeviceInfo2
import guideline.AlertGuideViewModel
import guideline.GuidelineClickListener
import app.ui.listeners.FragmentLiveDataObserver
import app.navigation.DeviceSettingsFragmentArgs
import app.util.AppUtils
import app.viewmodel.AppViewModelFactory

class ManageGuidelinesFragment : Fragment() {
    lateinit var viewModel: AlertGuideViewModel
    lateinit var binding: FragmentManageGuidelinesBinding
    var device: DeviceInfo2? = null
    lateinit var navController: NavController

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentManageGuidelinesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Init Fragment args
        val args = DeviceSettingsFragmentArgs.fromBundle(requireArguments())
        val deviceId = args.deviceAddress

        // The lookup may give null. The result is passed unchanged to the view model factory
        // below.
        device = SharedStateHolder.getInstance().findByName(deviceId)

        navController = NavHostFragment.findNavController(this)
        // ViewGuidelineFragment reads this same key from its previous back stack entry, so the key
        // strings in the two files must match exactly.
        navController.currentBackStackEntry!!.savedStateHandle
            .set("device_id_saved_state_handle", deviceId)

        binding.tvDevice.setOnClickListener(GuidelineClickListener(this, 0))
        binding.btnOsha.setOnClickListener(GuidelineClickListener(this, 1))
        binding.btnCommonWbGuide.setOnClickListener(GuidelineClickListener(this, 2))
        binding.btnEuLegal.setHasDivider(false)
        binding.btnEuLegal.setOnClickListener(GuidelineClickListener(this, 3))

        // Toolbar
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.toolbar)
        (requireActivity() as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as AppCompatActivity).supportActionBar!!.show()
        binding.toolbar.setNavigationOnClickListener(GuidelineClickListener(this, 4))

        // back stack entry of graph, and our custom viewmodel factory holding this graph
        val backStackEntry: NavBackStackEntry =
            c_2.a(requireActivity()).getBackStackEntry(R.id.guidelinesFragment)
        val factory: AppViewModelFactory =
            AppViewModelFactory(requireActivity().getApplication(), device, 0)
        // The factory is used only when this entry has no AlertGuideViewModel yet. An existing
        // instance keeps the device it was first built with.
        viewModel = ViewModelProvider(backStackEntry, factory).get(AlertGuideViewModel::class.java)

        // The observer is bound to the view lifecycle, so it stops receiving events once this
        // fragment's view is destroyed.
        viewModel.guidelineEvent.e(viewLifecycleOwner, FragmentLiveDataObserver(this, 6))

        showDeviceId()
    }

    fun showDeviceId() {
        val deviceId: String? = viewModel.deviceName
        // When the view model has no device name, both device views keep the visibility set in the
        // layout.
        if (deviceId != null) {
            binding.tvDevice.text = AppUtils.getStringResourceByName(requireContext(), deviceId)
            binding.tvDevice.setVisibility(View.VISIBLE)
            binding.tvDeviceInfo.setVisibility(View.VISIBLE)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // The screen event is logged each time onCreate runs for a new instance of this fragment.
        AnalyticsTracker.getInstance(requireContext())
            .logAlternateEvent("screen_manage_guidelines")
    }
}
