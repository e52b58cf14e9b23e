/*
 * Builds the units-of-measure settings screen, with one list row for each enabled UnitGroup
 * offering that group's unit options and the current choice preselected. onViewCreated wires up
 * the toolbar, the three row click listeners and an observer on unitLiveData. It then turns
 * MeasurementUnits.GROUPS into an array of UnitSpec and hands that array to a MultiTypeAdapter.
 * The fragment passes itself to the adapter as its UnitListHost. onCreate obtains the view model,
 * and its Application and realm are used while the specs are built.
 */
package com.dalbelix.kdex.fragment.preferences

import alerts.MultiTypeAdapter
import app.analytics.AnalyticsTracker
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalbelix.kdex.R
import databinding.PreferenceUnitsBinding
import app.ui.listeners.FragmentLiveDataObserver
import app.ui.listeners.MultiClickListener
import app.model.realm.CounterRecord
import ui.UnitListHost
import app.ui.pickers.UnitSpec
import thermal.units.MeasurementUnits
import thermal.units.UnitGroup
import thermal.units.UnitOption
import units.UnitQuantity
import app.util.AppUtils
import app.viewmodel.UnitSettingsViewModel

open class PreferenceUnitsFragment : Fragment(), UnitListHost {

    lateinit var binding: PreferenceUnitsBinding
    /**
     * A single listener instance shared by firstRow, secondRow and thirdRow.
     */
    val clickListener = MultiClickListener(this, 0)
    lateinit var unitsAdapter: MultiTypeAdapter

    lateinit var viewModel: UnitSettingsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to this fragment, so the same view model survives configuration changes.
        viewModel = ViewModelProvider(this).get(UnitSettingsViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view: View = inflater.inflate(
            R.layout.preference_units,
            container,
            /* attachtoroot */ false
        )

        binding = PreferenceUnitsBinding.bind(view)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar: Toolbar = binding.toolbar

        (activity as AppCompatActivity).setSupportActionBar(toolbar)
        (activity as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }

        // Set Click Listeners to dispatch the selection of a Unit Setting
        binding.secondRow.setOnClickListener(clickListener)
        binding.thirdRow.setOnClickListener(clickListener)
        binding.firstRow.setOnClickListener(clickListener)

        // Observe unit changes
        viewModel.unitLiveData.e(
            viewLifecycleOwner,
            FragmentLiveDataObserver(this, 0)
        )

        // Set layout manager and adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        // Set up the adapter
        val ql: Array<out UnitQuantity> = MeasurementUnits.QUANTITIES

        val groups: Array<out UnitGroup> = MeasurementUnits.GROUPS

        val enabledGroups: IntArray

        val list: ArrayList<Int> = ArrayList()

        // Collects the ids of enabled groups in GROUPS order. For example, groups with ids 4, 5
        // and 7 where only 4 and 7 are enabled give [4, 7].
        for (group in groups) {
            if (group.isEnabled) {
                list.add(group.id)
            }
        }

        val lastIndex = list.size
        val array = IntArray(lastIndex)

        for (index in 0 until lastIndex) {
            array[index] = list[index].toInt()
        }

        enabledGroups = array

        // Holds one spec slot per enabled group, filled in the same order. If no group is enabled,
        // the array is empty and the list shows no rows.
        val specs = arrayOfNulls<UnitSpec>(enabledGroups.size)

        var index = 0

        while (index < enabledGroups.size) {
            val enabledGroupId = enabledGroups[index]

            // Finds the first group with this id. The !! relies on the id having come from groups
            // just above.
            val currentGroup: UnitGroup? = groups.find { it -> it.id == enabledGroupId }
            val currentOptions: Array<out UnitOption> = currentGroup!!.options

            val ids = IntArray(currentOptions.size)

            for (index in currentOptions.indices) {
                ids[index] = currentOptions[index].id
            }

            val unitOptionNames = arrayOfNulls<String>(ids.size)

            for (index in unitOptionNames.indices) {
                // Each option id becomes a display name in three steps: find its group index, ask
                // MeasurementUnits for the unit's resource name, then resolve that string through
                // the application.
                unitOptionNames[index] = AppUtils.getStringResourceByName(viewModel.getApplication<Application>(), MeasurementUnits.getUnitName(ids[index], MeasurementUnits.findGroupIndex(ids[index])))
            }

            val matchingGroup = groups.find { it -> it.id == enabledGroupId }

            // When no group matches, "ERROR" is used as the resource name.
            val quantityName = if (matchingGroup != null) matchingGroup.name else "ERROR"

            val title = AppUtils.getStringResourceByName(viewModel.getApplication<Application>(), quantityName)

            // Get initial value
            val counter = viewModel.realm.b0(CounterRecord::class.java).g("masterFuCode", enabledGroupId).l() as CounterRecord?

            val unitSpec = UnitSpec()
            // extra carries the resolved group title, while titleResId is set to the group id
            // itself.
            unitSpec.extra = title
            unitSpec.titleResId = enabledGroupId
            // values and view are index-aligned, so view[i] is the display name for values[i].
            unitSpec.values = ids.clone()
            unitSpec.view = unitOptionNames.clone()
            // The current selection is the total of the CounterRecord found with masterFuCode
            // equal to the group id. If no record is found, the !! throws and the screen is not
            // built.
            unitSpec.selectedValue = counter!!.getTotal()

            specs[index] = unitSpec
            ++index
        }

        // The adapter is attached to the recycler view only after its data and items are set.
        unitsAdapter = MultiTypeAdapter(/* ptype */ 1)

        unitsAdapter.data = specs
        // In unit-row mode the adapter holds its host in items; the rows' pickers report to it.
        unitsAdapter.items = this

        binding.recyclerView.adapter = unitsAdapter
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, not only on the first display.
        AnalyticsTracker.getInstance(context).logAlternateEvent("screen_units_of_measure")
    }

}
