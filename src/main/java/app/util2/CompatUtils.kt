/*
 * Collects small helpers used in several places by the app: some reflection and compat-API
 * wrappers that read or change a View's alpha, frame, flags and matrices; Volley-style HTTP
 * execution over HttpURLConnection; a binary search over newline-separated rules; stack trace
 * trimming; protocol-name encoding; and back-stack entry creation. One class implements many
 * callback and provider interfaces, and its constructor `type` chooses what convert, queryFrom and
 * get return. View helpers share companion-object flags, so each reflective lookup runs once per
 * process and a missing compat method is not retried.
 */
package app.util2

import android.content.Context
import android.graphics.Matrix
import android.os.Bundle
import android.util.Log
import android.util.Size
import android.view.View
import androidx.camera.extensions.internal.sessionprocessor.w_2
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.NavViewModelStoreProvider
import app.tasks.PermissionState
import okio.Buffer
import bytes.ByteReader
import bytes.ByteReaderFactory
import callbacks.AuthFailureHandler
import callbacks.Logger2
import retrofit2.Response as ParseState
import retrofit2.Call as RequestCall
import retrofit2.Callback as ResponseCallback
import capture.CaptureExtender
import capture.CaptureSizeProvider
import com.android.volley.toolbox.HttpResponse
import com.cyvotia.authentication.model.enums.LoginSilentlyError
import com.cyvotia.authentication.model.enums.SignupAnonymouslyError
import events.EventSink
import androidx.core.provider.FontsContractCompat.FontInfo as FontResponse
import headers.AuthHeaderProvider
import holders.Holder
import com.android.volley.Header
import com.android.volley.Request
import logging.AppLog
import androidx.appcompat.view.menu.MenuBuilder
import menu.TriggerEvent
import org.threeten.bp.LocalDate
import org.threeten.bp.Month
import org.threeten.bp.OffsetTime
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQuery
import registry.Registry
import supply.InstanceSupplier
import crashreport.StackTraceTrimmer
import okhttp3.Protocol
import viewcompat.MeasurementClient
import viewcompat.TransitionAlpha
import java.io.DataOutputStream
import java.io.IOException
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.net.HttpURLConnection
import java.net.URL
import java.nio.ByteOrder
import java.util.Collections
import java.util.UUID
import kotlin.math.pow

/**
 * The same instance serves many interfaces. Most members are fixed answers such as empty lists,
 * false, null or no-ops. Only convert, queryFrom and get read `type`, so one instance has one
 * fixed behaviour for those three.
 */
