/*
 * Packs many unrelated roles into one object: the constructor picks what target holds from a mode
 * code, and every method then casts target to the type it needs. The roles are task and network
 * listeners that count down a latch, resume a coroutine continuation or call a callback; UTF-16
 * editing of a StringBuffer; creating and reading a key in the Android keystore; session
 * bookkeeping on a MeasurementRoot; and logging profile install results. Code and target are the
 * only state shared between methods. A method works only on an instance built for its mode, and
 * otherwise its cast fails at runtime.
 */
package app.camera

import app.analytics.AnalyticsTracker
import app.analytics.event.AnalyticsEvent
import app.arch.Mapper
import app.cache.CachedAppsPlayer
import app.data.realm.DataListBase
import app.calendar.WeekDayFormatter
import app.callbacks.ResultCallback
import app.compat.DeviceQuirks
import app.connection.ChainLink
import app.errors.ApiErrorMapper
import app.events.OnEventListener
import app.firmware.update.DeviceEventDispatcher
import app.firmware.update.DeviceEventDispatcherProxy
import app.futures.AsyncFunction
import futures.FutureCombiner
import app.imagecache.LruCacheHolder
import app.measurement.MeasurementRoot
import app.measurement.UnitState
import app.measurement.UnitStateParser
import app.measurement.advertisement
import app.nativelib.NetworkCallback
import app.options.SessionOptionKeys
import app.button.style.ErrorResult
import app.button.style.SuccessResult
import pending.PendingResult
import app.profile.DiagnosticsCallback
import app.progress.ProgressController
import app.results.ResultListener
import errors.DebuggableError
import app.security.KeyGenParameterSpecs
import app.session.SessionContext
import thermal.units.SettingsMap
import tasks.CancelListener
import app.task.CancellableTask
import app.tasks.ConfigBuilder
import app.tasks.DefaultUseCaseConfig
import app.tasks.ImmutableConfig
import app.tasks.MutableConfig
import app.tasks.MutableOptions
import app.tasks.TaskFailureListener
import app.tasks.UseCaseConfig
import app.thing.ThingResponse
import app.thing.dto.EventDto
import app.thing.model.AssociateResult
import app.thing.model.EventModel
import accessibility.ViewCommand
import androidx.core.view.ViewCompat
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.os.BadParcelableException
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.os.SystemClock
import android.security.KeyPairGeneratorSpec
import android.security.keystore.KeyProperties
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.Pair
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import com.cyvotia.thing.model.enums.AssociateThingError
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.gms.internal.measurement.g0_2
import com.google.android.gms.internal.measurement.i0_2
import com.google.android.gms.internal.measurement.j0_2
import com.google.android.gms.internal.measurement.x_2
import com.google.android.material.behavior.SwipeDismissBehavior
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.UnsupportedEncodingException
import java.math.BigInteger
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableEntryException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import java.security.interfaces.RSAPrivateKey
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.CipherInputStream
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.security.auth.x500.X500Principal
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import org.threeten.bp.DayOfWeek

/**
 * Multi-purpose holder whose behaviour is selected by [code]; [target] holds the mode's object.
 */
