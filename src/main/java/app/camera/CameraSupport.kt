/*
 * Top-level functions, exposed to Java as CameraSupport, that read typed values from option
 * bundles and configs, turn integer codes into state names, write flash EXIF tags, order device
 * rows and merge two configs. Most accessors forward to a config or bundle with a fixed key and,
 * where present, a default. Merging copies the second config, then lets each option of the first
 * override it, with zoom ranges combined field by field. The name mappers return the text "null"
 * for unknown codes, while toEnumIndex, isTerminalState and toAvailabilityName throw
 * NullPointerException.
 */
@file:JvmName("CameraSupport")

package app.camera

import android.hardware.camera2.CaptureResult
import android.os.Bundle
import android.util.SparseBooleanArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.OptionCallback
import app.devicelist.DeviceRow
import app.logger.Logger2
import app.pooling.OptionsBundle
import app.options.SessionOptionKeys
import app.state.DeviceStateFlags
import androidx.navigation.NavController
import app.tasks.CaptureConfig
import app.tasks.CaptureOptionKeys
import app.tasks.Config
import app.tasks.ConfigProvider
import app.tasks.ImmutableConfig
import app.tasks.Metadata
import app.tasks.MutableConfig
import app.tasks.Option
import app.tasks.OptionValue
import app.tasks.Options
import app.zoom.ZoomRange
import camera.CaptureOptions
import camera.CaptureOutcome
import compat.ExifWriter
import java.util.Locale

fun getCaptureResult(outcome: CaptureOutcome): CaptureResult {
    return outcome.result
}

fun getCameraConfig(optionsBundle: OptionsBundle): CaptureConfig {
    val value = optionsBundle.getRequired<CaptureConfig>(OptionsBundle.CAMERA_CONFIG)
    return value
}

fun getDefaultOptions(optionsBundle: OptionsBundle): CaptureOptions {
    // Falls back to CaptureOptions.DEFAULT when the bundle has no capture options.
    val captureOptions = optionsBundle.getOr<CaptureOptions>(CaptureOptionKeys.CAPTURE_OPTIONS, CaptureOptions.DEFAULT)
    return captureOptions
}

fun getOption(configProvider: ConfigProvider, option: Option): OptionValue {
    val value = configProvider.config.getOption(option)
    return value
}

fun getOptionPriorities(configProvider: ConfigProvider, option: Option): Set<OptionValue> {
    val optionPriorities = configProvider.config.getOptionPriorities(option)
    return optionPriorities
}

fun getRequiredInt(optionsBundle: OptionsBundle): Int {
    val value = optionsBundle.getRequired<Int>(OptionsBundle.INT_OPTION)
    return value
}

fun getIntOrDefault(optionsBundle: OptionsBundle): Int {
    // Reads the same key as getRequiredInt but returns 0 when the key is absent.
    val value = optionsBundle.getOr<Int>(OptionsBundle.INT_OPTION, 0)
    return value
}

fun getRequiredString(optionsBundle: OptionsBundle): String {
    val value = optionsBundle.getRequired<String>(SessionOptionKeys.TARGET_NAME)
    return value
}

/**
 * Reads from the SessionOptionKeys object passed in rather than from a bundle, using the same
 * TARGET_NAME key as getRequiredString.
 */
fun getStringOrDefault(sessionOptionKeys: SessionOptionKeys, default: String): String {
    val value = sessionOptionKeys.getOr(SessionOptionKeys.TARGET_NAME, default)
    return value
}

fun getBooleanOption(optionsBundle: OptionsBundle): Boolean {
    val value = optionsBundle.getOr<Boolean>(OptionsBundle.BOOLEAN_OPTION, false)
    return value
}

fun getBooleanFlag(optionsBundle: OptionsBundle): Boolean {
    val value = optionsBundle.getOr<Boolean>(OptionsBundle.BOOLEAN_FLAG, false)
    return value
}

fun getOptionKeys(configProvider: ConfigProvider): Set<Option> {
    val options = configProvider.config.options
    return options
}

/**
 * Flash state 1 writes nothing at all. Mask values 1, 2 and 3 become EXIF Flash values 32 (no
 * flash function), 0 (not fired) and 1 (fired). Mask 3 therefore writes LightSource "4" and Flash
 * "1", mask 2 writes only Flash "0", and any other mask logs a warning and writes no tag.
 */
