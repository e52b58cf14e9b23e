/*
 * Lets the user enter a reference value for the device named by the deviceAddress navigation
 * argument. onCreate points the fragment-scoped DeviceFieldViewModel at that device, picks a field
 * code and pre-formats the device's current value into unitLabel or unitName, and registers the
 * current navigation destination with MainActivity. onViewCreated installs the toolbar, picks
 * which toggle is checked and which stored string fills the input, and observes fieldLiveData. As
 * a traced case, an active unpaired device fills unitLabel and shows it with unitLabelField
 * checked. A device that is neither paired nor active fills unitName but shows an empty input with
 * unitLabelField checked. onDestroy unregisters navigationId.
 */
package com.dalbelix.kdex.fragment

import app.notificationhistory.ClickHandler
import app.notificationhistory.FragmentObserver
import util.EditorActionHandler
import app.callback2.ActionDispatcher
import app.navigation.BaroUnitSelectionListener
import navigation.ReferenceBaroFragmentArgs
import app.viewmodel.DeviceFieldViewModel
import databinding.ReferenceBaroBinding
import thermal.units.MeasurementUnits
import com.dalbelix.kdex.R
import com.dalbelix.kdex.activity.MainActivity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.camera2.ToolbarActivity

class ReferenceBaroFragment : Fragment() {
    lateinit var referenceId: String
    /**
     * Stays 0 when there is no current destination; onDestroy still passes it to
     * unregisterNavigationId.
     */
    var navigationId = 0
    lateinit var referenceViewModel: DeviceFieldViewModel
    lateinit var binding: ReferenceBaroBinding
    /**
     * Created once per fragment instance and reused whenever the view is rebuilt.
     */
    val toggleListener: BaroUnitSelectionListener = BaroUnitSelectionListener(this)
    val menuItemListener = ActionDispatcher(this, 13)
    val stateObserver = FragmentObserver(this, 13)

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Without this, onCreateOptionsMenu would not be called for this fragment.
        setHasOptionsMenu(true)
        referenceId = ReferenceBaroFragmentArgs.fromBundle(requireArguments()).deviceAddress
        // Scoped to this fragment's own ViewModelStore, so the entered state lasts as long as the
        // fragment and is not shared with the activity.
        referenceViewModel = DeviceFieldViewModel::class.java.let {
            ViewModelProvider(
                viewModelStore,
                defaultViewModelProviderFactory,
                defaultViewModelCreationExtras
            )[it]
        }
        // Every later device lookup in this class passes deviceName, so it has to be set before
        // any of them.
        referenceViewModel.deviceName = referenceId
        val device = referenceViewModel.geoRepository.deviceStore.getCurrentDevice(referenceViewModel.deviceName)
        // A missing or paired device counts as not active and takes the altitude branch.
        val isAerodyne = device != null && device.isActive() && !device.isPaired()

        if (isAerodyne) {
            // fieldCode is chosen before formatting because formatValue receives it as its third
            // argument.
            referenceViewModel.fieldCode = MeasurementUnits.unitFor(6)
            // The device is looked up again by name; getLatitude supplies the value stored as the
            // pressure.
            val pressure = referenceViewModel.geoRepository.deviceStore
                .getCurrentDevice(referenceViewModel.deviceName)?.getLatitude()
            if (pressure != null) {
                // Active devices keep their formatted pressure in unitLabel, which onViewCreated
                // reads for the active case; a null pressure leaves unitLabel unchanged.
                referenceViewModel.unitLabel = MeasurementUnits.formatValue(pressure, 102, referenceViewModel.fieldCode)
            }
        } else {
            referenceViewModel.fieldCode = MeasurementUnits.unitFor(7)
            val altitude: Double? =
                referenceViewModel.geoRepository.deviceStore
                    .getCurrentDevice(referenceViewModel.deviceName)?.getLongitude()
            if (altitude != null) {
                // Other devices keep their formatted altitude in unitName, which
                // onViewCreated reads for the paired case; a null altitude leaves it unchanged.
                referenceViewModel.unitName = MeasurementUnits.formatValue(altitude, 70, referenceViewModel.fieldCode)
            }
        }
        // Registration happens only when a destination exists.
        val destination = NavHostFragment.findNavController(this).currentDestination
        if (destination != null) {
            navigationId = destination.id
            (getActivity() as MainActivity?)!!.registerNavigationId(navigationId)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflated against the container but not attached to it; the fragment manager adds the
        // root.
        binding = ReferenceBaroBinding.inflate(inflater, viewGroup, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        (getActivity() as ToolbarActivity?)!!.setSupportActionBar(binding.toolbar)
        (getActivity() as ToolbarActivity?)!!.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(ClickHandler(this, 26))
        binding.toolbar.setOnMenuItemClickListener(menuItemListener)
        // These defaults apply when the device is missing or neither paired nor active: no
        // prefill, with unitLabelField checked.
        var unitCode: String? = null
        var checkedId = binding.unitLabelField.id
        val onlineDevice = referenceViewModel.geoRepository.deviceStore.getCurrentDevice(referenceViewModel.deviceName)
        // Paired (the altitude reference, as DeviceSettingsFragment reads it) is checked first, so
        // a device that is both paired and active shows unitName with unitNameButton selected.
        if (onlineDevice != null && onlineDevice.isPaired()) {
            unitCode = referenceViewModel.unitName
            checkedId = binding.unitNameButton.id
        } else {
            val activeDevice = referenceViewModel.geoRepository.deviceStore.getCurrentDevice(referenceViewModel.deviceName)
            if (activeDevice != null && activeDevice.isActive()) {
                unitCode = referenceViewModel.unitLabel
                checkedId = binding.unitLabelField.id
            }
        }

        if (unitCode != null) {
            binding.valueInput.setText(unitCode)
        }

        binding.valueInput.setOnEditorActionListener(EditorActionHandler())
        // The hint text is taken from the view model for whichever button ends up checked.
        binding.hintLayout.setHint(referenceViewModel.getFieldLabel(checkedId))
        // The initial check happens before toggleListener is added, so setting up the selection
        // does not call it.
        binding.buttonGroup.check(checkedId)
        binding.buttonGroup.addOnButtonCheckedListener(toggleListener)

        val selectedDevice = referenceViewModel.geoRepository.deviceStore.getCurrentDevice(referenceViewModel.deviceName)
        // This toggle depends only on isPaired: a missing or unpaired device selects
        // offlineModeButton.
        binding.modeToggleGroup.check(
            (if (selectedDevice != null && selectedDevice.isPaired()) binding.onlineModeButton else binding.offlineModeButton).id
        )

        // Bound to the view lifecycle owner, so updates stop when the view is destroyed and resume
        // with the next view.
        referenceViewModel.fieldLiveData.observe(getViewLifecycleOwner(), stateObserver)
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.enter_reference_menu, menu)
    }

    override fun onDestroy() {
        // The cast and !! assume the fragment is still attached to a MainActivity at this point.
        super.onDestroy()
        (getActivity() as MainActivity?)!!.unregisterNavigationId(navigationId)
    }
}
