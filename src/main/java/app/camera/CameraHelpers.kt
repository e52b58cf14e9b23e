/*
 * Collects stand-alone helpers behind a small abstract lifecycle base. The helpers cover argument
 * and state checks that throw on failure, byte, hex and string conversions, a text colour chosen
 * for contrast, camera quirk detection, stream and raw-resource reading, texture-matrix
 * transforms, HTTP cacheability and view elevation. Each companion function takes all its inputs
 * as arguments, so the functions can be called in any order. Apart from the platform Build fields,
 * the only mutable state they touch is the navigator-name cache that getNavigatorName reads and
 * fills. Subclasses must supply open and close, and may override onClear, which does nothing by
 * default, and isAvailable, which reports false by default.
 */
package app.camera

import android.content.Context
import android.graphics.Color
import android.hardware.camera2.CameraCharacteristics
import android.opengl.Matrix
import android.os.Build
import android.view.View
import app.decoder.AlternateDecoder
import app.decoder.DefaultDecoder
import cameracompat.CameraInfoProvider
import com.google.android.material.shape.MaterialShapeDrawable
import app.quirks.Api21Quirk
import app.quirks.DeviceQuirk
import app.quirks.FrontCameraQuirk
import app.quirks.HardwareLevelQuirk
import app.quirks.HardwareQuirkH
import app.quirks.HardwareQuirkI
import app.quirks.HardwareQuirkZ
import app.quirks.LensFacingQuirk
import app.quirks.LensQuirk
import app.quirks.ModelQuirkR
import app.quirks.ModelQuirkS
import app.quirks.ModelQuirkV
import app.quirks.MotorolaQuirk
import app.quirks.SamsungQuirk
import app.quirks.SessionQuirk
import app.state2.KeyName
import app.state2.NavigatorRegistry
import app.tasks.QuirkList
import app.util.AppUtils
import app.view.tree.ViewCompatHelper
import logging.AppLog
import okhttp3.Request
import okhttp3.Response
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import kotlin.math.pow
import kotlin.math.sqrt

/**
 * Subclasses have to implement only open and close; onClear and isAvailable have working defaults.
 */
abstract class CameraHelpers {
    open fun onClear() {
        // Default implementation - no action needed
    }

    open fun isAvailable(): Boolean {
        // Default implementation - not available
        return false
    }

    abstract fun open()
    abstract fun close()