fun writeFlashExif(metadata: Metadata, exifWriter: ExifWriter) {
    val flashState = metadata.flashState
    if (flashState != 1) {
        val flashStateValue = DeviceStateFlags.toMask(metadata.flashState).toDouble()
        val tags = exifWriter.tags

        val flashValue = when(flashStateValue) {
            1.0 -> 32
            2.0 -> 0
            3.0 -> 1
            else -> {
                Logger2.warn("ExifData", "Unknown flash state: ${toReadinessName(metadata.flashState)}")
                return
            }
        }

        // Bit 0 of the Flash value marks a fired flash, and only then is LightSource set to 4, the
        // EXIF code for flash.
        if ((flashValue and 1) == 1) {
            val lightSourceValue = 4.toString()
            exifWriter.addTag("LightSource", lightSourceValue, tags)
        }

        val stringValue = flashValue.toString()
        exifWriter.addTag("Flash", stringValue, tags)
    }
}

fun getValue(configProvider: ConfigProvider, option: Option): Any? {
    return configProvider.config.getRequired(option)
}

fun getValueOr(configProvider: ConfigProvider, option: Option, default: Any?): Any? {
    return configProvider.config.getOr(option, default)
}

fun retrieveValue(configProvider: ConfigProvider, option: Option, optionValue: OptionValue): Any? {
    return configProvider.config.retrieve(option, optionValue)
}

/**
 * An entry that is absent or false becomes true, and a true entry is deleted, so the array only
 * ever holds true entries.
 */
fun toggle(sparseBooleanArray: SparseBooleanArray, key: Int) {
    if (sparseBooleanArray.get(key, false)) {
        sparseBooleanArray.delete(key)
    } else {
        sparseBooleanArray.put(key, true)
    }
}

/**
 * Tests bit 0 of the mask that DeviceStateFlags derives from the value.
 */
fun isFlagSet(value: Int): Boolean {
    val targetValue = DeviceStateFlags.toMask(value)
    return (targetValue and 1) != 0
}

/**
 * Codes 1 to 4 map to themselves; every other code throws NullPointerException.
 */
fun toEnumIndex(state: Int): Int {
    return when (state) {
        1 -> 1
        2 -> 2
        3 -> 3
        4 -> 4
        else -> throw NullPointerException()
    }
}

/**
 * Under toCameraStateName's numbering, CLOSING (4) and CLOSED (5) count as terminal and codes 1 to
 * 3 do not. Any other code throws.
 */
fun isTerminalState(state: Int): Boolean {
    return when (state) {
        1, 2 -> false
        3 -> false
        4 -> true
        5 -> true
        else -> throw NullPointerException()
    }
}

/** The navigator argument (any of the app's navigators) is not used. */
fun putAndCreateBundle(map: HashMap<String, String>, key: String, value: String, navController: Any?): Bundle {
    // The map is changed in place, overwriting any existing value for key. The returned Bundle is
    // new and empty and holds nothing from the map.
    map[key] = value

    return Bundle()
}

/** Joins the parts into one string; a null part reads "null". */
fun concat(vararg parts: String?): String = parts.joinToString("")

/** A builder holding [first] then [second], for callers to append more. */
fun concatToBuilder(first: String?, second: String?): StringBuilder = StringBuilder().append(first).append(second)

/**
 * The inflater comes from viewGroup's context, while parent, which may be a different group, sets
 * the layout params. With attachToRoot true and a non-null parent, LayoutInflater returns parent
 * rather than the inflated view.
 */
fun inflateLayout(viewGroup: ViewGroup, layoutResId: Int, parent: ViewGroup?, attachToRoot: Boolean): View {
    return LayoutInflater.from(viewGroup.context).inflate(layoutResId, parent, attachToRoot)
}

/**
 * Unknown codes return the text "null", not a null reference; the other name mappers below follow
 * the same rule except toAvailabilityName.
 */
fun toImageFormatName(num: Int): String {
    val printUpperCase = when (num) {
        1 -> "PRIV"
        2 -> "YUV"
        3 -> "JPEG"
        4 -> "RAW"
        else -> "null"
    }
    return printUpperCase
}

fun toRequestStateName(num: Int): String {
    val printUpperCase = when (num) {
        1 -> "IDLE"
        2 -> "QUEUING"
        3 -> "QUEUED"
        4 -> "RUNNING"
        else -> "null"
    }
    return printUpperCase
}

/**
 * Matching is exact and case-sensitive. Any other non-null name throws IllegalArgumentException
 * with the name appended to the message.
 */
fun parseKeyInfoType(name: String?): Int {
    return when (name) {
        "deprecated" -> 1
        "valueType" -> 2
        null -> throw java.lang.NullPointerException("Name is null")
        else -> throw java.lang.IllegalArgumentException("No enum constant com.ibm.icu.impl.locale.KeyTypeData.KeyInfoType.".plus(name))
    }
}

/**
 * Only "deprecated" is accepted here.
 */
fun parseTypeInfoType(str: String?): Int {
    return when (str) {
        "deprecated" -> 1
        null -> throw java.lang.NullPointerException("Name is null")
        else -> throw java.lang.IllegalArgumentException("No enum constant com.ibm.icu.impl.locale.KeyTypeData.TypeInfoType.".plus(str))
    }
}

