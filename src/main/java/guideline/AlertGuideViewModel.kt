/*
 * Backs the WBGT guideline screens of one device. At creation it reads the device's current valid
 * WBGT reading to set flagType, its label, its color and the formatted value. When a device is
 * known, it subscribes to EventBus so that that device's WbgtSettingsEvents post true to
 * guidelineEvent. settings chooses between the device's reported thresholds and a built-in
 * guideline's (chosen 1 to 3); zone values, group hints and the subtitle all derive from it. The
 * action plan is kept in a private preferences file.
 */
package guideline

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.D_2
import app.guidelines.GuidelineGroup
import app.util2.LevelFormatter
import app.viewmodel.ReadingsViewModel
import com.dalbelix.kdex.R
import com.dalbelix.kdex.managers.SessionManager
import device.DeviceInfo2
import events.WbgtSettingsEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import session.SessionStatus
import thermal.units.MeasurementUnits
import units.UnitPreferences
import java.util.Locale

/**
 * The WBGT guideline screens of one device (the guideline picker, the guideline view, the alert
 * guide and the action-plan editor): the guideline and zone thresholds the device reported (its
 * WbgtSettingsEvent), the guideline tables of the WBGT app settings (SessionManager.state), the
 * device's current WBGT reading with its flag level, and the user's own action plan.
 */
