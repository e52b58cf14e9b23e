/*
 * Shows the details of one guideline for a device: texts, the current reading, zone flags and, in
 * guide info mode, a hint for each zone. onCreateView finds the shared AlertGuideViewModel on the
 * guidelinesFragment back stack entry, or on the viewGuidelinesFragment entry if that fails. It
 * uses the device address the previous screen left in its saved state and reads back a guide info
 * flag from this screen's own saved state. onViewCreated fills every view from that view model, so
 * the view model must be assigned in onCreateView first. In guide info mode, onViewCreated writes
 * the flag to saved state so that onCreateView restores the mode when the view is recreated.
 */
package com.dalbelix.kdex.fragment.guideline

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.NavHostFragment
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.SharedStateHolder
import app.binding.FragmentViewGuidelineBinding
import device.DeviceInfo2
import app.util2.LevelFormatter
import guideline.AlertGuideViewModel
import app.notificationhistory.ClickHandler
import logging.AppLog
import model.GuidelineText
import model.GuidelineValue
import app.util.AppUtils
import app.viewmodel.AppViewModelFactory
import wbgt.WbgtSettingsEvent

class ViewGuidelineFragment : Fragment() {
    lateinit var viewModel: AlertGuideViewModel
    lateinit var binding: FragmentViewGuidelineBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentViewGuidelineBinding.inflate(inflater, container, false)

        // back stack entry of graph, and our custom viewmodel factory holding this graph
        val entry: NavBackStackEntry
        // The guidelinesFragment entry is tried first so this screen shares the view model
        // instance that ManageGuidelinesFragment put there. getBackStackEntry throws when that
        // destination is not on the back stack. The exception is then logged and the
        // viewGuidelinesFragment entry is used instead, which holds a separate instance.
        entry = try {
            NavHostFragment.findNavController(this)
                .getBackStackEntry(R.id.guidelinesFragment)
        } catch (e: Exception) {
            AppLog.log(e)

            // Fall back to the back stack entry of viewGuidelinesFragment
            NavHostFragment.findNavController(this)
                .getBackStackEntry(R.id.viewGuidelinesFragment)
        }

        // Device address set by the previous screen
        val deviceSavedStateHandle = NavHostFragment.findNavController(this)
            .previousBackStackEntry!!
            .savedStateHandle
        // ManageGuidelinesFragment sets this key on its own entry, so it is read from the previous
        // entry. It is null if that entry never stored it. The !! throws when there is no previous
        // entry.
        val deviceId: String? = deviceSavedStateHandle.get("device_id_saved_state_handle")

        // Whether the guide info mode was switched on for this screen
        val showGuideInfoSavedStateHandle =
            NavHostFragment.findNavController(this)
                .currentBackStackEntry!!
                .savedStateHandle
        // This is null on first display. It becomes true only after onViewCreated has stored it in
        // guide info mode, so a recreated view stays in that mode.
        val showGuideInfo: Boolean? =
            showGuideInfoSavedStateHandle.get("show_guide_info_saved_state_handle")

        val device: DeviceInfo2? = SharedStateHolder.getInstance().findByName(deviceId)
        if (device != null) {
            // With a known device, the custom factory builds the view model, but only if the
            // chosen entry does not already hold one.
            val factory = AppViewModelFactory(requireActivity().getApplication(), device, 0)
            val holder = ViewModelProvider(entry, factory)
            viewModel = holder.get(AlertGuideViewModel::class.java)
        } else {
            // No known device: use the entry's default factory
            val holder = ViewModelProvider(entry)
            // The entry's default factory must be able to build AlertGuideViewModel without a
            // device.
            viewModel = holder.get(AlertGuideViewModel::class.java)
        }