fun toReadinessName(num: Int): String {
    val printUpperCase = when (num) {
        1 -> "UNKNOWN"
        2 -> "NONE"
        3 -> "READY"
        4 -> "FIRED"
        else -> "null"
    }
    return printUpperCase
}

/**
 * isTerminalState uses this numbering.
 */
fun toCameraStateName(num: Int): String {
    val printUpperCase = when (num) {
        1 -> "PENDING_OPEN"
        2 -> "OPENING"
        3 -> "OPEN"
        4 -> "CLOSING"
        5 -> "CLOSED"
        else -> "null"
    }
    return printUpperCase
}

fun toErrorName(num: Int): String {
    val printUpperCase = when (num) {
        1 -> "ERROR"
        else -> "null"
    }
    return printUpperCase
}

/**
 * Unlike the other name mappers, unknown codes throw instead of returning "null".
 */
fun toAvailabilityName(num: Int): String {
    val printUpperCase = when (num) {
        1 -> "AVAILABLE"
        2 -> "IN_RANGE"
        3 -> "PREVIOUSLY_CONNECTED"
        else -> throw NullPointerException()
    }
    return printUpperCase
}

/**
 * Sorts by count mask ascending, then itemType mask ascending, then itemId descending, then label
 * case-insensitively in the default locale. With equal masks, ids 5 and 3 give -1, so the higher
 * id comes first. A null first label gives 1.
 */
fun compareCandidates(deviceRow1: DeviceRow, deviceRow2: DeviceRow): Int {
    val result: Int

    if (DeviceStateFlags.toMask(deviceRow1.count) > DeviceStateFlags.toMask(deviceRow2.count)) {
        result = 1
    } else if (DeviceStateFlags.toMask(deviceRow1.count) < DeviceStateFlags.toMask(deviceRow2.count)) {
        result = -1
    } else if (DeviceStateFlags.toMask(deviceRow1.itemType) > DeviceStateFlags.toMask(deviceRow2.itemType)) {
        result = 1
    } else if (DeviceStateFlags.toMask(deviceRow1.itemType) < DeviceStateFlags.toMask(deviceRow2.itemType)) {
        result = -1
    } else if (deviceRow1.itemId > deviceRow2.itemId) {
        result = -1
    } else if (deviceRow1.itemId < deviceRow2.itemId) {
        result = 1
    } else {
        result = deviceRow1.label?.lowercase(Locale.getDefault())?.compareTo(deviceRow2.label!!.lowercase(Locale.getDefault())) ?: 1
    }

    return result
}

fun isSupportedOption(configProvider: ConfigProvider, option: Option): Boolean {
    return configProvider.config.containsOption(option)
}

fun applyOptions(configProvider: ConfigProvider, options: OptionCallback) {
    configProvider.config.insertAllOptions(options)
}

/**
 * With both configs null the result is EMPTY, and with only config2 it is a copy of config2.
 * Options found only in config2 survive unchanged, and each option in config1 replaces config2's
 * value along with its priority.
 */
fun mergeOptions(config1: Config?, config2: Config?): ImmutableConfig {
    if (config1 == null && config2 == null) {
        return ImmutableConfig.EMPTY
    }
    
    val mutableConfig = if (config2 != null) {
        MutableConfig.from(config2)
    } else {
        MutableConfig.create()
    }

    if (config1 != null) {
        for (option in config1.options) {
            if (option == Options.ZOOM_RANGE) {
                var zoomRange = config1.getOr<ZoomRange?>(option, null)
                val zoomRange2 = config2?.getOr<ZoomRange?>(option, null)
                val priorities = config1.getOption(option)

                // Fields that are null, or mode 0, in config1's range are taken from config2. For
                // example, (null, 4, 0) merged with (1, 8, 2) gives (1, 4, 2). If only one range
                // exists, that range is used as it is.
                if (zoomRange != null && zoomRange2 != null) {
                    zoomRange = ZoomRange(
                        if (zoomRange.min == null) zoomRange2.min else zoomRange.min,
                        if (zoomRange.max == null) zoomRange2.max else zoomRange.max,
                        if (zoomRange.mode == 0) zoomRange2.mode else zoomRange.mode
                    )
                } else {
                    zoomRange = zoomRange ?: zoomRange2
                }

                // The priority always comes from config1, even when some range fields came from
                // config2.
                mutableConfig.insertOption(option, priorities, zoomRange)
            } else {
                mutableConfig.insertOption(option, config1.getOption(option), config1.getRequired<Any?>(option))
            }
        }
    }
    
    return ImmutableConfig.from(mutableConfig)
}
