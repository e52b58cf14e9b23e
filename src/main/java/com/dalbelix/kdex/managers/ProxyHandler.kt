/*
 * One class implements several unrelated callback interfaces, and the kind value given at
 * construction picks the behavior of toString and getValue. The other overrides behave the same
 * for every kind. The companion keeps a lazily created shared instance of kind 0. It also holds
 * static helpers that post device events on the default EventBus, check for the main thread and
 * run collected suspend clean-up blocks.
 */
package com.dalbelix.kdex.managers

import app.core.DependencyKey
import app.events.DeviceAddressEvent
import app.events.DevicePriorityEvent
import app.loader.ResourceCounts
import app.loader.ResourceLoader
import app.loader.ResourceResolver
import app.logging.AppLog
import app.nativelib.FlagSupplier
import app.state.CleanupCollector
import app.state.DataUpdater
import app.state.ErrorMapper
import app.state.FetchException
import tasks.ObservableTask
import app.tasks.TaskContinuation
import app.tracing.TraceWrappedCall
import app.text.SpanFilter

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Looper
import android.text.Spannable
import android.util.Log

import com.google.android.gms.internal.measurement.U2_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.V3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.X3_2
import com.google.android.gms.internal.measurement.e3_2
import com.google.android.gms.internal.measurement.f3_2
import com.google.android.gms.internal.measurement.h3
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.u3_2
import com.google.android.gms.internal.measurement.v3_2
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import org.greenrobot.eventbus.EventBus

open class ProxyHandler(val kind: Int) : ResourceLoader, ErrorMapper<Any>, SpanFilter, TraceWrappedCall, TaskContinuation, FlagSupplier  {

    companion object {
        @JvmField
        var instance: ProxyHandler? = null

        /**
         * Synchronized on the companion, so concurrent first calls create a single kind-0 instance
         * and later calls return it.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(): ProxyHandler  {
            if(instance == null){
                instance = ProxyHandler(0)
            }
            return instance!!
        }

        @JvmStatic
        fun postDevicePriorityEvent(vs_id: Int, address: String?) {
            // Only ids 126 and 128 post an event, and any other id is ignored; both pass the
            // address through as given, null included.
            when (vs_id) {
                126 -> EventBus.getDefault().post(DeviceAddressEvent().also { it.address = address })
                128 -> {
                    val params: Array<Any?> = arrayOf<Any?>(address)
                    AppLog.root.log("DEVICE PRIORITY EVENT received for device with address: %s", *params)
                    EventBus.getDefault().post(DevicePriorityEvent().also { it.address = address })
                }
            }
        }

        @JvmStatic
        fun isMainThread(): Boolean {
            // A thread without a looper gets null from myLooper, so it reports false just like a
            // background looper thread.
            return (Looper.myLooper() == Looper.getMainLooper())
        }

        // Runs the clean-up blocks collected by the updater one after another; the first failure
        // is rethrown at the end with later failures added to it as suppressed
        @JvmStatic
        suspend fun runAllSuspending(
            handler: ProxyHandler,
            listeners: List<*>,
            parent: DataUpdater
        ) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            // The list is read only after update returns, and its blocks run in the order they
            // were added.
            parent.update(CleanupCollector(listeners, cleanUps))
            var failure: Throwable? = null
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (failure == null) {
                        failure = e
                    } else {
                        failure.addSuppressed(e)
                    }
                }
            }
            failure?.let { throw it }
        }
    }


    /**
     * resourceResolver must be non-null. The second lookup passes false when the first id was
     * found and true when it was 0.
     */
    override fun loadResources(context: Context?, text: String?, resourceResolver: ResourceResolver?): ResourceCounts {
        val wbrc= ResourceCounts()

        val a = resourceResolver!!.getResourceId(context, text)
        wbrc.primary = a

        val b = if ((wbrc.primary != 0))
            resourceResolver!!.resolveResourceId(context, text, false)
        else
            resourceResolver!!.resolveResourceId(context, text, true)
        wbrc.secondary = b

        // Example: primary 0 with secondary 0 gives 0, and primary 0 with secondary -2 gives -1.
        // Primary 5 with secondary 9 gives 1, and primary 5 with secondary 5 gives -1.
        val c = if (0 == wbrc.primary ) {
            if(wbrc.secondary == 0) 0 else if (0 >= wbrc.secondary) -1 else 1
        } else {
            if(wbrc.primary >= wbrc.secondary) -1 else 1
        }
        wbrc.tertiary = c

        return wbrc
    }


    override fun resolveDependency(key: DependencyKey): Any {
            // Passes the key unchanged to a static method of AnalyticsConnectorRegistrar and
            // returns its result.
            return AnalyticsConnectorRegistrar.`_lambda$getComponents$0`(key)
    }

    override fun map2(error: FetchException?): Any {
        // Never returns normally: the error is rethrown, and a null error raises
        // NullPointerException.
        throw error!!
    }

    override fun isSpannableEmpty(source: Spannable?): Boolean {
        // Reports false for every input, null included.
        return false
    }

    override fun toString(): String {
        // Kind 1 returns a fixed literal; other kinds use the default Object text.
        return  when(kind){
            1 ->{"Metadata{mIsReversedHorizontal=false, mIsReversedVertical=false, mLocation=null}" }
            else ->{ super.toString() }
        }
    }

    override fun then(task: ObservableTask): Any? {
        // Only failures are logged, with their exception; the result is null either way.
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException())
        }


        return null
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
        // 64 is PackageManager.GET_SIGNATURES. An unknown package throws NameNotFoundException,
        // and the returned array may be null.
        return packageManager.getPackageInfo(packageName, 64).signatures
    }


    override fun getValue(): Any? {
            // Kinds outside 17 to 28, including 0 from getInstance, take the else branch. Each
            // branch's first line only checks a type, throwing ClassCastException on a mismatch,
            // and its value is discarded.
            return when(kind){
                17 ->{
                    s3_2.X.get() as v3_2 as u3_2
                    u3_2.c.a() as Boolean
                }
                18 ->{
                    s3_2.X.get() as v3_2 as u3_2
                    u3_2.b.a() as Boolean
                }
                19 ->{
                    U2_2.X.get() as X2_2 as W2_2
                    W2_2.X.a() as String?
                }
                20 ->{
                    U2_2.X.get() as X2_2 as W2_2
                    W2_2.j.a() as String?
                }
                21 ->{
                    U2_2.X.get() as X2_2 as W2_2
                    W2_2.w.a() as Long
                }
                22 ->{
                    U2_2.X.get() as X2_2 as W2_2
                    W2_2.g.a() as Long
                }
                23 ->{
                    U2_2.X.get() as X2_2 as W2_2
                    W2_2.x.a() as Long
                }
                24 ->{
                    U2_2.X.get() as X2_2 as W2_2
                    W2_2.J.a() as Long
                }
                // The Long is narrowed to Int, keeping the low 32 bits, so 4294967297 becomes 1.
                25 ->{
                    U2_2.X.get() as X2_2 as W2_2
                    (W2_2.k.a() as Long).toInt()
                }
                26 ->{
                    f3_2.X.get() as e3_2 as h3
                    h3.c.a() as Boolean
                }
                27 ->{
                    V3_2.X.get() as U3_2 as X3_2
                    X3_2.e.a() as Long
                }
                28 ->{
                    V3_2.X.get() as U3_2 as X3_2
                    X3_2.b.a() as Long
                }

                else ->{
                    f3_2.X.get() as e3_2 as h3
                    h3.d.a() as Boolean
                }
            }
    }
}