        // Set guide info mode, if any
        if (showGuideInfo != null) viewModel.showGuideInfo = showGuideInfo
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Value text of the first group matching the guideline type
        var text1: String? = null
        // Groups are scanned in order, and each index of a group is compared with the guideline
        // type. Index 7 selects altValueIndex, and any other index selects valueIndex. A match
        // whose index is out of range for that group's values is skipped and the scan goes on. For
        // example, with type 3, a group with indices [3], 2 values and valueIndex 5 is skipped. A
        // later group with indices [1, 3] and 6 values then gives values[5].name, and the labeled
        // break ends both loops.
        groups@ for (item in viewModel.guideline.groups) {
            for (value in item.indices) {
                if (value == viewModel.settings.guidelineType) {
                    val valueIndex: Byte =
                        if (value == 7) viewModel.settings.altValueIndex else viewModel.settings.valueIndex
                    if (valueIndex < item.values.size) {
                        text1 = (item.values.get(valueIndex.toInt()) as GuidelineValue).name
                        break@groups
                    }
                }
            }
        }
        // If no group gave a value, the bottom text view keeps its layout visibility.
        if (text1 != null) {
            binding.tvBottomText.setBottomText(AppUtils.getStringResourceByName(requireContext(), text1))
            binding.tvBottomText.setHasDivider(false)
            binding.tvBottomText.visibility = View.VISIBLE
        }
        // Description text of the first group matching the guideline type
        var text2: String? = null
        // This is the same scan with textIndex and altTextIndex over the texts list, so the
        // description may come from a different group than the value text.
        groups@ for (item in viewModel.guideline.groups) {
            for (value in item.indices) {
                if (value == viewModel.settings.guidelineType) {
                    val i: Byte =
                        if (value == 7) viewModel.settings.altTextIndex else viewModel.settings.textIndex
                    if (i < item.texts.size) {
                        text2 = (item.texts.get(i.toInt()) as GuidelineText).name
                        break@groups
                    }
                }
            }
        }
        if (text2 != null) {
            binding.tvBottomTest.setBottomText(AppUtils.getStringResourceByName(requireContext(), text2))
            binding.tvBottomTest.setHasDivider(false)
            binding.tvBottomTest.visibility = View.VISIBLE
        }
        val reading: String? = LevelFormatter.formatReading(
            viewModel.reading,
            viewModel.settings, viewModel.getApplication<Application>()
        )
        // A null formatted reading hides the reading row with GONE. The two text rows above are
        // instead left as they are when they find nothing.
        if (reading != null) {
            binding.tvSensorReadingText.setBottomText(reading)
            binding.tvSensorReadingText.visibility = View.VISIBLE
        } else binding.tvSensorReadingText.visibility = View.GONE
        // Flag colors are set on every zone view, whether or not that zone is enabled.
        binding.zoneCold.setFlagColor(resources.getColor(R.color.black))
        binding.zoneRestricted.setFlagColor(resources.getColor(R.color.wbgt_red_warn))
        binding.zoneModerate.setFlagColor(resources.getColor(R.color.wbgt_orange_warn))
        binding.zoneBenign.setFlagColor(resources.getColor(R.color.wbgt_yellow_warn))
        // The medical and heat stress views take a second tint from levelTint, with levels 5 and 0
        // respectively.
        binding.zoneMedical.applyFlagColor(
            resources.getColor(R.color.danger_high_med),
            LevelFormatter.levelTint(requireContext(), 5)
        )
        binding.seHeatStress.applyFlagColor(
            resources.getColor(R.color.wbgt_zone),
            LevelFormatter.levelTint(requireContext(), 0)
        )
        val gas_unit: String? = viewModel.unit
        val zp_set: WbgtSettingsEvent = viewModel.settings
        val sensor_values = viewModel.zoneValues
        // Only enabled zones get a value and unit, and they all share the single unit from
        // viewModel.unit. A disabled zone keeps its layout defaults.
        if (zp_set.heatStressEnabled) {
            binding.seHeatStress.setFlagValue(if (zp_set.heatStressEnabled) sensor_values.heatStressValue as String? else "")
            binding.seHeatStress.setFlagUnit(gas_unit)
        }
        if (zp_set.coldZoneEnabled) {
            binding.zoneCold.setFlagValue(if (zp_set.coldZoneEnabled) sensor_values.coldValue as String? else "")
            binding.zoneCold.setFlagUnit(gas_unit)
        }
        if (zp_set.restrictedZoneEnabled) {
            binding.zoneRestricted.setFlagValue(if (zp_set.restrictedZoneEnabled) sensor_values.restrictedValue as String? else "")
            binding.zoneRestricted.setFlagUnit(gas_unit)
        }
        if (zp_set.moderateZoneEnabled) {
            binding.zoneModerate.setFlagValue(if (zp_set.moderateZoneEnabled) sensor_values.moderateValue as String? else "")
            binding.zoneModerate.setFlagUnit(gas_unit)
        }
        if (zp_set.benignZoneEnabled) {
            binding.zoneBenign.setFlagValue(if (zp_set.benignZoneEnabled) sensor_values.benignValue as String? else "")
            binding.zoneBenign.setFlagUnit(gas_unit)
        }
        if (zp_set.medicalZoneEnabled) {
            binding.zoneMedical.setFlagValue(if (zp_set.medicalZoneEnabled) sensor_values.medicalValue as String? else "")
            binding.zoneMedical.setFlagUnit(gas_unit)
        }

