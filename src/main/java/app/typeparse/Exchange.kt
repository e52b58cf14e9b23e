/*
 * Wraps either a call, event listener, connection finder and codec, or a locale-like spec string,
 * in the same set of untyped fields. On the call path, readResponseHeaders and openResponseBody
 * delegate to the codec, and bodyComplete hands finished bodies to the call's messageDone. All
 * three send any IOException through trackFailure first, which marks the exchange released,
 * informs the finder and updates the connection's failure state under its lock. On the spec path,
 * the constructor stores a script name, a loaded bundle and a prefix-match flag, then resolveName
 * turns them into a next spec or script name. Each method casts the fields to the type its own
 * path expects, so it must only be used on an instance built by the matching constructor.
 */
package app.typeparse

import app.bundle.CaptureOptions
import app.bundle.ObjectUtil
import app.bundle.PropertyNames
import app.codec.ExchangeCodec
import app.connection.Call
import app.connection.Connection
import app.connection.ConnectionFinder
import app.connection.ResponseBodySource
import app.http.EventListener
import app.http.Response
import app.http.ResponseBody
import app.http.ResponseBuilder
import app.http2.ConnectionShutdownException
import app.http2.StreamResetException
import app.script.ScriptCodes
import app.script.ScriptNames
import app.trie.BundleLoader
import app.trie.MeasurementClient
import java.io.IOException
import java.util.Locale
import java.util.MissingResourceException

class Exchange {
    /**
     * Holds the Call in the first constructor and the spec string in the second; bodyComplete and
     * trackFailure cast it to Call.
     */
    @JvmField
    val call: Any?
    @JvmField
    var eventListener: Any? = null
    /**
     * A ConnectionFinder on the call path; on the spec path resolveName overwrites it with a
     * parent spec, a script name or null.
     */
    @JvmField
    var finder: Any? = null
    /**
     * The ExchangeCodec on the call path; on the spec path it holds the script name found for the
     * spec, or null when there is none, when it equals the spec, or when a bundle is missing.
     */
    @JvmField
    var codec: Any? = null
    /**
     * The codec's connection on the call path; on the spec path the loaded bundle, or null when
     * the spec names a script or the bundle could not be loaded.
     */
    @JvmField
    var connection: Any? = null
    /**
     * On the spec path, resolveName reads this to choose between trimming the spec and falling
     * back to the script name.
     */
    @JvmField
    var hasRequestBody = false
    /**
     * Set by trackFailure; on the spec path resolveName sets it only when it produced a parent
     * spec.
     */
    @JvmField
    var released = false

    constructor(call: Call?, eventListener: EventListener, finder: ConnectionFinder?, codec: ExchangeCodec) {
        this.call = call
        this.eventListener = eventListener
        this.finder = finder
        this.codec = codec
        // Read once here; trackFailure asks the codec again rather than reading this field.
        this.connection = codec.connection()
    }

    constructor(name: String) {
        this.call = name
        this.eventListener = null
        this.codec = null
        try {
            val scriptState = ScriptCodes.initState
            // A result of -1 means the spec is not a script name, and only then is a locale bundle
            // looked up below.
            var pos = ScriptNames.codeFromName(name)
            if (pos == -1) {
                pos = -1
            }
            val codes: IntArray? = ScriptCodes.codesFor(name)
            if (codes != null) {
                val firstCode = codes[0]
                // Only the first code is used, and valueName is asked with choice 1.
                val scriptName = PropertyNames.instance.valueName(firstCode, 1)
                this.codec = scriptName
                // A script name equal to the spec itself is dropped
                if (scriptName.equals(name, ignoreCase = true)) {
                    codec = null
                }
            }
            hasRequestBody = false
            // Reset before the lookup so that a spec naming a script, or one whose bundle is
            // missing, ends with no bundle and a false flag.
            connection = null
            if (pos == -1) {
                // Split the spec into language, country and variant
                val indexl = name.indexOf('_')
                val language: String
                var country = ""
                var variant = ""
                if (indexl < 0) {
                    language = name
                } else {
                    // Example: 'en_US_POSIX' gives 'en', 'US', 'POSIX'; 'en_US' gives 'en', 'US'
                    // and an empty variant; 'en' gives language 'en' only.
                    language = name.substring(0, indexl)
                    val indexl2 = name.indexOf('_', indexl + 1)
                    if (indexl2 < 0) {
                        country = name.substring(indexl + 1)
                    } else {
                        country = name.substring(indexl + 1, indexl2)
                        variant = name.substring(indexl2 + 1)
                    }
                }
                val new: Locale = Locale(language, country, variant)

                val bundleCache = BundleLoader.cache
                val bundle = BundleLoader.load(
                    CaptureOptions.loader,
                    "com/ibm/icu/impl/data/icudt73b/translit", MeasurementClient.baseName(
                        MeasurementClient.forLocale(new).id
                    ), false
                ) as CaptureOptions
                this.connection = bundle
                val dic: String = (bundle.entry.locale as MeasurementClient).id
                // Example: bundle id 'en' matches 'en' and 'en_US' but not 'eng', because the
                // character right after the prefix must be '_'.
                if (name.startsWith(dic)) {
                    if (dic.length == name.length || name.get(dic.length) == '_') {
                        hasRequestBody = true
                    }
                }
            }
        } catch (ex: MissingResourceException) {
            // Only the script name is dropped; connection and hasRequestBody keep whatever they
            // held when the exception was thrown.
            codec = null
        }
        // When this runs, the spec is copied into eventListener, the prefix flag from above is
        // replaced by whether a bundle was loaded, and resolveName picks the first fallback.
        if (!ObjectUtil.same(this.eventListener, this.call)) {
            this.eventListener = this.call
            this.hasRequestBody = this.connection != null
            resolveName()
        }
    }