    companion object {
        @JvmStatic
        fun bytesToAscii(byteBuffer: ByteArray, length: Int): String {
            var index = 0
            val chars = CharArray(length)

            while (index < length) {
                chars[index] = (byteBuffer[index].toInt() and 0xFF).toChar()
                index++
            }

            return String(chars)
        }

        // Returns the input only when it is exactly two hex digits, keeping its case ("a0" stays
        // "a0"). Null, "F", "0FF" and "GG" all give "FF".
        @JvmStatic
        fun normalizeHexByte(input: String?): String {
            var result = "FF"
            val value = if (input == null) result else input
            if (value.matches(Regex("^([A-Fa-f0-9]{2})$"))) {
                result = value
            }
            return result
        }

        // Inserts value after the first character and keeps every original character, so ("abc",
        // "X") gives "aXbc". An empty input throws from substring.
        @JvmStatic
        fun replaceFirstChar(input: String, value: String): String {
            val first = input.substring(0, 1)
            val last = input.substring(1, input.length)
            return first + value + last
        }

        // Decodes with the platform default charset, then drops characters outside the class.
        // Inside the class, " -." is a range from space to '.', so punctuation such as '!', '#',
        // '&' and ',' is kept along with letters, digits and '_'.
        @JvmStatic
        fun toSafeAsciiString(value: ByteArray): String {
            return String(value).replace(Regex("[^A-Za-z0-9 -._]"), "")
        }

        // Writes two lowercase hex digits per byte, masked to unsigned first, so {0x0A, -1} gives
        // "0aff".
        @JvmStatic
        fun toHexString(data: ByteArray): String {
            var index = 0
            val builder = StringBuilder()

            val length = data.size
            while (index < length) {
                builder.append(String.format("%02x", data[index].toInt() and 0xFF))
                ++index
            }
            return builder.toString()
        }

        // Expects "#RRGGBB" and skips index 0, the form allHexColors checks. Weighted brightness
        // sqrt(0.299 r² + 0.587 g² + 0.114 b²) above 160 picks black text, otherwise white.
        // "#FFFFFF" gives 255 and so BLACK; "#000080" gives sqrt(0.114 × 16384) ≈ 43.2 and so
        // WHITE.
        @JvmStatic
        fun contrastingColor(value: String): Int {
            val r = Integer.decode("0x" + value.slice(1..2)).toDouble()
            val g = Integer.decode("0x" + value.slice(3..4)).toDouble()
            val b = Integer.decode("0x" + value.slice(5..6)).toDouble()
            val luminance = sqrt(r.pow(2.0) * 0.299 + g.pow(2.0) * 0.587 + b.pow(2.0) * 0.114) > 160.0
            return if (luminance) Color.BLACK else Color.WHITE
        }

        // The message comes first and the condition second. A null message still throws, with the
        // text "null".
        @JvmStatic
        fun checkArgumentMessage(message: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException(message.toString())
            }
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        // Both bounds are inclusive, so min and max themselves pass. checkRange(11, 0, 10,
        // "count") throws "count is out of range of [0, 10] (too high)".
        @JvmStatic
        fun checkRange(value: Int, min: Int, max: Int, valueName: String) {
            val result: String
            if (value < min) {
                result = "$valueName is out of range of [$min, $max] (too low)"
                throw IllegalArgumentException(result)
            }
            if (value > max) {
                result = "$valueName is out of range of [$min, $max] (too high)"
                throw IllegalArgumentException(result)
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Int) {
            if (value < 0) {
                throw IllegalArgumentException()
            }
        }

        // Checks only the first count entries and reports the first null as, for example, "at
        // index 2". A count larger than the array size throws an index error instead.
        @JvmStatic
        fun checkNoNullElements(count: Int, values: Array<Any?>) {
            for (i in 0 until count) {
                if (values[i] == null) {
                    val message = StringBuilder(20).append("at index ").append(i).toString()
                    throw NullPointerException(message)
                }
            }
        }

        // A null errorMessage gives an exception whose message is the text "null".
        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String?) {
            if (reference == null) {
                throw NullPointerException(errorMessage.toString())
            }
        }

        // The message is passed through unchanged and may stay null.
        @JvmStatic
        fun checkState(errorMessage: String?, expression: Boolean) {
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        // Type 0 and every unrecognised type fall back to DefaultDecoder(0); only type 1 selects
        // AlternateDecoder.
        @JvmStatic
        fun createDecoder(type: Int): AppUtils {
            return when (type) {
                0 -> DefaultDecoder(0)
                1 -> AlternateDecoder()
                else -> DefaultDecoder(0)
            }
        }

        // Runs independent checks against the camera's characteristics and the Build fields,
        // adding one quirk object per match in a fixed order that QuirkList receives unchanged. In
        // camera2 terms, hardware level 2 is LEGACY, lens facing 0 is FRONT and lens facing 1 is
        // BACK.
        @JvmStatic
        fun buildCameraQuirks(info: CameraInfoProvider): QuirkList {
            val quirks: MutableList<Any> = mutableListOf()

            val hardwareLevel = info.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            if (hardwareLevel != null && hardwareLevel.toInt() == 2) {
                quirks.add(HardwareLevelQuirk(info))
            }

            val isApi21Limited = info.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            // Requires both a LEGACY camera and exactly API level 21.
            if (isApi21Limited != null && isApi21Limited.toInt() == 2 && Build.VERSION.SDK_INT == 21) {
                quirks.add(Api21Quirk())
            }

            // Lowercasing with Locale.US keeps locale-specific case rules, such as the Turkish
            // dotless i, from changing the match.
            if (DeviceQuirk.devices.contains(Build.DEVICE.lowercase(Locale.US))) {
                quirks.add(DeviceQuirk())
            }

            val hasHwLevel2 = info.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            if (hasHwLevel2 != null && hasHwLevel2.toInt() == 2) {
                val sessionQuirk = SessionQuirk()
                // Only this branch calls info.refresh(), and it does so before the quirk is added.
                info.refresh()
                quirks.add(sessionQuirk)
            }

            // Matches only back-facing cameras (LENS_FACING 1) on the listed uppercase models,
            // whatever the class name suggests.
            val upperModel = Build.MODEL.uppercase(Locale.US)
            if (FrontCameraQuirk.models.contains(upperModel)) {
                val lensFacingA = info.get(CameraCharacteristics.LENS_FACING).toInt()
                if (lensFacingA == 1) {
                    val frontCameraQuirk = FrontCameraQuirk()
                    quirks.add(frontCameraQuirk)
                }
            }

            val upperModelFacing = Build.MODEL.uppercase(Locale.US)
            if (LensFacingQuirk.models.contains(upperModelFacing)) {
                val lensFacingA = info.get(CameraCharacteristics.LENS_FACING).toInt()
                if (lensFacingA == 1) {
                    val lensFacingQuirk = LensFacingQuirk()
                    quirks.add(lensFacingQuirk)
                }
            }

            // Three brand and model pairs, compared ignoring case, all add the same MotorolaQuirk.
            if ((Build.BRAND.equals("motorola", ignoreCase = true) && Build.MODEL.equals("MotoG3", ignoreCase = true)) ||
                (Build.BRAND.equals("samsung", ignoreCase = true) && Build.MODEL.equals("SM-G532F", ignoreCase = true)) ||
                (Build.BRAND.equals("samsung", ignoreCase = true) && Build.MODEL.equals("SM-J700F", ignoreCase = true))
            ) {
                quirks.add(MotorolaQuirk())
            }

            val prefixes = LensQuirk.prefixes
            val modelUpper = Build.MODEL.uppercase(Locale.US)
            var index = 0
            // Tries the prefixes in order and stops at the first one the model starts with. That
            // match adds LensQuirk only for a back camera, and no later prefix is tried. With no
            // match, index passes the end and the loop breaks without adding anything.
            while (true) {
                if (index < prefixes.size) {
                    if (modelUpper.startsWith(prefixes[index])) {
                        val value = info.get(CameraCharacteristics.LENS_FACING).toInt()
                        if (value == 1) {
                            quirks.add(LensQuirk())
                        }
                    } else {
                        ++index
                        continue
                    }
                }
                break
            }

            // The brand is compared ignoring case, and the quirk applies only below API 33 and
            // only to the front camera.
            if (Build.BRAND.equals("SAMSUNG", ignoreCase = true) && Build.VERSION.SDK_INT < 33) {
                val facingValue = info.get(CameraCharacteristics.LENS_FACING).toInt()
                if (facingValue == 0) {
                    quirks.add(SamsungQuirk())
                }
            }

            // Together with the earlier LEGACY checks, a LEGACY camera collects
            // HardwareLevelQuirk, SessionQuirk, HardwareQuirkI, HardwareQuirkZ and HardwareQuirkH,
            // plus Api21Quirk on API 21.
            val hwLevel = info.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            if (hwLevel != null && hwLevel.toInt() == 2) {
                quirks.add(HardwareQuirkI())
            }

            val hwLevelZ = info.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            if (hwLevelZ != null && hwLevelZ.toInt() == 2) {
                quirks.add(HardwareQuirkZ())
            }

            val hwLevelH = info.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)
            if (hwLevelH != null && hwLevelH.toInt() == 2) {
                quirks.add(HardwareQuirkH())
            }

            val modelLower = Build.MODEL.lowercase(Locale.US)
            // Models in lowerModels qualify only with a front camera, while models in models
            // qualify whatever the facing.
            val isModelSQuirk =
                (ModelQuirkS.lowerModels.contains(modelLower) &&
                        (info.get(CameraCharacteristics.LENS_FACING).toInt() == 0)) ||
                        (ModelQuirkS.models.contains(Build.MODEL.lowercase(Locale.US)))

            if (isModelSQuirk) {
                quirks.add(ModelQuirkS())
            }

            val modelLowerS = Build.MODEL.lowercase(Locale.US)
            // ModelQuirkV needs a back camera, and ModelQuirkR below needs a front camera.
            if (ModelQuirkV.models.contains(modelLowerS)) {
                val lensFacingS = info.get(CameraCharacteristics.LENS_FACING).toInt()
                if (lensFacingS == 1) {
                    quirks.add(ModelQuirkV())
                }
            }

            val modelLowerV = Build.MODEL.lowercase(Locale.US)
            if (ModelQuirkR.models.contains(modelLowerV)) {
                val lensFacingA = info.get(CameraCharacteristics.LENS_FACING).toInt()
                if (lensFacingA == 0) {
                    quirks.add(ModelQuirkR())
                }
            }

            return QuirkList(quirks)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(stream: InputStream): ByteArray {
            // For a ByteArrayInputStream, available() is the exact remaining count, so one read
            // fills the buffer. Other streams are copied 1 KiB at a time until read returns -1.
            // Reading starts at the stream's current position, and the stream is left open.
            return if (stream is ByteArrayInputStream) {
                val available = stream.available()
                val buffer = ByteArray(available)
                stream.read(buffer, 0, available)
                buffer
            } else {
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var bytesRead: Int
                while (true) {
                    bytesRead = stream.read(buffer, 0, buffer.size)
                    if (bytesRead != -1) {
                        output.write(buffer, 0, bytesRead)
                    } else {
                        break
                    }
                }
                output.toByteArray()
            }
        }

        // Keeps only the low 8 bits of each UTF-16 char with no charset encoding: 'A' (0x41) gives
        // 0x41 and '€' (U+20AC) gives 0xAC. For chars up to U+00FF it reverses bytesToAscii.
        @JvmStatic
        fun stringToBytes(value: String): ByteArray {
            val chars = value.toCharArray()
            val bytes = ByteArray(chars.size)
            var index = 0
            val length = chars.size
            while (index < length) {
                var array = chars[index].code
                bytes[index] = (array.toInt() and 255).toByte()
                ++index
            }
            return bytes
        }

        // Reflection runs only on a cache miss. A missing annotation or an empty value throws and
        // stores nothing, and a successful lookup is stored so later calls for the same class skip
        // reflection.
        @JvmStatic
        fun getNavigatorName(viewClass: Class<*>): String {
            val cache = NavigatorRegistry.cache
            var result = cache[viewClass]

            if (result == null) {
                val viewName = viewClass.getAnnotation(KeyName::class.java)
                result = if (viewName != null) {
                    viewName.value
                } else {
                    null
                }

                if (result == null || result.length <= 0) {
                    val viewClassName = viewClass.simpleName
                    val exceptionMsg = "No @Navigator.Name annotation found for $viewClassName"
                    throw IllegalArgumentException(exceptionMsg)
                }

                cache[viewClass] = result
            }

            return result
        }

        /** Material's MaterialShapeUtils.setParentAbsoluteElevation: the drawable learns its ancestors' summed elevation. */
        @JvmStatic
        fun updateTranslationOffset(view: View, holder: MaterialShapeDrawable) {
            // Nothing is recomputed unless the elevation overlay is present and enabled.
            if (holder.isElevationOverlayEnabled) {
                // Starts at the direct parent, so the view's own offset is left out. The walk
                // stops at the first parent that is not a View, such as the root of an attached
                // hierarchy, or at null when detached; a detached view therefore sums to 0.
                var viewParent = view.parent
                var result = 0f
                while (viewParent is View) {
                    val view2 = viewParent
                    result += ViewCompatHelper.getTranslationOffset(view2)
                    viewParent = viewParent.parent
                }

                // The drawable's z is updated only when the summed offset changed, so repeated
                // calls with an unchanged hierarchy do no work.
                if (holder.parentAbsoluteElevation != result) {
                    holder.parentAbsoluteElevation = result
                }
            }
        }

        // Sizes the buffer from available() and reads once. Any exception, including
        // Resources.NotFoundException for an unknown id, is logged and turned into null, and use
        // closes the stream on both paths.
        @JvmStatic
        fun readRawResource(context: Context, resourceId: Int): ByteArray? {
            return try {
                context.resources.openRawResource(resourceId).use { resourceStream: InputStream ->
                    val size = resourceStream.available()
                    val bytes = ByteArray(size)
                    resourceStream.read(bytes)
                    bytes
                }
            } catch (ex: Exception) {
                AppLog.logger.error(ex, "Error reading file.")
                null
            }
        }

        // Matrix calls post-multiply, so the last call acts first on a point: the centre (0.5,
        // 0.5) moves to the origin, rotates about z by angle degrees, then moves back. With 90°,
        // (1, 0.5) goes to (0.5, 0), then (0, 0.5), then (0.5, 1).
        @JvmStatic
        fun rotateAboutCenter(matrix: FloatArray, angle: Float) {
            Matrix.translateM(matrix, 0, 0.5f, 0.5f, 0.0f)
            Matrix.rotateM(matrix, 0, angle, 0.0f, 0.0f, 1.0f)
            Matrix.translateM(matrix, 0, -0.5f, -0.5f, 0.0f)
        }

        // Maps y to 1 - y and leaves x alone: (x, 0.2) goes to (x, -0.3), then (x, 0.3), then (x,
        // 0.8).
        @JvmStatic
        fun flipVertically(matrix: FloatArray) {
            Matrix.translateM(matrix, 0, 0.0f, 0.5f, 0.0f)
            Matrix.scaleM(matrix, 0, 1.0f, -1.0f, 1.0f)
            Matrix.translateM(matrix, 0, -0.0f, -0.5f, 0.0f)
        }

        // The status code decides first, then no-store on either side can still veto. A 404 with
        // no cache headers gives true, a 200 carrying no-store gives false, and a 500 gives false.
        @JvmStatic
        fun isCacheableResponse(response: Response, request: Request): Boolean {
            when (response.code) {
                200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {}

                // Redirects are only cacheable with explicit freshness information
                302, 307 -> {
                    // A 302 or 307 moves on to the no-store check when it has an Expires header, a
                    // max-age, a no-cache directive or a private directive; without any of these
                    // it is rejected.
                    if (response.header("Expires") == null &&
                        response.cacheControl.maxAgeSeconds == -1 &&
                        !response.cacheControl.noCache &&
                        !response.cacheControl.isPrivate
                    ) {
                        return false
                    }
                }

                else -> return false
            }

            // A no-store on either response or request makes the result false. The request's
            // cache control is parsed lazily from its headers and kept on the request.
            return !response.cacheControl.noStore && !request.cacheControl.noStore
        }

        // An empty array gives true. Each entry needs '#' plus exactly six hex digits, so "#fff"
        // fails.
        @JvmStatic
        fun allHexColors(values: Array<String>): Boolean {
            for (color in values) {
                if (!color.matches(Regex("^#([A-Fa-f0-9]{6})$"))) {
                    return false
                }
            }

            return true
        }

        // Parses the first two bytes as a hexadecimal number, with an optional leading '-'
        @JvmStatic
        fun parseHexInt(byteArray: ByteArray?): Int {
            if (byteArray == null) {
                throw NumberFormatException("null")
            } else {
                // Digits accumulate as a negative number (result * 16 - digit), as in
                // Integer.parseInt, and the sign flips at the end for unsigned input. "1f" gives
                // -1, then -31, and returns 31; "-a" returns -10. At least two bytes are read, so
                // a shorter array throws ArrayIndexOutOfBoundsException.
                val radix = 16
                var negative = false
                var i = 0
                var result = 0
                var limit: Int
                var multmin: Int

                // A leading '-' lowers the limit to Int.MIN_VALUE and leaves only the second byte
                // as a digit.
                if (byteArray[0].toInt() == 45) {
                    limit = Int.MIN_VALUE
                    negative = true
                    i = 1
                } else {
                    limit = -0x7fffffff
                }

                multmin = limit / radix

                if (i < 2) {
                    // A byte above 127 becomes a high char that is not a hex digit, so it throws
                    // here like any other non-digit.
                    val firstDigit = Character.digit(byteArray[i++].toInt().toChar(), radix)
                    if (firstDigit < 0) {
                        throw NumberFormatException("illegal number: " + bytesToAscii(byteArray, 2))
                    }

                    result = -firstDigit
                }

                while (i < 2) {
                    val digit = Character.digit(byteArray[i++].toInt().toChar(), radix)
                    if (digit < 0) {
                        throw NumberFormatException("illegal number")
                    }

                    if (result < multmin) {
                        throw NumberFormatException("illegal number")
                    }

                    result *= radix
                    if (result < limit + digit) {
                        throw NumberFormatException("illegal number")
                    }

                    result -= digit
                }

                if (negative) {
                    if (i <= 1) {
                        throw NumberFormatException("illegal number")
                    } else {
                        return result
                    }
                } else {
                    return -result
                }
            }
        }
    }
}