        // Toolbar
        (requireActivity() as AppCompatActivity).setSupportActionBar(binding.vgtToolbar)
        (requireActivity() as AppCompatActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        (requireActivity() as AppCompatActivity).supportActionBar!!.show()
        binding.vgtToolbar.setNavigationOnClickListener(ClickHandler(this, 29))
        // The settings title joins label_settings and the string resource named by the view
        // model's deviceName.
        val tvTitle: String =
            getString(R.string.label_settings) + " " + AppUtils.getStringResourceByName(
                requireContext(),
                viewModel.deviceName
            )
        binding.vgtToolbar.setTitle(tvTitle)
        // Storing the flag on this screen's own entry is what onCreateView reads back later, so
        // guide info mode survives recreating the view.
        if (viewModel.showGuideInfo) {
            NavHostFragment.findNavController(this)
                .currentBackStackEntry!!
                .savedStateHandle
                .set("show_guide_info_saved_state_handle", true)
            // Hint indexes 0 to 5 pair with heat stress, cold, restricted, moderate, benign and
            // medical, in that order. Each hint and its divider appear only when that zone is
            // enabled. An empty hint string shows hint_fallback instead of a resource lookup.
            val startFlag: String = viewModel.getZoneHint(0)
            if (viewModel.settings.heatStressEnabled) {
                binding.tvSeHintStartFlag.text =
                    if (!startFlag.isEmpty()) AppUtils.getStringResourceByName(
                        requireContext(),
                        startFlag
                    ) else getString(R.string.hint_fallback)
                binding.tvSeHintStartFlag.visibility = View.VISIBLE
                binding.tvSeHintDivider.visibility = View.VISIBLE
            }
            val untilFlag: String = viewModel.getZoneHint(1)
            if (viewModel.settings.coldZoneEnabled) {
                binding.tvHintDeadlyUntilFlag.text =
                    if (!untilFlag.isEmpty()) AppUtils.getStringResourceByName(
                        requireContext(),
                        untilFlag
                    ) else getString(R.string.hint_fallback)
                binding.tvHintDeadlyUntilFlag.visibility = View.VISIBLE
                binding.tvHintDeadlyUntilDivider.visibility = View.VISIBLE
            }
            val risingUntilFlag: String = viewModel.getZoneHint(2)
            if (viewModel.settings.restrictedZoneEnabled) {
                binding.tvHintRestrictedUntilFlag.text =
                    if (!risingUntilFlag.isEmpty()) AppUtils.getStringResourceByName(
                        requireContext(),
                        risingUntilFlag
                    ) else getString(R.string.hint_fallback)
                binding.tvHintRestrictedUntilFlag.visibility = View.VISIBLE
                binding.tvHintRestrictedUntilDivider.visibility = View.VISIBLE
            }
            val excludeFromFlag: String = viewModel.getZoneHint(3)
            if (viewModel.settings.moderateZoneEnabled) {
                binding.tvHintModerateExcludeFlag.text =
                    if (!excludeFromFlag.isEmpty()) AppUtils.getStringResourceByName(
                        requireContext(),
                        excludeFromFlag
                    ) else getString(R.string.hint_fallback)
                binding.tvHintModerateExcludeFlag.visibility = View.VISIBLE
                binding.tvHintModerateExcludeDivider.visibility = View.VISIBLE
            }
            val excludeUntilFlag: String = viewModel.getZoneHint(4)
            if (viewModel.settings.benignZoneEnabled) {
                binding.tvHintBenignUntilFlag.text =
                    if (!excludeUntilFlag.isEmpty()) AppUtils.getStringResourceByName(
                        requireContext(),
                        excludeUntilFlag
                    ) else getString(R.string.hint_fallback)
                binding.tvHintBenignUntilFlag.visibility = View.VISIBLE
                binding.tvHintBenignUntilDivider.visibility = View.VISIBLE
            }
            val alarmInFlag: String = viewModel.getZoneHint(5)
            if (viewModel.settings.medicalZoneEnabled) {
                binding.tvHint.text =
                    if (!alarmInFlag.isEmpty()) AppUtils.getStringResourceByName(
                        requireContext(),
                        alarmInFlag
                    ) else getString(R.string.hint_fallback)
                binding.tvHint.visibility = View.VISIBLE
                binding.tvHintColdDivider.visibility = View.VISIBLE
            }

            // Toolbar info mode
            binding.vgtToolbar.setTitle(R.string.guide_info_title)
            binding.vgtToolbar.setSubtitle(AppUtils.getStringResourceByName(requireContext(), viewModel.deviceName))
            // The save button is relabeled OK and its divider hidden, while the medical zone view
            // gains a divider.
            binding.btnSave.setText(R.string.nav_ok)
            binding.settingSaveDivider.visibility = View.GONE
            binding.zoneMedical.setHasDivider(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
