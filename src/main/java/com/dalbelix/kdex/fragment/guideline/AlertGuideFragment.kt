/*
 * Shows the alert guideline for one device and flag. onCreateView inflates alert_guide, checks its
 * views and builds an AlertGuideBinding. onViewCreated resolves the device from the arguments,
 * wires menu items and the toolbar to AlertGuideClickListener instances, and fills the risk level
 * and text views from an AlertGuideViewModel. That view model is stored in the alert_nav_graph
 * back stack entry rather than in this fragment, so other destinations in that graph can reach the
 * same instance. The device id is also written to the current back stack entry's saved state
 * handle.
 */
package com.dalbelix.kdex.fragment.guideline

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.binding.AlertGuideBinding
import app.util.AppUtils
import app.viewmodel.AppViewModelFactory
import com.dalbelix.kdex.R
import com.dalbelix.kdex.customview.DoubleTextView
import com.dalbelix.kdex.customview.FlagZoneItem
import com.dalbelix.kdex.customview.SingleMenuItem
import com.dalbelix.kdex.managers.DeviceManager
import device.DeviceInfo2
import alertguide.AlertGuideArgs
import alertguide.AlertGuideClickListener
import guideline.AlertGuideViewModel

class AlertGuideFragment : Fragment() {
    /**
     * Assigned in onViewCreated by looking up the deviceId argument in DeviceManager; this is also
     * the device handed to the view model factory.
     */
    lateinit var device: DeviceInfo2
    lateinit var viewModel: AlertGuideViewModel
    lateinit var navController: NavController
    /**
     * Set in onCreateView; onViewCreated reaches it through !!.
     */
    var binding: AlertGuideBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.alert_guide, container, false)
        // Every view of the layout must be present; the first missing one is reported by its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(id)))
        findRequiredView<TextView>(R.id.menuHeaderAlertGuidelines)
        val menuItemActionPlanPrompt = findRequiredView<TextView>(R.id.menuItemActionPlanPrompt)
        val menuItemAppNotifications = findRequiredView<SingleMenuItem>(R.id.menuItemAppNotifications)
        findRequiredView<TextView>(R.id.menuItemRecipe)
        val textView4 = findRequiredView<TextView>(R.id.textView4)
        val menuItemEdgeDevices = findRequiredView<DoubleTextView>(R.id.menuItemEdgeDevices)
        val riskLevelItem = findRequiredView<FlagZoneItem>(R.id.riskLevelItem)
        val textView2 = findRequiredView<TextView>(R.id.textView2)
        val menuItemDeviceDiagnostics = findRequiredView<SingleMenuItem>(R.id.menuItemDeviceDiagnostics)
        val menuItemRiskFactor = findRequiredView<TextView>(R.id.menuItemRiskFactor)
        val textView13 = findRequiredView<TextView>(R.id.textView13)
        val toolbar = findRequiredView<Toolbar>(R.id.toolbar)
        binding = AlertGuideBinding(
            rootView as ConstraintLayout,
            menuItemActionPlanPrompt,
            menuItemAppNotifications,
            textView4,
            menuItemEdgeDevices,
            riskLevelItem,
            textView2,
            menuItemDeviceDiagnostics,
            menuItemRiskFactor,
            textView13,
            toolbar
        )
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args : AlertGuideArgs = AlertGuideArgs.fromBundle(arguments)
        val deviceLabel = args.deviceId
        AlertGuideArgs.fromBundle(arguments).deviceAddress
        device = DeviceManager.instance.findByName(deviceLabel)
        // Navigation.findNavController(view) requires the view to sit inside a NavHost, otherwise
        // it throws.
        navController = Navigation.findNavController(view)
        // Stores the device id under device_id_saved_state_handle so it can be read back from this
        // entry. currentBackStackEntry!! throws if there is no current entry.
        navController.currentBackStackEntry!!.savedStateHandle.set("device_id_saved_state_handle", deviceLabel)
        binding!!.menuItemAppNotifications.setOnClickListener(AlertGuideClickListener(this, 0))
        binding!!.menuItemDeviceDiagnostics.setHasDivider(false)
        binding!!.menuItemDeviceDiagnostics.setOnClickListener(AlertGuideClickListener(this, 1))
        binding!!.menuItemEdgeDevices.setHasDivider(false)
        binding!!.menuItemEdgeDevices.setBottomText(device.label)
        (activity as AppCompatActivity).setSupportActionBar(binding!!.toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (activity as AppCompatActivity).supportActionBar!!
            .show()
        binding!!.toolbar.setNavigationOnClickListener(AlertGuideClickListener(this, 2))
        // getBackStackEntry throws IllegalArgumentException if alert_nav_graph is not on the
        // back stack. Scoping to that entry keeps the ViewModel alive while it stays there.
        val navGraphBackStackEntry = navController.getBackStackEntry(R.id.alert_nav_graph)
        val viewModelFactory = AppViewModelFactory(activity!!.application, device, 0)
        viewModel = ViewModelProvider(
            navGraphBackStackEntry.viewModelStore,
            viewModelFactory,
            navGraphBackStackEntry.defaultViewModelCreationExtras
        )
            .get(AlertGuideViewModel::class.java)

        binding!!.riskLevelItem.setFlagName(viewModel.flagName)
        // incomingColor keeps the view model's color from before the override below, so
        // applyFlagColor receives both the previous and the resulting color. For flag types other
        // than 0 and 5 the two are equal.
        val incomingColor = viewModel.flagColor
        when (viewModel.flagType) {
            0 -> {
                viewModel.flagColor = viewModel.application.resources.getColor(R.color.alert_action)
            }
            5 -> {
                viewModel.flagColor = viewModel.application.resources.getColor(R.color.critical_action)
            }
        }
        binding!!.riskLevelItem.applyFlagColor(incomingColor, viewModel.flagColor)
        binding!!.riskLevelItem.setFlagValue(viewModel.value)
        binding!!.riskLevelItem.setFlagUnit(viewModel.unit)
        val riskDisplayString = getString(R.string.risk_string_format)
        // The arguments go in the order label, unit, flagName, and the placeholders in
        // risk_string_format are filled in that order.
        val riskString = String.format(riskDisplayString, viewModel.label, viewModel.unit, viewModel.flagName)
        binding!!.textView13.text = riskString
        // titleRes is looked up by name through AppUtils; context!! throws if the fragment is
        // detached.
        binding!!.textView4.text = getString(R.string.instructions_for_labeled_value)+": "+AppUtils.getStringResourceByName(context!!,viewModel.titleRes)
        val subtitleRes = viewModel.subtitleRes
        // An empty subtitle resource name hides textView2 and shows menuItemRiskFactor instead. A
        // non-empty one fills textView2 and leaves menuItemRiskFactor as the layout sets it.
        if (subtitleRes.isNotEmpty()) {
            binding!!.textView2.text = AppUtils.getStringResourceByName(context!!,subtitleRes)
        } else {
            binding!!.textView2.visibility = View.GONE
            binding!!.menuItemRiskFactor.visibility = View.VISIBLE
        }
        binding!!.menuItemActionPlanPrompt.text = viewModel.description()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers the fragment for options menu callbacks.
        setHasOptionsMenu(true)
    }
}
