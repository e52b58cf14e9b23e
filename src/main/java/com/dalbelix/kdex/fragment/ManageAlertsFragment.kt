/*
 * Shows the alerts configured on one device as a list and lets the user leave the screen or start
 * adding an alert. onCreate fetches the preferences manager, which getAlerts needs for unit
 * formatting. onViewCreated then resolves the device from the navigation arguments and sets up the
 * toolbar. Only after the device is set does it build the list rows through getAlerts and hand
 * them to a ZoneAlertAdapter. getAlerts turns each alert event into an ExtendedItem. Events whose
 * quantity has no units are dropped, and flag-zone events are dropped unless the device's spec
 * result reports that flag.
 */
package com.dalbelix.kdex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.dalbelix.kdex.R
import com.dalbelix.kdex.application.BaseApplication
import com.dalbelix.kdex.managers.AppPreferencesManager
import com.dalbelix.kdex.managers.DeviceManager
import com.dalbelix.kdex.service.AlertInfoEvent
import app.alerts2.ZoneAlertAdapter
import alerts.AlertsListener
import app.camera2.ToolbarActivity
import app.alerts.BackPressCallback
import databinding.AlertsBinding
import device.DeviceInfo2
import javax.inject.Provider
import model2.ExtendedItem
import thermal.units.MeasurementUnits
import alerts.AlertType
import app.navigation.DeviceSettingsFragmentArgs
import app.navigation.ManageAlertsClickListener
import app.util2.UnitFormatter
import app.util.AppUtils
import app.viewmodel.AppViewModelFactory
import app.viewmodel.ScopedViewModel
import java.util.ArrayList