class CompatUtils(val type: Int) : UnitConverter, CaptureExtender, InstanceSupplier, CaptureSizeProvider, EventSink,
    AuthFailureHandler, StackTraceTrimmer, ResponseCallback<Any>, AuthHeaderProvider, ByteReaderFactory,
    TriggerEvent, TemporalQuery<Any> {

    /**
     * Casts to FontInfo and returns its weight; any other argument type throws ClassCastException.
     */
    fun getCountOf(i: Any): Int {
        return (i as FontResponse).weight
    }

    /**
     * Logs a warning on every call and returns an empty string instead of building a header.
     */
    override fun getAuthHeader(): String {
        AppLog.warn("Cannot generate authenticated header - value will be ignored")
        return ""
    }

    fun onPermissionsChanged(state: PermissionState) {

    }

    /**
     * Casts to FontInfo like getCountOf and reports whether the font is italic.
     */
    fun isFlaggedOf(i: Any): Boolean {
        return (i as FontResponse).isItalic
    }

    override fun onSessionStateChanged(menu: MenuBuilder, flag: Boolean) {

    }

    /**
     * Type 27 extracts a LocalDate, 28 a Month, and any other type an OffsetTime; each from()
     * throws DateTimeException when the accessor lacks the needed fields.
     */
    override fun queryFrom(temporal: TemporalAccessor): Any {
        return when (type) {
            27 -> LocalDate.from(temporal)
            28 -> Month.from(temporal)
            else -> OffsetTime.from(temporal)
        }
    }

    fun shouldSkip(str: String, atts: LinkedHashMap<*, *>): Boolean {
        return false
    }

    /**
     * Hands LoginSilentlyError.GeneralError and the given callback to Logger2.deliverError,
     * whatever the failure was.
     */
    override fun onLoginFailed(dialogButtonCallback2: CompositeCallback) {
        Logger2.deliverError(LoginSilentlyError.GeneralError, dialogButtonCallback2)
    }

    override fun onEvent(eventType: Int, obj: Any) {

    }

    override fun isCacheable(menu: MenuBuilder): Boolean {
        return false
    }

    /**
     * Calls View's hidden setFrame by reflection. The Method is looked up only on the first call
     * and cached in the companion object.
     */
    fun setViewFrame(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        if (!CompatUtils.setFrameFetched) {
            try {
                CompatUtils.setFrameMethod = View::class.java.getDeclaredMethod("setFrame", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                CompatUtils.setFrameMethod!!.setAccessible(true)
            }
            catch (noSuchMethodException: NoSuchMethodException) {
                Log.i("ViewUtilsApi19", "Failed to retrieve setFrame method", noSuchMethodException)
            }
            // Set even when the lookup failed, so a missing method is logged once and never
            // searched for again; later calls then do nothing.
            CompatUtils.setFrameFetched = true
        }
        if (CompatUtils.setFrameMethod != null) {
            try {
                CompatUtils.setFrameMethod!!.invoke(view, left, top, right, bottom)
            }
            catch (illegalAccessException: IllegalAccessException) {}
            catch (invocationTargetException: InvocationTargetException) {
                // Exceptions thrown inside setFrame are rethrown unchecked with the original
                // cause, while access failures are silently ignored.
                throw RuntimeException(invocationTargetException.cause)
            }
        }
    }

    fun onReset() {
    }

    override fun getCookies(): List<*> {
        return Collections.emptyList<Any>()
    }

    /**
     * Reads alpha through TransitionAlpha until that throws NoSuchMethodError once. After that,
     * every call for the rest of the process uses View.getAlpha directly.
     */
    fun getViewAlpha(view: View): Float {
        if (CompatUtils.alphaApiAvailable) {
            try {
                return TransitionAlpha.get(view)
            }
            catch (noSuchMethodError: NoSuchMethodError) {
                CompatUtils.alphaApiAvailable = false
            }
        }
        return view.getAlpha()
    }

    override fun onFailure(call: RequestCall<Any>, t: Throwable) {
        AppLog.debug("onFailure")
    }

    /**
     * Type 23 returns the shared Registry.DEFAULT, and every other type returns a new Holder(0) on
     * each call.
     */
    override fun get(): Any {
        return when (type) {
            23 -> Registry.DEFAULT
            else -> Holder(0)
        }
    }

    /**
     * Same fallback as getViewAlpha, sharing alphaApiAvailable, so a failure in either getter or
     * setter switches both to the plain View alpha.
     */
    fun setViewAlpha(view: View, f: Float) {
        if (CompatUtils.alphaApiAvailable) {
            try {
                TransitionAlpha.set(view, f)
                return
            }
            catch (noSuchMethodError: NoSuchMethodError) {
                CompatUtils.alphaApiAvailable = false
            }
        }
        view.setAlpha(f)
    }

    /**
     * Types 0 to 6 scale the value by a fixed factor. Any other type maps the value to an index
     * into WeatherUtils.BEAUFORT_THRESHOLDS and returns that index as a Double.
     */
    override fun convert(value: Double): Double {
        return when (type) {
            0 -> value * 68.948
            1 -> value * 3600.0
            2 -> value * 1000.0
            3 -> value * 0.0166667
            4 -> value * 4.8824276274
            5 -> value * 0.0624279606
            6 -> value * 2.237
            else -> {
                // Value rounded to one decimal and scaled by ten, matched against the thresholds from the top
                val scaled = (Math.round(10.0.pow(1) * value) / 10.0.pow(1) * 10.0).toInt()
                // Starts at the highest threshold and moves down to the first one not above the
                // scaled value. For example, 3.46 rounds to 3.5 and scales to 35, and the loop
                // stops at the largest index whose threshold is at most 35.
                var index = WeatherUtils.BEAUFORT_THRESHOLDS.size - 1
                while (scaled < WeatherUtils.BEAUFORT_THRESHOLDS[index]) {
                    index--
                }
                index.toDouble()
            }
        }
    }

    /**
     * Ignores the map and delivers SignupAnonymouslyError.GeneralError to the callback through
     * Logger2.
     */
    override fun onSignupFailed(map: Map<*, *>, callback: Dispatcher) {
        Logger2.deliverError(SignupAnonymouslyError.GeneralError, callback)
    }

    /**
     * Only logs whether the status was successful; the body is never read.
     */
    override fun onResponse(call: RequestCall<Any>, response: ParseState<Any>) {
        if (response.isSuccessful()) {
            AppLog.debug("onResponse->success")
        }
        else {
            AppLog.debug("onResponse->failure")
        }
    }

    override fun createReader(array: ByteArray, byteOrder: ByteOrder): ByteReader {
        return ByteReader(array, byteOrder)
    }

    override fun getSupportedSizes(): Array<Size> {
        return arrayOf()
    }

    /**
     * Writes View's private mViewFlags by reflection, finding the field once, like setViewFrame.
     */
    fun setViewFlags(view: View, flags: Int) {
        if (!CompatUtils.viewFlagsFetched) {
            try {
                CompatUtils.viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                CompatUtils.viewFlagsField!!.setAccessible(true)
            }
            catch (noSuchFieldException: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            CompatUtils.viewFlagsFetched = true
        }
        if (CompatUtils.viewFlagsField != null) {
            try {
                // Clears bits 2 and 3 of the current flags, keeps every other bit and ORs in the
                // new value. For example, 0x1F with flags 0x4 gives 0x13 | 0x4 = 0x17. Bits in
                // flags outside that mask are also ORed in.
                CompatUtils.viewFlagsField!!.setInt(view, flags or (CompatUtils.viewFlagsField!!.getInt(view) and 0xC.inv()))
            }
            catch (illegalAccessException: IllegalAccessException) {
            }
        }
    }

    override fun createSessionProcessor(context: Context):w_2? {
        return null;
    }

    /**
     * Applies the view's transform to the matrix through MeasurementClient. Once that method is
     * missing, later calls leave the matrix untouched, because there is no fallback.
     */
    fun setViewMatrix(view: View, matrix: Matrix) {
        if (CompatUtils.matrixApiAvailable) {
            try {
                MeasurementClient.transformToGlobal(view, matrix)
            }
            catch (noSuchMethodError: NoSuchMethodError) {
                CompatUtils.matrixApiAvailable = false
            }
        }
    }

    /**
     * Inverse of setViewMatrix, with its own availability flag, so one API can be disabled while
     * the other still works.
     */
    fun setViewInverseMatrix(view: View, matrix: Matrix) {
        if (CompatUtils.inverseMatrixApiAvailable) {
            try {
                MeasurementClient.transformToLocal(view, matrix)
            }
            catch (noSuchMethodError: NoSuchMethodError) {
                CompatUtils.inverseMatrixApiAvailable = false
            }
        }
    }

    override fun getExtensions(): List<*> {
        return Collections.emptyList<Any>()
    }

    /**
     * Copies frames in order, and when a run of frames repeats right after an earlier copy, it
     * keeps repeats only while the repeat counter is below 10. It returns the input array itself
     * when nothing was dropped.
     */
    override fun trimStackTrace(array: Array<StackTraceElement>): Array<StackTraceElement> {
        val lastSeen = HashMap<StackTraceElement, Int>() // Track the last seen index of each stack frame
        val result = array.copyOf() // Start with a copy of the original array
        var size = 0
        var repetitionCount = 1
        var index = 0

        while (index < array.size) {
            val frame = array[index]
            // Only the previous position of the current frame is checked, so the candidate pattern
            // is the span from that position up to here.
            val previousIndex = lastSeen[frame]

            // Detect repeated pattern of any size
            if (previousIndex != null && index + (index - previousIndex) <= array.size) {
                val patternSize = index - previousIndex
                // Compares the earlier span frame by frame with the same-length span starting
                // here. For A B A B, at index 2 it compares [A, B] with [A, B] and finds a repeat
                // of size 2.
                val isRepetition = (0 until patternSize).all { offset ->
                    array[previousIndex + offset] == array[index + offset]
                }

                if (isRepetition) {
                    // The counter starts at 1 and grows by one per copied repeat, so at most nine
                    // repeats follow the first run before later ones are skipped.
                    if (repetitionCount < 10) {
                        // Copy pattern only if repetition count is below the threshold
                        System.arraycopy(array, index, result, size, patternSize)
                        size += patternSize
                        repetitionCount++
                    }
                    lastSeen[frame] = index
                    // Skipped repeats still advance the index, so their frames are left out of the
                    // result.
                    index += patternSize // Skip repeated pattern
                    continue
                }
            }

            // No repetition or first occurrence
            result[size++] = array[index]
            // Any non-repeating frame resets the counter, so a later, separate loop can again keep
            // up to nine repeats.
            repetitionCount = 1
            lastSeen[frame] = index++
        }

        // Return a trimmed array if necessary
        return if (size < array.size) result.copyOfRange(0, size) else array
    }

    /**
     * Executes a Volley request on HttpURLConnection and returns the status, the headers and,
     * where a body is expected, a stream over it.
     */
    @Throws(IOException::class)
    fun performRequest(
        request: Request<*>,
        additionalHeaders: Map<String, String>
    ): HttpResponse {
        val url = request.getUrl()
        val map = HashMap<String, String>()
        map.putAll(additionalHeaders)
        // Request headers are added after the additional headers, so the request's value wins when
        // both use the same name.
        map.putAll(request.getHeaders())
        val parsedUrl = URL(url)
        val connection = parsedUrl.openConnection() as HttpURLConnection
        // Redirect handling follows the global HttpURLConnection default rather than a per-request
        // setting.
        connection.setInstanceFollowRedirects(HttpURLConnection.getFollowRedirects())
        val timeoutMs = request.getTimeoutMs()
        connection.setConnectTimeout(timeoutMs)
        connection.setReadTimeout(timeoutMs)
        // Caching is off and input is on. Output is turned on later only when writeBody has a body
        // to send.
        connection.setUseCaches(false)
        connection.setDoInput(true)
        "https" == parsedUrl.getProtocol()
        // The connection stays open only when the response body is handed to the caller
        var keepConnectionOpen = false
        try {
            for (headerName in map.keys) {
                connection.setRequestProperty(headerName, map[headerName])
            }
            applyRequestMethod(connection, request)
            val responseCode = connection.getResponseCode()
            if (responseCode == -1) {
                // -1 is returned by getResponseCode() if the response code could not be retrieved.
                // Signal to the caller that something was wrong with the connection.
                throw IOException("Could not retrieve response code from HttpUrlConnection.")
            }
            // HEAD requests (method 4) and 1xx, 204 and 304 responses carry no body, so the
            // response gets a content length of -1 and no stream.
            if (request.getMethod() == 4 || 100 <= responseCode && responseCode < 200 || responseCode == 204 || responseCode == 304) {

                return HttpResponse(
                    responseCode,
                    toHeaderList(connection.getHeaderFields()),
                    -1,
                    null
                )
            }
            // Set only on the body path, so the finally block leaves the connection open for the
            // stream the caller must read and close.
            keepConnectionOpen = true
            return HttpResponse(
                responseCode,
                toHeaderList(connection.getHeaderFields()),
                connection.getContentLength(),
                com.android.volley.toolbox.e_2(connection)
            )
        }
        finally {
            // Runs on every other exit, including thrown exceptions, and disconnects.
            if (!keepConnectionOpen) {
                connection.disconnect()
            }
        }
    }

    companion object {

        /**
         * Each of these flags starts true and switches to false for the whole process the first
         * time its compat call throws NoSuchMethodError.
         */
        @JvmField
        var matrixApiAvailable = true
        @JvmField
        var inverseMatrixApiAvailable = true
        @JvmField
        var alphaApiAvailable = true
        /**
         * Each Fetched flag records that a lookup was attempted, and the matching Field or Method
         * stays null if the lookup failed.
         */
        @JvmField
        var viewFlagsFetched = false
        @JvmField
        var viewFlagsField: Field? = null
        @JvmField
        var setFrameFetched = false
        @JvmField
        var setFrameMethod: Method? = null

        @JvmStatic
        @Throws(IOException::class)
        fun applyRequestMethod(
            connection: HttpURLConnection,
            request: Request<*>
        ) {
            // Maps Volley method codes 0 to 7 onto HTTP verbs. Only POST, PUT and PATCH write a
            // body, and only when getBody returns non-null.
            when (request.getMethod()) {
                0 -> {
                    connection.setRequestMethod("GET")
                }

                1 -> {
                    connection.setRequestMethod("POST")
                    request.getBody()?.let { writeBody(connection, request, it) }
                }

                2 -> {
                    connection.setRequestMethod("PUT")
                    request.getBody()?.let { writeBody(connection, request, it) }
                }

                3 -> {
                    connection.setRequestMethod("DELETE")
                }

                4 -> {
                    connection.setRequestMethod("HEAD")
                }

                5 -> {
                    connection.setRequestMethod("OPTIONS")
                }

                6 -> {
                    connection.setRequestMethod("TRACE")
                }

                7 -> {
                    connection.setRequestMethod("PATCH")
                    request.getBody()?.let { writeBody(connection, request, it) }
                }

                -1 -> {
                    // For code -1, the request becomes POST only when getPostBody is non-null.
                    // Otherwise no method is set and HttpURLConnection keeps its default GET.
                    val requestBody = request.getPostBody()
                    if (requestBody != null) {
                        connection.setRequestMethod("POST")
                        writeBody(connection, request, requestBody)
                    }
                }

                else -> throw IllegalStateException("Unknown method type.")
            }
        }

        // Binary search over the newline-separated rules in [bytes] for the domain built from [labels] starting at [labelIndex]
        @JvmStatic
        fun binarySearchDomain(
            bytes: ByteArray,
            labels: Array<ByteArray>,
            labelIndex: Int
        ): String? {
            // The bytes must hold sorted rules, each ending in a newline; low and high are byte
            // offsets, not rule indexes.
            var low = 0
            var high = bytes.size
            while (low < high) {
                // Backs up from the midpoint to the newline before it, so mid lands on the first
                // byte of the rule that contains the midpoint.
                var mid = (low + high) / 2
                while (mid > -1 && bytes[mid] != '\n'.toByte()) {
                    mid--
                }
                mid++
                var end = 1
                // Scans forward to the rule's terminating newline, so the rule is `end` bytes
                // long.
                while (bytes[mid + end] != '\n'.toByte()) {
                    end++
                }
                val publicSuffixLength = mid + end - mid
                var compareResult: Int
                var currentLabelIndex = labelIndex
                var currentLabel = labels[labelIndex]
                var currentLabelLength = currentLabel.size
                var charIndex = 0
                val publicSuffixIndex = mid
                var labelCharIndex = 0
                var expectDot = false
                while (true) {
                    if (expectDot) {
                        // '.' between two labels
                        expectDot = false
                        compareResult = 46
                    }
                    else {
                        // Label bytes and rule bytes are compared as unsigned values, so the order
                        // matches unsigned byte order.
                        compareResult =
                            currentLabel[labelCharIndex].toInt() and 255
                    }
                    val b = bytes[publicSuffixIndex + charIndex]
                    compareResult -= b.toInt() and 255
                    if (compareResult != 0) {
                        break
                    }
                    ++charIndex
                    ++labelCharIndex
                    // The walk stops when the rule runs out, when the bytes differ, or when the
                    // last label is used up.
                    if (charIndex == publicSuffixLength) {
                        break
                    }
                    if (currentLabelLength != labelCharIndex) {
                        continue
                    }
                    // Moving to the next label queues a '.' comparison. Setting labelCharIndex to
                    // -1 makes the following increment bring it to 0 at that label's first byte.
                    if (currentLabelIndex == labels.size - 1) {
                        break
                    }
                    ++currentLabelIndex
                    currentLabel = labels[currentLabelIndex]
                    currentLabelLength = currentLabel.size
                    expectDot = true
                    labelCharIndex = -1
                }
                // A negative result means the labels sort before this rule, so the search
                // continues in bytes before it. A positive result moves past this rule's newline.
                if (compareResult < 0) {
                    high = mid - 1
                }
                else if (compareResult > 0) {
                    low = mid + publicSuffixLength + 1
                }
                else {
                    var publicSuffixRemaining: Int
                    // On a shared prefix, compares how many rule bytes remain with how many label
                    // bytes remain; the shorter side sorts first.
                    compareResult = publicSuffixLength - charIndex
                    publicSuffixRemaining =
                        currentLabel.size - labelCharIndex
                    ++currentLabelIndex
                    while (currentLabelIndex < labels.size) {
                        publicSuffixRemaining += labels[currentLabelIndex].size
                        ++currentLabelIndex
                    }
                    if (publicSuffixRemaining < compareResult) {
                        high = mid - 1
                    }
                    else if (publicSuffixRemaining > compareResult) {
                        low = mid + publicSuffixLength + 1
                    }
                    else {
                        // Returns the rule only when both sides end together. For labels [co, uk]
                        // and rule co.uk, all five bytes match and both remainders are 0.
                        return String(bytes, mid, publicSuffixLength, Charsets.UTF_8)
                    }
                }
            }
            // Reached when the range empties without an exact match.
            return null
        }

        /**
         * Enables output and writes the whole body, then closes the stream. It sets Content-Type
         * from the request only when no header of that name was already set.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun writeBody(connection: HttpURLConnection, request: Request<*>, bytes: ByteArray) {
            connection.setDoOutput(true)
            if (!connection.getRequestProperties().containsKey("Content-Type")) {
                connection.setRequestProperty("Content-Type", request.getBodyContentType())
            }
            val out = DataOutputStream(connection.getOutputStream())
            out.write(bytes)
            out.close()
        }

        /**
         * Flattens the connection's header map into one Header per value. The null key, which
         * HttpURLConnection uses for the status line, is skipped.
         */
        @JvmStatic
        fun toHeaderList(map: Map<String?, List<String>>): ArrayList<Header> {
            val result = ArrayList<Header>(map.size)

            for (entry in map.entries) {
                val key = entry.key
                if (key != null) {
                    for (listItem in entry.value) {
                        result.add(
                            Header(
                                key,
                                listItem
                            )
                        )
                    }
                }
            }
            return result

        }

        /**
         * Builds a length-prefixed list, writing each protocol's string form after a single byte
         * holding its length; HTTP/1.0 is left out through toProtocolNames.
         */
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()
            for (protocol in toProtocolNames(protocols)) {
                // The prefix is the character count, which equals the byte count only for ASCII
                // names.
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }

        /**
         * Keeps the input order and converts each remaining protocol with toString.
         */
        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol>): ArrayList<String> {
            val result = ArrayList<String>()
            for (protocol in protocols) {
                // HTTP/1.0 is left out of the protocol list.
                if (protocol === Protocol.HTTP_1_0) continue
                result.add(protocol.toString())
            }
            return result
        }

        /**
         * Creates a back-stack entry with a random UUID string as its id. A null destination
         * throws NullPointerException before create is called.
         */
        @JvmStatic
        fun createBackStackEntry(
            context: Context?,
            destination: NavDestination?,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: NavViewModelStoreProvider?
        ): NavBackStackEntry {
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry.create(context, destination!!, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        /**
         * True only when the java.vm.name system property equals "Dalvik" exactly.
         */
        @JvmStatic
        fun isDalvik(): Boolean {
            return "Dalvik" == System.getProperty("java.vm.name")
        }

    }

}