class MultiModeTask : ConfigBuilder, futures.ResultCallback, AsyncFunction, ResultListener,
    tasks.ResultListener, TaskFailureListener, CancelListener, ViewCommand, ResultCallback,
    WeekDayFormatter, DiagnosticsCallback, NetworkCallback {
    /**
     * Set once at construction. onSuccess, onRequestFailed, onCanceled, onResult and toString
     * branch on it, while most other methods ignore it and rely on target alone. Code 5 needs a
     * ResultCallback passed through the (target, code) constructor, because the code-only
     * constructor would store a MutableConfig for code 5.
     */
    val code: Int
    /**
     * A public JVM field, so callers can assign or replace it after construction. It stays null
     * after the (code, init) constructor. Only the nullable casts in onRequestFailed, onSuccess
     * for code 5 and isSupportedDevice tolerate a null here.
     */
    @JvmField var target: Any? = null

    /**
     * Chooses a default target for a few codes. Every code not listed, including 5 and 6, gets a
     * new MutableConfig set up as a request configuration.
     */
    constructor(code: Int) {
            this.code = code
            when (code) {
                13 -> {
                    target = CopyOnWriteArrayList<Any?>()
                }

                14 -> {
                    target = CachedAppsPlayer()
                }

                15 -> {
                    target = DataListBase() // the location picker's repository of saved places
                }

                16 -> {
                    target = CountDownLatch(1)
                }

                17 -> {
                    // Looks the quirk up in a shared registry. The lookup may yield null, and
                    // isSupportedDevice then returns false.
                    target = DeviceQuirks.quirks.get(DeviceQuirks::class.java) as DeviceQuirks?
                }

                21 -> {
                    target = ChainLink(CancellableTask.INSTANCE, TimeUnit.MINUTES)
                }

                else -> {
                    // The config is stored in target first, so the later cast to MutableConfig
                    // reads this same object.
                    val config = MutableConfig.create()
                    target = config
                    val targetClassOption =
                        SessionOptionKeys.TARGET_CLASS
                    // A missing option surfaces as IllegalArgumentException and counts as absent.
                    // Any class already set other than BaseRequest makes the constructor throw.
                    val targetClass = try {
                        config.retrieveOption(targetClassOption)
                    } catch (e: IllegalArgumentException) {
                        null
                    } as Class<*>?
                    if (targetClass != null && targetClass != BaseRequest::class.java) {
                        throw IllegalArgumentException(
                            "Invalid target class configuration for $this: $targetClass"
                        )
                    }
                    val mutableConfig = target as MutableConfig
                    mutableConfig.insertOption(SessionOptionKeys.TARGET_CLASS, BaseRequest::class.java)
                    val tagOption =
                        SessionOptionKeys.TARGET_NAME
                    val tag = try {
                        mutableConfig.retrieveOption(tagOption)
                    } catch (e: IllegalArgumentException) {
                        null
                    }
                    // A name is added only when none exists. It is the canonical class name, a
                    // hyphen and a random UUID, so two instances get different names.
                    if (tag == null) {
                        mutableConfig.insertOption(
                            SessionOptionKeys.TARGET_NAME,
                            "${BaseRequest::class.java.canonicalName}-${UUID.randomUUID()}"
                        )
                    }
                }
            }
    }

    /**
     * Leaves target null, and the init flag is not read. target must be assigned before any method
     * that casts it is called.
     */
    constructor(code: Int, init: Boolean) {
        this.code = code
    }
    /**
     * CHAR mode: target is a StringBuffer seeded with str, which codePointAt, copyRange,
     * replaceRange and toString all edit or read.
     */
    constructor(str: String) {
        this.code = CHAR
        this.target = StringBuffer(str)
    }

    /**
     * Used when the mode's object comes from outside, such as a Runnable, callback, continuation,
     * latch or MeasurementRoot. fromString also uses it, with a UnitState as target and code 9.
     */
    constructor(target: Any?, code: Int) {
        this.code = code
        this.target = target
    }

    /**
     * ARR mode for format: one label per weekday. require throws IllegalArgumentException for null
     * or for any length other than seven, before target is set.
     */
    constructor(arr: Array<CharSequence>?) {
        this.code = ARR
        require(!(arr == null)) { "Cannot be null" }
        require(!(arr.size != 7)) { "Array must contain exactly 7 elements" }
        this.target = arr
    }


    constructor(
        simpleArrayList: SettingsMap
    ) {
        this.code = SETTINGS
        // Copies the entries into a new HashMap and wraps it read-only. Later changes to map_ are
        // not seen, and writes through target throw UnsupportedOperationException.
        this.target = Collections.unmodifiableMap(HashMap(simpleArrayList.map_))
    }

    /**
     * With code LRU this builds a memory cache sized from the app's memory class. Any other code
     * opens the Android keystore and makes sure a key exists under ALIAS, which
     * decryptWithKeystore later reads.
     */
    constructor(
        ctx: Context,
        code: Int,
    ) {
        this.code = code
        if (code == LRU) {
            var cacheSize: Int
            val activityManager = ctx.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // The memory class is in megabytes, and large-heap apps use largeMemoryClass. For a
            // class of 256 the size is 256 * 1048576 / 7 = 38347922 bytes. The Long arithmetic
            // keeps the product from overflowing Int once the class reaches 2048.
            cacheSize =
                if ((ctx.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                    activityManager.largeMemoryClass
                } else {
                    activityManager.memoryClass
                }
            // A seventh of the app's memory class, in bytes
            cacheSize = (cacheSize * 1048576L / 7L).toInt()
            this.target = LruCacheHolder(cacheSize)
        } else {
            // From API 23 the key is AES for GCM without padding. decryptWithKeystore checks the
            // same API level to pick the matching cipher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    // target is assigned before load, so if load or key generation fails with a
                    // logged exception, target still holds the KeyStore. If getInstance itself
                    // throws, target stays null.
                    this.target = KeyStore.getInstance(ANDROID_KEY_STORE)

                    (target as KeyStore).load(null)
                    // A key is generated only when the alias is absent, so later constructions
                    // reuse the existing key.
                    if (!(target as KeyStore).containsAlias(ALIAS)) {

                        val gen3: KeyGenerator = KeyGenerator.getInstance(
                            KeyProperties.KEY_ALGORITHM_AES,
                            ANDROID_KEY_STORE
                        )
                        KeyGenParameterSpecs.ensureAvailable()
                        gen3.init(
                            KeyGenParameterSpecs.applyDefaults(
                                KeyGenParameterSpecs.builder()
                                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                            ).build()
                        )

                        gen3.generateKey()
                    }

                } catch (e: Exception) {
                    // Only the listed checked exceptions are logged and swallowed. Anything else,
                    // such as a runtime exception, propagates out of the constructor.
                    when (e) {
                        is IOException, is NoSuchAlgorithmException, is CertificateException,
                        is KeyStoreException, is NoSuchProviderException,
                        is InvalidAlgorithmParameterException -> Log.e("R2D2", "", e)
                        else -> throw e
                    }
                }

            } else {
                // Before API 23 an RSA key pair is created instead, with a self-signed certificate
                // valid from now for twenty years. Its private key is what the older branch of
                // decryptWithKeystore uses.
                try {
                    this.target = KeyStore.getInstance("AndroidKeyStore")
                    (target as KeyStore).load(null)
                    if (!(target as KeyStore).containsAlias(ALIAS)) {

                        // Create new key if needed
                        val start: Calendar = Calendar.getInstance()
                        val end: Calendar = Calendar.getInstance()
                        end.add(Calendar.YEAR, 20)
                        val spec: KeyPairGeneratorSpec = KeyPairGeneratorSpec.Builder(ctx)
                            .setAlias(ALIAS)
                            .setSubject(X500Principal("CN=Sample Name, O=Android Authority"))
                            .setSerialNumber(BigInteger.ONE)
                            .setStartDate(start.getTime())
                            .setEndDate(end.getTime())
                            .build()
                        val kpg: KeyPairGenerator =
                            KeyPairGenerator.getInstance("RSA", "AndroidKeyStore")
                        kpg.initialize(spec)
                        kpg.generateKeyPair()
                    }
                } catch (e: Exception) {
                    // Uses the same rule as the newer branch: the listed exceptions are logged and
                    // swallowed, and anything else is rethrown.
                    when (e) {
                        is NoSuchAlgorithmException, is KeyStoreException, is NoSuchProviderException,
                        is InvalidAlgorithmParameterException, is CertificateException,
                        is IOException -> Log.e("R2D2", "", e)
                        else -> throw e
                    }
                }

            }
        }
    }

    /**
     * Failure route. Code 5 passes a mapped AssociateThingError to the optional callback, and
     * nothing happens if target is null. Other codes resume target's continuation with an
     * ErrorResult. A continuation can be resumed only once, so this method and onSuccess must not
     * both fire on one instance.
     */
    override fun onRequestFailed(error: x_2) {
        when (code) {
            5 -> {
                val callback = target as ResultCallback?
                callback?.onError(ApiErrorMapper(error, 0).toError() as AssociateThingError)
            }

            else -> {
                (target as Continuation<Any?>).resume(ErrorResult(ApiErrorMapper(error, 7).toError()))
            }
        }
    }

    /**
     * Success route shared by several listener roles. Code 1 runs target, code 5 converts the
     * response, and code 16 opens the latch. Any other code resumes the continuation with a
     * SuccessResult of Unit and ignores result.
     */
    override fun onSuccess(result: Any?) {
        when (code) {
            1 -> {
                (target as Runnable).run()
            }

            5 -> {
                val response = result as ThingResponse?
                val callback = target as ResultCallback?
                if (callback != null) {
                    // This empty result is kept when the response or its details are null, so an
                    // existing callback always receives a non-null AssociateResult.
                    var associateResult = AssociateResult()
                    // Each EventDto becomes an EventModel, in the same order, with its time
                    // wrapped in a Date. A null events list still gives a result carrying the
                    // details' timestamp, with an empty event list.
                    if (response != null && response.details() != null) {
                        val events = ArrayList<EventModel>()
                        if (response.details().events() != null) {
                            for (dto in response.details().events() as List<EventDto>) {
                                val date = Date(dto.time())
                                val name = dto.name()
                                val value = dto.value()
                                val event = EventModel()
                                event.date = date
                                event.name = name
                                event.value = value
                                events.add(event)
                            }
                        }
                        associateResult = AssociateResult(events, Date(response.details().timestamp()))
                    }
                    callback.onResult(associateResult)
                }
            }

            // The latch starts at 1, so the first countDown from any of the success, failure or
            // cancel routes releases waiters, and later calls have no effect.
            16 -> {
                (target as CountDownLatch).countDown()
            }

            else -> {
                (target as Continuation<Any?>).resume(SuccessResult(Unit))
            }
        }
    }

    /**
     * Runs the Mapper in target synchronously on the calling thread and wraps its value in an
     * already completed future. An exception from the mapper propagates to the caller instead of
     * becoming a failed future.
     */
    override fun apply(input: Any?): PendingResult {
        return FutureCombiner.completedFuture((target as Mapper).apply(input))
    }

    /**
     * DayOfWeek.value runs from 1 for Monday to 7 for Sunday, so subtracting one gives indexes 0
     * to 6; WEDNESDAY (3) reads element 2. The seven-element check in the constructor keeps every
     * index in range.
     */
    override fun format(dayOfWeek: DayOfWeek): CharSequence {
        return (target as Array<CharSequence>)[dayOfWeek.value - 1]
    }

    /**
     * Valid only in the default mode, where target holds a MutableConfig.
     */
    override fun getMutableConfig(): MutableOptions {
        return target as MutableConfig
    }

    /**
     * Accessibility dismiss action. If the behavior allows it, the view is pushed one full width
     * sideways, made transparent and reported to the dismiss listener, and the method returns
     * true. Otherwise nothing changes and it returns false.
     */
    override fun perform(view: View): Boolean {
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == View.LAYOUT_DIRECTION_RTL
            // The behavior's swipe direction (private field e, swipeDirection) has no public getter;
            // the nearest public value is the default, SWIPE_DIRECTION_ANY.
            val direction = SwipeDismissBehavior.SWIPE_DIRECTION_ANY
            // Slide the view out towards the swipe direction
            ViewCompat.offsetLeftAndRight(
                view,
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            // Hides the view at once, with no animation.
            view.alpha = 0.0f
            // The listener is optional, so a dismiss with no listener still returns true.
            val listener = behavior.listener
            if (listener != null) {
                listener.onDismiss(view)
            }
            return true
        }
        return false
    }

    /**
     * Wraps the current MutableConfig through ImmutableConfig.of. The target class and name set by
     * the constructor are therefore part of the config handed over.
     */
    override fun getUseCaseConfig(): UseCaseConfig {
        return DefaultUseCaseConfig(ImmutableConfig.of(target as MutableConfig))
    }

    /**
     * Error path for an L1_2 holder: hides the progress shown through its SessionContext, then
     * reports a null result to the optional callback. No analytics event is tracked here, unlike
     * onResult.
     */
    override fun onError(error: DebuggableError?) {
        val holder = target as L1_2
        ((holder.Y as SessionContext).progress as ProgressController).hide()
        val callback = holder.X as ResultCallback?
        callback?.onResult(null)
    }

    /**
     * Opens the latch whatever the exception, so a thread waiting in the latch modes is not left
     * blocked when the task fails.
     */
    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    fun codePointAt(index: Int): Int {
        if (index < 0 || index >= (target as StringBuffer).length) {
            throw StringIndexOutOfBoundsException(index)
        }
        val c1: Char = (target as StringBuffer)[index]
        // A high surrogate (D800 to DBFF) looks forward, but only when a next char exists and is a
        // low surrogate.
        if (c1 >= '\uD800' && c1 < '\uDC00' && index + 1 < (target as StringBuffer).length) {
            val c2 = (target as StringBuffer)[index + 1]
            if (Character.isLowSurrogate(c2)) {
                return Character.toCodePoint(c1, c2)
            }
        } else if (c1 >= '\uDC00' && c1 < '\uE000' && index - 1 >= 0) {
            // A low surrogate (DC00 to DFFF) looks back to a preceding high surrogate. An unpaired
            // half falls through and returns its own char value.
            val c2 = (target as StringBuffer)[index - 1]
            if (Character.isHighSurrogate(c2)) {
                return Character.toCodePoint(c2, c1)
            }
        }
        return c1.code
    }

    override fun onFailure(t: Throwable) {
    }

    /**
     * Copies the chars from startPos until endPos and inserts the copy at dest, growing the buffer
     * by endPos - startPos. The source is copied before the insert, so dest may lie inside the
     * range: for "abcd", copyRange(0, 2, 4) gives "abcdab".
     */
    fun copyRange(startPos: Int, endPos: Int, dest: Int) {
        val len = endPos - startPos
        // An empty range with startPos within 0..length returns with no change. endPos before
        // startPos makes CharArray throw NegativeArraySizeException.
        if (len == 0) {
            if (startPos >= 0 && startPos <= (target as StringBuffer).length) {
                return
            }
        }
        val temp = CharArray(len)
        if (len != 0) {
            (target as StringBuffer).getChars(startPos, endPos, temp, 0)
        }
        (target as StringBuffer).delete(dest, dest)
        (target as StringBuffer).insert(dest, temp, 0, temp.size)
    }

    /**
     * Turns Base64 text into a UTF-8 string using the keystore key made by the Context
     * constructor. It returns null when one of the listed exceptions is logged. Invalid Base64
     * raises IllegalArgumentException, which neither list catches, so it propagates.
     */
    fun decryptWithKeystore(encrypted64: String?): String? {
        var result: String? = null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                val encrypted: ByteArray = Base64.decode(
                    encrypted64,
                    Base64.DEFAULT
                )
                // GCM here checks a 128-bit tag at the end of the decoded bytes. Changed data or
                // tag makes doFinal throw AEADBadTagException, a BadPaddingException, which is
                // logged and yields null.
                val c: Cipher = Cipher.getInstance("AES/GCM/NoPadding")

                c.init(
                    Cipher.DECRYPT_MODE,
                    (target as KeyStore).getKey(ALIAS, null) as SecretKey?,
                    GCMParameterSpec(128, "fixed_direct".toByteArray())
                )
                val bytesDecrypted: ByteArray = c.doFinal(
                    encrypted
                )

                result = String(bytesDecrypted, Charsets.UTF_8)
            } catch (e: Exception) {
                when (e) {
                    is NoSuchAlgorithmException, is NoSuchPaddingException, is BadPaddingException,
                    is UnrecoverableKeyException, is KeyStoreException, is IllegalBlockSizeException,
                    is InvalidAlgorithmParameterException, is InvalidKeyException,
                    is UnsupportedEncodingException -> Log.e("R2D2", "", e)
                    else -> throw e
                }
            }
            // From API 23 the method always returns here, so the RSA path below runs only on
            // earlier levels.
            return result
        }
        // The older path decrypts with the RSA private key stored under ALIAS, using PKCS1
        // padding.
        try {
            val privateKeyEntry: KeyStore.PrivateKeyEntry =
                (target as KeyStore).getEntry(ALIAS, null) as KeyStore.PrivateKeyEntry
            val rsa: RSAPrivateKey = privateKeyEntry.getPrivateKey() as RSAPrivateKey

            val cipher: Cipher = Cipher.getInstance(
                "RSA/ECB/PKCS1Padding",
                "AndroidOpenSSL"
            )
            cipher.init(Cipher.DECRYPT_MODE, rsa)

            val cipherInputStream = CipherInputStream(
                ByteArrayInputStream(
                    Base64.decode(
                        encrypted64,
                        Base64.DEFAULT
                    )
                ), cipher
            )
            // Reads the cipher stream one byte at a time until it returns -1, then copies the
            // boxed bytes into a plain array for decoding.
            val values = ArrayList<Byte>()
            var nextByte = -1
            while ((cipherInputStream.read().also { nextByte = it }) != -1) {
                values.add(nextByte.toByte())
            }

            val bytes = ByteArray(values.size)
            for (i in bytes.indices) {
                bytes[i] = values.get(i)
            }

            return String(
                bytes, 0, bytes.size,
                Charsets.UTF_8
            )
        } catch (e: Exception) {
            // These exceptions are logged, and the method falls through to return null.
            when (e) {
                is UnrecoverableEntryException, is NoSuchAlgorithmException, is KeyStoreException,
                is NoSuchPaddingException, is InvalidKeyException, is IOException,
                is NoSuchProviderException -> Log.e("R2D2", "", e)
                else -> throw e
            }
        }
        return result
    }

    override fun logCompressedProfile() {
        Log.d(TAG, "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Registers a listener with the measurement service in target, at most once. A listener equal
     * to the first element of any stored pair only logs a warning. Otherwise it is wrapped in a
     * proxy, the pair is recorded, and the proxy is registered.
     */
    fun registerEventListener(listener: OnEventListener?) {
        val service = target as i0_2
        // Holds the lock on service.e so two concurrent calls cannot both add the same listener.
        // synchronized is inline, so the return inside it exits the whole method.
        val listenerProxy = synchronized(service.e) {
            var i = 0
            while (i < service.e.size) {
                if (listener == (service.e[i] as Pair<*, *>).first) {
                    Log.w(
                        service.a,
                        "OnEventListener already registered."
                    )
                    return
                }
                i++
            }
            val proxy = g0_2(listener)
            service.e.add(Pair(listener, proxy))
            proxy
        }
        // When service.h is present, registration is tried directly on the calling thread, and
        // success returns. The listed exceptions fall through to the posted retry, while any other
        // exception propagates.
        if (service.h != null) {
            try {
                service.h.registerOnMeasurementEventListener(listenerProxy)
                return
            } catch (e: Exception) {
                when (e) {
                    is RemoteException, is BadParcelableException, is IllegalArgumentException,
                    is IllegalStateException, is NetworkOnMainThreadException, is NullPointerException,
                    is SecurityException, is UnsupportedOperationException -> Log.w(
                        service.a,
                        "Failed to register event listener on calling thread. Trying again on the dynamite thread."
                    )
                    else -> throw e
                }
            }
        }
        // Fallback, reached when service.h is null or the direct call failed: the proxy is handed
        // to service.b inside a j0_2 built with argument 2.
        service.b(j0_2(service, listenerProxy, 2))
    }

    /**
     * Maps a result code to a name for the log. Codes 6, 7 and 8 are logged as errors with t as
     * the cause, and the rest at debug level. Code 9 and unknown codes log an empty message. The
     * code is stored on the receiver in every case.
     */
    override fun reportInstallResult(resultCode: Int, t: Any?) {
        val msg: String = when (resultCode) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        when (resultCode) {
            6, 7, 8 ->
                Log.e(TAG, msg, t as Throwable?)
            else -> Log.d(TAG, msg)
        }
        (target as ProfileInstallReceiver).resultCode = resultCode

    }

    /**
     * Follows StringBuffer.replace: an endIndex past the length is clamped, while a bad start
     * throws StringIndexOutOfBoundsException. For "hello", replaceRange(1, 3, "EY") gives "hEYlo".
     */
    fun replaceRange(startIndex: Int, endIndex: Int, str: String) {
        (target as StringBuffer).replace(startIndex, endIndex, str)
    }

    /**
     * Cancel route. Code 6 notifies the remote dispatcher with a one-way transaction using code 2.
     * Other codes open the latch so a waiting thread is not left blocked.
     */
    override fun onCanceled() {
        when (code) {
            6 -> {
                val dispatcher = target as DeviceEventDispatcher?
                try {
                    // The dispatcher must be the proxy type. RemoteException is swallowed, since a
                    // one-way call has no reply to wait for.
                    val proxy = dispatcher as DeviceEventDispatcherProxy
                    val data = proxy.obtainParcel()
                    try {
                        proxy.remote.transact(
                            2,
                            data,
                            null,
                            IBinder.FLAG_ONEWAY
                        )
                    } finally {
                        // The parcel is recycled even when transact throws.
                        data.recycle()
                    }
                } catch (e: RemoteException) {
                }
            }

            else -> {
                (target as CountDownLatch).countDown()
            }
        }
    }

    /**
     * Returns false when no quirk entry was found.
     */
    fun isSupportedDevice(): Boolean {
        val model = target as DeviceQuirks?
        if (model != null) {
            val brand = Build.BRAND
            // This block is entered for every device except a Google "redfin" whose SDK is below
            // REDFIN_LIMIT or whose info is invalid. Such a redfin skips the block and returns
            // true.
            if (!brand.equals("google", ignoreCase = true) || !Build.DEVICE.equals("redfin", ignoreCase = true)
                || SdkKey.isAtLeast(BuildKey.REDFIN_LIMIT) && SdkKey.info().isValid()
            ) {
                // Inside the block only Motorola can pass, by comparing major versions and then
                // minor ones when the majors are equal. If the limit were 5.2, version 5.1 gives
                // -1 and returns true, while 5.3 or 6.0 gives 1 and returns false.
                if (!brand.equals("motorola", ignoreCase = true)) {
                    return false
                }
                val limit = BuildKey.MOTOROLA_LIMIT
                val current = SdkKey.currentVersion()
                val comparison = if (current.major == limit.major) {
                    Integer.compare(current.minor, limit.minor)
                } else {
                    Integer.compare(current.major, limit.major)
                }
                if (comparison > 0) {
                    return false
                }
            }
            return true
        }
        return false
    }

    /**
     * Once the session has timed out, this flags a new session but starts one at once only when
     * the process is in the foreground. Otherwise the flag stays set, and checkSessionTimeout
     * starts the session on its next call.
     */
    fun checkAppForeground() {
        (target as MeasurementRoot).checkThread()
        if ((target as MeasurementRoot).preferences().isSessionTimedOut(System.currentTimeMillis())) {
            (target as MeasurementRoot).preferences().startNewSession.set(true)
            // getMyMemoryState fills this info for the calling process, which gives its current
            // importance.
            val runningAppProcessInfo = ActivityManager.RunningAppProcessInfo()
            ActivityManager.getMyMemoryState(runningAppProcessInfo)
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                (target as MeasurementRoot).logger().info.log("Detected application was in foreground")
                startSession(System.currentTimeMillis())
            }
        }
    }

    /**
     * Code 16 forwards to onSuccess to open the latch. Other codes treat target as an L1_2 holder:
     * they hide its progress, track a "sign_up" event and report a null result, so result itself
     * goes unused there.
     */
    override fun onResult(result: Any?) {
        if (code == 16) {
            // As a task's success listener: the awaited task is done
            onSuccess(result)
            return
        }
        val holder = target as L1_2
        ((holder.Y as SessionContext).progress as ProgressController).hide()
        val tracker = (holder.Y as SessionContext).analytics as AnalyticsTracker
        val event = AnalyticsEvent("sign_up", "sign_up")
        tracker.track(event)
        val callback = holder.X as ResultCallback?
        callback?.onResult(null)
    }

    /**
     * The outcome of an HTTP fetch (TaskRunner kind 5): a 200/204/304 without exception goes to the
     * result path with the body, anything else to the failure path.
     */
    override fun onNetworkResult(responseCode: Int, exception: Throwable?, body: ByteArray?) {
        // A 200 that arrives with an exception still fails. A 500 with no exception becomes
        // IOException("HTTP 500"), and a Throwable that is not an Exception is also replaced by
        // such an IOException. On a 204 the body may be null.
        if (exception == null && (responseCode == 200 || responseCode == 204 || responseCode == 304)) {
            onResult(body)
        } else {
            onFailure(exception as? Exception ?: IOException("HTTP $responseCode"))
        }
    }

    /**
     * After the thread and initialization checks, a timeout sets the new-session flag and resets
     * the session tracker. The last activity time is then recorded on every call. A session starts
     * if the flag is set, whether just now or earlier by checkAppForeground.
     */
    fun checkSessionTimeout(currentTimeMillis: Long, z: Boolean) {
        (target as MeasurementRoot).checkThread()
        (target as MeasurementRoot).checkInitialized()
        if ((target as MeasurementRoot).preferences().isSessionTimedOut(currentTimeMillis)) {
            (target as MeasurementRoot).preferences().startNewSession.set(true)
            ((target as MeasurementRoot).service as advertisement).sessionTracker().resetSession()
        }
        (target as MeasurementRoot).preferences().lastActivityTime.set(currentTimeMillis)
        if ((target as MeasurementRoot).preferences().startNewSession.get()) {
            startSession(currentTimeMillis)
        }
    }

    /**
     * CHAR mode returns the buffer contents, and code 3 appends target as the fragment. Other
     * codes use the default identity string.
     */
    override fun toString(): String {
        return when(code) {
            CHAR ->  {
                (target as StringBuffer).toString()
            }
            3 -> {
                super.toString() + "{fragment=" + target + "}"
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Returns with nothing changed when the service is disabled, so a pending startNewSession flag
     * stays set. Otherwise it records the session id, clears the flag and logs the start events.
     */
    fun startSession(timestamp: Long) {
        (target as MeasurementRoot).checkThread()
        if (!((target as MeasurementRoot).service as advertisement).isEnabled()) {
            return
        }
        (target as MeasurementRoot).preferences().lastActivityTime.set(timestamp)
        val startElapsedRealtime = SystemClock.elapsedRealtime()
        (target as MeasurementRoot).logger().info.logValue(startElapsedRealtime, "Session started, time")
        // The session id is the timestamp in whole seconds, so 123456789 ms truncates to 123456.
        // The same value goes to the user property, the stored preference and the "_s" event.
        val currentTimeMillis = timestamp / 1000
        (target as MeasurementRoot).events().setUserProperty(timestamp, currentTimeMillis, "auto", "_sid")
        (target as MeasurementRoot).preferences().sessionIdPref.set(currentTimeMillis)
        (target as MeasurementRoot).preferences().startNewSession.set(false)
        val bundle = Bundle()
        bundle.putLong("_sid", currentTimeMillis)
        (target as MeasurementRoot).events().logEvent(timestamp, bundle, "auto", "_s")
        val string = (target as MeasurementRoot).preferences().referrerPref.get()
        // TextUtils.isEmpty treats null and "" alike, so the "_ssr" event is logged only when a
        // referrer is stored.
        if (!TextUtils.isEmpty(string)) {
            val bundle2 = Bundle()
            bundle2.putString("_ffr", string)
            (target as MeasurementRoot).events().logEvent(timestamp, bundle2, "auto", "_ssr")
        }
    }

    /**
     * CHAR, ARR, LRU and SETTINGS are the codes set by their constructors. ALIAS names the
     * keystore entry that both the Context constructor and decryptWithKeystore use.
     */
    companion object {
        /**
         * Tag for the profile-install logging and logCompressedProfile.
         */
        private val TAG: String = "ProfileInstaller"
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val CHAR = 2
        private const val ARR = 22
        private const val LRU = 24
        private const val SETTINGS = 26
        private const val ALIAS = "direct_energy_alias"

        /**
         * Parses a string of exactly one character into a UnitState. Null, empty or longer input
         * gives UNINITIALIZED.
         */
        fun fromString(str: String?): MultiModeTask {
            val code: UnitState = if (!TextUtils.isEmpty(str) && str!!.length <= 1) {
                UnitStateParser.charToUnit(str[0])
            } else {
                UnitState.UNINITIALIZED
            }
            // The UnitState is passed as the first argument, so this resolves to the (target,
            // code) constructor and the instance holds it as target with code 9.
            return MultiModeTask(code, 9)
        }
    }
}