    /** Steps from a locale spec to its parent, and from there to the script name. */
    fun resolveName() {
        // Cleared first so it reads true only when this call produced a parent spec.
        this.released = false
        val candidateName = this.codec as String?
        val name = if (this.hasRequestBody) {
            this.finder = this.eventListener as String?
            val lastUnder = (finder as String).lastIndexOf(95.toChar())
            if (lastUnder > 0) {
                finder = (eventListener as String).substring(0, lastUnder)
                this.released = true
                return
            }
            candidateName
        } else if (ObjectUtil.same(this.finder as String?, candidateName)) {
            this.finder = null
            return
        } else {
            candidateName
        }
        this.finder = name
    }

    /** Records a failure, if any, and hands the finished body over to the call. */
    fun bodyComplete(responseDone: Boolean, requestDone: Boolean, e: IOException?): IOException? {
        // The failure is recorded before the call sees it, so the connection's counters are
        // updated when messageDone runs; requestDone is passed ahead of responseDone.
        if (e != null) {
            trackFailure(e)
        }
        return (this.call as Call).messageDone(this, requestDone, responseDone, e)
    }

    @Throws(IOException::class)
    fun openResponseBody(response: Response): ResponseBody {
        // The cast sits outside the try, so only an IOException from the codec calls is recorded
        // by trackFailure.
        val codec = this.codec as ExchangeCodec
        try {
            val contentType = Response.header(response, "Content-Type")
            val contentLength = codec.reportedContentLength(response)
            val rawSource = codec.openResponseBodySource(response)
            // The source is handed this exchange and the length the codec reported.
            val responseBodySource = ResponseBodySource(this, rawSource, contentLength)
            return ResponseBody(contentType, contentLength, com.bumptech.glide.d_2.b(responseBodySource), 1)
        } catch (e: IOException) {
            // Recorded and then rethrown, so the caller still receives the exception.
            trackFailure(e)
            throw e
        }
    }


    /** Returns a builder for the response header with the specified [expectContinue] status.  */
    @Throws(IOException::class)
    fun readResponseHeaders(expectContinue: Boolean): ResponseBuilder? {
        try {
            val result = (this.codec as ExchangeCodec).readResponseHeaders(expectContinue)
            // A null builder is returned as is; only a real builder gets the back-link to this
            // exchange.
            result?.exchange = this
            return result
        } catch (e: IOException) {
            trackFailure(e)
            throw e
        }
    }


    fun trackFailure(e: IOException) {
        // Marked released before the finder and the connection are told.
        this.released = true
        (this.finder as ConnectionFinder).trackFailure(e)
        // The connection is fetched from the codec again rather than taken from the connection
        // field.
        val connection = (this.codec as ExchangeCodec).connection()

        val call = this.call as Call
        // Counters change under the connection's lock, so other code that locks the same
        // connection never sees a half-done update.
        synchronized(connection) {
            when (e) {
                is StreamResetException -> {
                    if (e.errorCode == 8) {
                        // Retry refused-stream errors once on the same connection.
                        val refusedStreamCount: Int = ++connection.refusedStreamCount
                        // Example: the first code-8 reset raises the count from 0 to 1 and changes
                        // nothing else; the second raises it to 2, stops new exchanges and adds
                        // one route failure.
                        if (refusedStreamCount > 1) {
                            connection.noNewExchanges = true
                            connection.routeFailureCount++
                        }
                    } else if (e.errorCode != 9 || !call.canceled) {
                        // Everything else wants a fresh connection.
                        connection.noNewExchanges = true
                        connection.routeFailureCount++
                    }
                }

                else -> {
                    // Other IOExceptions affect the connection only when it has no http2Connection
                    // or the error is a ConnectionShutdownException.
                    if (connection.http2Connection == null || e is ConnectionShutdownException) {
                        connection.noNewExchanges = true

                        // If this route hasn't completed a call, report its failure.
                        if (connection.successCount == 0) {
                            Connection.connectFailed(call.client, connection.route, e)
                            connection.routeFailureCount++
                        }
                    }
                }
            }
        }
    }
}