class AlertGuideViewModel @JvmOverloads constructor(
    @JvmField val application: Application,
    /** The device shown; null when the screen was opened without a known device. */
    @JvmField var device: DeviceInfo2? = null
) : AndroidViewModel(application) {
    /** Whether the guideline view explains each zone (guide info mode) instead of only listing them. */
    @JvmField var showGuideInfo = false

    /** Set to true each time the device reports its WBGT settings, so the picker shows the new guideline. */
    @JvmField val guidelineEvent = D_2<Boolean>()

    /** Flag level (0 to 5) of the current WBGT reading; 255 when no zone is reached or nothing is known. */
    @JvmField var flagType = 255
    @JvmField var flagName = ""
    @JvmField var flagColor = 0
    /** The current WBGT reading, formatted; empty without a reading. */
    @JvmField var value = ""

    /**
     * Computed once, here, from the reading present at creation.
     */
    init {
        val wbgt = currentWbgt()
        if (wbgt != null) {
            // device!! holds here: currentWbgt returns non-null only when device and its readings
            // exist.
            flagType = ReadingsViewModel.alarmLevel(wbgt.value, device!!.wbgtSettings)
            // Example: 28.25 gives "28.3", or "28,3" in a locale with a decimal comma.
            value = String.format(Locale.getDefault(), "%.1f", wbgt.value)
        }
        // Levels above 5, such as 255, get no label; the color is still looked up for any level.
        flagName = if (flagType <= 5) LevelFormatter.levelLabel(application, flagType) else ""
        flagColor = LevelFormatter.levelColor(application, flagType)
        // Only a known device can match a WbgtSettingsEvent, so the model subscribes only then.
        if (device != null) EventBus.getDefault().register(this)
    }

    private fun currentWbgt(): MeasurementUnits? {
        // Returns null without a device, without readings, without a WBGT entry, or when that
        // entry is not valid.
        val readings = device?.readings ?: return null
        val wbgt = readings.get(WBGT) ?: return null
        return if (wbgt.isValid) wbgt else null
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onWbgtSettingsEvent(event: WbgtSettingsEvent) {
        val shown = device ?: return
        // guidelineEvent gets true only when the event's deviceId matches the shown device's; all
        // other events are ignored.
        if (event.device != null && shown.deviceId == event.device.deviceId) guidelineEvent.j(true)
    }

    override fun onCleared() {
        // Checked first because init registers only when a device was given.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /** The guideline a picker button chose (1 OSHA, 2 common WBGT guide, 3 EU legal limits); 0 the device's own. */
    @JvmField var chosen = 0

    /**
     * The WBGT settings the device reported (an empty one, no zone enabled, until it has); for a
     * chosen guideline, its zone thresholds from the tables' bounds list of that index.
     */
    val settings: WbgtSettingsEvent
        get() = if (chosen == 0) device?.wbgtSettings ?: WbgtSettingsEvent() else guidelineSettings(chosen)

    /** Settings of guideline [type]: the device's work and clothing indexes, each level's lower bound enabled as its threshold. */
    private fun guidelineSettings(type: Int) = WbgtSettingsEvent().apply {
        // Starts from an empty event. A null device leaves the work and clothing indexes unset.
        val own = device?.wbgtSettings
        // zoneId becomes type, which currentGroup then uses to find the chosen guideline's group.
        setZoneId(type)
        if (own != null) { setGroupIndex(own.groupIndex); setItemIndex(own.itemIndex); setWatts(own.watts); setClothing(own.clothing) }
        // Takes the min of each level's bound. The bounds for type need at least six entries, one
        // per zone 0 to 5, or t[5] throws.
        val t = guideline.bounds[type].map { it.min.toFloat() }
        setZone0Value(t[0]); setZone1Value(t[1]); setZone2Value(t[2]); setZone3Value(t[3]); setZone4Value(t[4]); setZone5Value(t[5])
        setZone0Enabled(true); setZone1Enabled(true); setZone2Enabled(true); setZone3Enabled(true); setZone4Enabled(true); setZone5Enabled(true)
    }

    /** The guideline tables of the WBGT app settings (groups with their values, texts and hints). */
    val guideline: SessionStatus
        get() = SessionManager.getInstance().state

    /**
     * Name of the string resource of the device's guideline; null until the device reports it.
     * Typed as Java types it (the picker checks it for null, the guideline view passes it on).
     */
    val deviceName
        get() = java.util.Objects.toString(device?.statusResourceName, null)

    /** Unit code of the device's WBGT reading (the unit its thresholds are given in); 0 without a reading. */
    val reading: Int
        get() = currentWbgt()?.unitCode ?: 0

    /**
     * Label of the reading's unit for quantity 27; reading 0 is passed when there is no reading.
     */
    val unit: String
        get() = UnitPreferences.getUnitLabel(WBGT, reading, application)

    val label: String
        get() = application.getString(R.string.edit_alert_wbgt_zone)

    /** The device's thresholds of each zone, formatted. */
    val zoneValues: ZoneValues
        get() = ZoneValues(settings)

    /** The guideline group listing the device's guideline, or null. */
    private fun currentGroup(): GuidelineGroup? {
        val groups = SessionManager.getInstance().state?.groups ?: return null
        // The device's own zone id when chosen is 0; otherwise chosen itself, as guidelineSettings
        // sets it.
        val type = settings.zoneId
        for (item in groups) {
            val group = item as GuidelineGroup
            // The first group whose indices hold the id wins.
            if (group.indices.contains(type)) return group
        }
        return null
    }

    /**
     * Name of the string resource explaining zone 0 to 5 (heat stress, cold, restricted, moderate,
     * benign, medical) under the device's guideline; empty when the guideline has none.
     */
    fun getZoneHint(zone: Int): String {
        val hints = currentGroup()?.hints ?: return ""
        // A zone past the end of hints, or a null hint, gives an empty string, the same as having
        // no group.
        return if (zone < hints.size) (hints[zone] as String?) ?: "" else ""
    }

    /** Resource name of the device's guideline (the instructions' title). */
    val titleRes: String
        get() = device?.statusResourceName ?: ""

    /** Resource name of the guideline's hint for the current flag level; empty when none. */
    val subtitleRes: String
        get() = if (flagType <= 5) getZoneHint(HINT_OF_LEVEL[flagType]) else ""

    /**
     * The private file alert_guide holds only the action plan, under custom_action_plan.
     */
    private fun preferences(): SharedPreferences =
        application.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)

    /** The user's action plan, or the prompt to write one. */
    fun description(): String =
        preferences().getString(KEY_ACTION_PLAN, null) ?: application.getString(R.string.action_plan_prompt)

    /**
     * apply() writes to disk in the background, but description() sees the new plan at once.
     */
    fun setCustomActionPlan(plan: String) {
        preferences().edit().putString(KEY_ACTION_PLAN, plan).apply()
    }

    /** The zone thresholds as shown on the flags; a disabled zone's is there too (the screen hides it). */
    class ZoneValues(s: WbgtSettingsEvent) {
        /**
         * Field names follow the level order: 0 heat stress, 1 benign, 2 moderate, 3 restricted, 4
         * cold, 5 medical. Each threshold passes through s.convert before it is formatted.
         */
        @JvmField val heatStressValue = format(s.convert(s.level0Threshold))
        @JvmField val benignValue = format(s.convert(s.level1Threshold))
        @JvmField val moderateValue = format(s.convert(s.level2Threshold))
        @JvmField val restrictedValue = format(s.convert(s.level3Threshold))
        @JvmField val coldValue = format(s.convert(s.level4Threshold))
        @JvmField val medicalValue = format(s.convert(s.level5Threshold))

        /**
         * One decimal in the default locale, like the reading value.
         */
        private fun format(threshold: Float) = String.format(Locale.getDefault(), "%.1f", threshold)
    }

    /**
     * HINT_OF_LEVEL maps flag levels to hint order: flagType 2 (moderate) reads hint 3, and
     * flagType 1 (benign) reads hint 4. The flagType <= 5 check in subtitleRes keeps 255 out of
     * it.
     */
    companion object {
        /** Quantity id of WBGT readings. */
        private const val WBGT = 27
        private const val PREFERENCES = "alert_guide"
        private const val KEY_ACTION_PLAN = "custom_action_plan"
        /** Hint index (heat stress, cold, restricted, moderate, benign, medical) of each flag level 0 to 5. */
        private val HINT_OF_LEVEL = intArrayOf(0, 4, 3, 2, 1, 5)
    }
}