class ManageAlertsFragment : Fragment(), AlertsListener {
    /**
     * Assigned in onCreateView. The binding getter's !! throws if it is read before then.
     */
    var _binding: AlertsBinding? = null
    val binding get() = _binding!!
    lateinit var adapter: ZoneAlertAdapter
    lateinit var navController: NavController
    /**
     * Assigned in onViewCreated from the navigation argument. getAlerts, the toolbar subtitle and
     * the view model factory all read it, so none of them may run before that assignment.
     */
    lateinit var device: DeviceInfo2
    lateinit var viewModel: ScopedViewModel
    lateinit var prefsManager: AppPreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val daggerComponent = BaseApplication.component
        prefsManager = (daggerComponent.appPreferencesManagerProvider as Provider<*>).get() as AppPreferencesManager
        // The callback is registered against this fragment as lifecycle owner, so it only takes
        // part in back handling while the fragment is started and is dropped when it is destroyed.
        val callback = BackPressCallback(this, 4)
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_manage_alerts, container, false)
        _binding = AlertsBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The argument's deviceAddress value is used as the name passed to findByName.
        val args = DeviceSettingsFragmentArgs.fromBundle(requireArguments())
        val deviceName = args.deviceAddress
        device = DeviceManager.getInstance().findByName(deviceName)
        navController = Navigation.findNavController(view)
        // The second constructor argument picks the listener's action, so the add button uses 0
        // and the toolbar navigation uses 1.
        binding.addButton.setOnClickListener(ManageAlertsClickListener(this, 0))

        (activity as ToolbarActivity).setSupportActionBar(binding.toolbar)
        (activity as ToolbarActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as ToolbarActivity).supportActionBar!!.show()
        binding.toolbar.setNavigationOnClickListener(ManageAlertsClickListener(this, 1))
        binding.toolbar.subtitle = device.headline

        // Runs after device is assigned above, since getAlerts reads device.alertEvents and
        // device.alertList.
        val alertList = getAlerts()
        adapter = ZoneAlertAdapter()
        adapter.items = ArrayList<ExtendedItem>(alertList)
        adapter.fragment = this
        // -1 matches no list index, so the adapter starts with no row selected.
        adapter.selectedPosition = -1
        binding.alertslist.adapter = adapter
        if (alertList.isEmpty()) {
            binding.empty.visibility = View.GONE
            binding.textOr.visibility = View.GONE
        }
        val factory = AppViewModelFactory(requireActivity().application, device, 0)
        // The store is this fragment's own, so the view model is scoped to this fragment rather
        // than shared with the activity.
        viewModel = ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras).get(ScopedViewModel::class.java)
    }

    /**
     * Builds one row per alert event that has known units, keeping the order of
     * device.alertEvents. An empty event list gives an empty result.
     */
    fun getAlerts(): ArrayList<ExtendedItem> {
        val items = arrayListOf<ExtendedItem>()

        val eventsProto = device.alertEvents

        (eventsProto.eventsList as ArrayList<AlertInfoEvent>).forEach {
            // A non-local return: if the device has no alert list, the whole method returns the
            // rows gathered so far instead of just skipping this event.
            val alertList = device.alertList ?: return items
            val units = alertList.getUnitsFor(it.alert.quantityId)
            if (units != null) {
                val alertType = AlertType.fromCode(it.alert.typeCode)
                // Looks up the first drawable name of the alert's quantity by name at run time.
                // Android returns 0 when no drawable has that name, and that 0 is then stored as
                // severity.
                val resId: Int = resources.getIdentifier(
                    MeasurementUnits.quantities[
                        MeasurementUnits.getQuantityNameId(
                            it.alert.quantityId
                        )
                    ].drawableNames[0], "drawable", requireContext().packageName
                )
                val headerText = AppUtils.getStringResourceByName(requireContext(), units.blueName)
                val formattedUnitText = UnitFormatter.formatWithContext(
                    units,
                    requireContext(),
                    prefsManager.unitsOfMeasureIndex
                )
                // Flag-zone alerts have no threshold, so their value text is left empty.
                val valueText = if (alertType == AlertType.FLAG_ZONE) "" else
                    MeasurementUnits.formatValue(
                        it.alert.threshold,
                        it.alert.unit,
                        UnitFormatter.convertForMode(
                            it.alert.quantityId,
                            prefsManager.unitsOfMeasureIndex
                        )
                    )
                val caption = it.alert.headline
                val atomic = it.alert.quantityId
                val alertItem = ExtendedItem(headerText, formattedUnitText).apply {
                    this.headline = caption
                    this.severity = resId
                    this.urgency = resources.getColor(R.color.colorPrimaryAlt)
                    this.alertLevel = alertType
                    this.sender = valueText
                    // expiresHour carries the alert's quantity id, not an hour.
                    this.expiresHour = atomic
                }
                if (alertType == AlertType.FLAG_ZONE){
                    val flagnumber = it.alert.flagIndex
                    val specResult = device.specResult
                    // Only flags 0 to 5 are checked (the diagnostics event stores flag0 to flag5
                    // under these names). Any other index, or a missing specResult, counts as unset.
                    val hasFlag = if (specResult != null) {
                        when (flagnumber) {
                            0 -> specResult.bluetoothSupported
                            1 -> specResult.awsSupported
                            2 -> specResult.cameraSupported
                            3 -> specResult.hardwareVersionCheckSupported
                            4 -> specResult.cameraPreviewSupported
                            5 -> specResult.newCameraApiSupported
                            else -> false
                        }
                    } else {
                        false
                    }
                    // When the flag is not set, return@forEach only skips this event, so no row is
                    // added for it and the loop goes on with the next one.
                    if (hasFlag) {
                        val name = device.getStatusResourceName()
                        // The area description is filled only when the device gives a non-empty
                        // status resource name; otherwise it stays at the item's default.
                        if(!name.isNullOrEmpty()) {
                            val areaText = AppUtils.getStringResourceByName(requireContext(), name)
                            alertItem.areaDesc = areaText
                        }
                        // For example, flagnumber 2 sets event to the zoned label, ": ", and the
                        // green scheme name, with effectiveHour set to R.color.flag_green. A set
                        // flag outside 0 to 5 cannot reach here, because hasFlag is false for
                        // those indexes.
                        val capson = this.getString(R.string.screen_flag_zones_zoned)

                        // effectiveHour holds a colour resource id
                        if (flagnumber == 0) {
                            alertItem.event = "$capson: ${this.getString(R.string.scheme_red)}"
                            alertItem.effectiveHour = R.color.flag_red
                        } else if (flagnumber == 1){
                            alertItem.event = "$capson: ${this.getString(R.string.scheme_yellow)}"
                            alertItem.effectiveHour = R.color.flag_yellow
                        } else if (flagnumber == 2){
                            alertItem.event = "$capson: ${this.getString(R.string.scheme_green)}"
                            alertItem.effectiveHour = R.color.flag_green
                        } else if (flagnumber == 3) {
                            alertItem.event = "$capson: ${this.getString(R.string.scheme_blue)}"
                            alertItem.effectiveHour = R.color.flag_blue
                        } else if (flagnumber == 4) {
                            alertItem.event = "$capson: ${this.getString(R.string.scheme_orange)}"
                            alertItem.effectiveHour = R.color.flag_orange
                        } else if (flagnumber == 5) {
                            alertItem.event = "$capson: ${this.getString(R.string.scheme_grey)}"
                            alertItem.effectiveHour = R.color.flag_grey
                        }
                    } else {
                        return@forEach
                    }
                }
                // Reached by every event with units except flag-zone events whose flag is unset.
                items.add(alertItem)
            }
        }
        return items
    }
}
