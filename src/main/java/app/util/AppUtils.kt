/*
 * This class gathers static helpers used across the app: view animations, array growth, navigation
 * argument type lookup, context unwrapping, resource reading and color math. All of them live in
 * the companion object and are exposed as JVM statics. The only shared state is the appContext and
 * instantAppCache pair, which isInstantApp2 reads and writes under the companion's lock so
 * repeated checks for the same application context skip the platform query. Subclasses must supply
 * the two abstract members, which the helpers here never call.
 */
package app.util

import app.state2.ArgType
import app.state2.BundleKey
import app.state2.EnumArgType
import app.state2.ParcelableArgType
import app.state2.ParcelableArrayArgType
import app.state2.SerializableArgType
import app.state2.SerializableArrayArgType
import app.util2.VisibilityAnimatorListener
import compat.ContextOverrides
import concurrent.AsyncCompleter
import concurrent.CompleterHandle
import concurrent.Config
import concurrent.ConfigSerializer
import gesture.GestureTarget
import logging.AppLog
import platform.DeviceCheck
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.os.Build
import android.os.Parcelable
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import java.io.InputStream
import java.io.Serializable
import java.security.AccessController

abstract class AppUtils {
    companion object {
        /**
         * Together with instantAppCache, this records which application context the cached
         * instant-app answer belongs to. Only isInstantApp2 reads or writes the pair.
         */
        @JvmField
        var appContext: Context? = null
        @JvmField
        var instantAppCache: Boolean? = null
        @JvmField
        var cachedString: String? = null

        /** Returns the class loader obtained through a privileged action. */
        @JvmStatic
        fun getFrameworkClassLoader(): ClassLoader {
            // The cast throws ClassCastException if the privileged action returns anything other
            // than a ClassLoader.
            return AccessController.doPrivileged(com.sun.mail.util.n_2(5)) as ClassLoader
        }

        @JvmStatic
        fun crossFade(fadeInView: View?, fadeOutView: View, duration: Long) {
            // Both animations start together with the same duration: the outgoing view accelerates
            // to transparent while the incoming one decelerates to opaque, each with its own
            // VisibilityAnimatorListener mode, 0 and 1.
            fadeOutView.animate()
                .setInterpolator(AccelerateInterpolator())
                .alpha(0f)
                .setDuration(duration)
                .setListener(VisibilityAnimatorListener(fadeOutView, 0))
            fadeInView!!.animate()
                .alpha(1f)
                .setInterpolator(DecelerateInterpolator())
                .setDuration(duration)
                .setListener(VisibilityAnimatorListener(fadeInView, 1))
        }

        /**
         * Calculates the new capacity for the array.
         * Increases the capacity by 50%, or to the next power of two if that is still too small.
         *
         * @param oldCapacity the current capacity
         * @param minCapacity the minimum required capacity
         * @return the new array capacity, or Int.MAX_VALUE on overflow
         * @throws AssertionError if minCapacity is &lt; 0
         */
        @JvmStatic
        fun newCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // A negative minCapacity means the caller's required size already went past
            // Int.MAX_VALUE.
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            // increase capacity by 50%
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            // For example, oldCapacity 10 grows to 16. If minCapacity is 40 instead,
            // highestOneBit(39) is 32, shifted to 64. A sum that overflows goes negative, which
            // also falls through to this branch.
            if (newCapacity < minCapacity) {
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            // A negative result here comes only from overflow, such as a shift past bit 31, and is
            // clamped to Int.MAX_VALUE.
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }

        @JvmStatic
        fun getArgType(type: String?, typePath: String?): BundleKey {
            // Built-in types.
            if ("integer" == type) {
                return ArgType.intKey
            } else if ("integer[]" == type) {
                return ArgType.intArrayKey
            } else if ("long" == type) {
                return ArgType.longKey
            } else if ("long[]" == type) {
                return ArgType.longArrayKey
            } else if ("boolean" == type) {
                return ArgType.boolKey
            } else if ("boolean[]" == type) {
                return ArgType.boolArrayKey
            } else if ("string" == type) {
                return ArgType.stringKey
            } else if ("string[]" == type) {
                return ArgType.stringArrayKey
            } else if ("float" == type) {
                return ArgType.floatKey
            } else if ("float[]" == type) {
                return ArgType.floatArrayKey
            } else if ("reference" == type) {
                return ArgType.referenceKey
            } else if (type == null || type.isEmpty()) {
                return ArgType.stringKey
            }

            // Custom type.
            try {
                // A leading dot makes the type relative to typePath, so ".Foo" with typePath
                // "com.x" becomes "com.x.Foo". Without a typePath the dotted name is used as is.
                var fullType = if (type.startsWith(".") && typePath != null) "$typePath$type" else type

                // The suffix check uses type, but the two characters are cut from fullType, so
                // "com.x.Foo[]" loads com.x.Foo. Arrays have no enum case, so enum arrays are
                // handled by the Serializable array type.
                if (type.endsWith("[]")) {
                    fullType = fullType.substring(0, fullType.length - 2)
                    val valueType = Class.forName(fullType)
                    if (Parcelable::class.java.isAssignableFrom(valueType)) {
                        return ParcelableArrayArgType(valueType)
                    } else if (Serializable::class.java.isAssignableFrom(valueType)) {
                        return SerializableArrayArgType(valueType)
                    }
                } else {
                    val valueType = Class.forName(fullType)
                    // Enum is tested before Serializable because every enum is Serializable and
                    // would otherwise never get EnumArgType. Parcelable takes priority over both.
                    if (Parcelable::class.java.isAssignableFrom(valueType)) {
                        return ParcelableArgType(valueType)
                    } else if (Enum::class.java.isAssignableFrom(valueType)) {
                        return EnumArgType(valueType)
                    } else if (Serializable::class.java.isAssignableFrom(valueType)) {
                        return SerializableArgType(valueType)
                    }
                }

                throw IllegalArgumentException("$fullType is not Serializable or Parcelable.")
            } catch (e: ClassNotFoundException) {
                // A class name that cannot be loaded surfaces as an unchecked RuntimeException
                // wrapping the ClassNotFoundException.
                throw RuntimeException(e)
            }
        }

        @JvmStatic
        fun getApplicationContextCompat(context: Context?): Context {
            val appContext = context!!.applicationContext
            // The attribution tag is reapplied only on API 30 and later, and only when the
            // incoming context carries one. Otherwise the plain application context is returned.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)) {
                val attributionTag = ContextOverrides.getAttributionTag(context)
                if (attributionTag != null) {
                    return ContextOverrides.createAttributionContext(appContext, attributionTag)
                }
            }
            return appContext
        }

        @JvmStatic
        fun getBaseApplication(baseContext: Context?): Application? {
            var context: Context = baseContext!!.applicationContext
            // The loop starts from the application context and follows baseContext links until it
            // finds an Application. It returns null once it reaches a context that is not a
            // ContextWrapper.
            while (context is ContextWrapper) {
                // Application is itself a ContextWrapper, so this check has to come before
                // unwrapping or the loop would step past it.
                if (context is Application) {
                    return context
                }
                val wrapper = context
                context = wrapper.baseContext
                // Each unwrapping step carries the outer wrapper's attribution tag over to the
                // next context on API 30 and later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    val attributionTag = ContextOverrides.getAttributionTag(wrapper)
                    if (attributionTag != null) {
                        context = ContextOverrides.createAttributionContext(context, attributionTag)
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun createConfig(mmd: AsyncCompleter): Config {
            // The handle and config point at each other, and the handle's tag defaults to the
            // completer's class until attach returns a non-null replacement.
            val handle = CompleterHandle()
            handle.serializer = ConfigSerializer()
            val config = Config(handle)
            handle.config = config
            handle.tag = mmd.javaClass
            try {
                val result = mmd.attach(handle)
                if (result != null) handle.tag = result
            } catch (t: java.lang.Exception) {
                // A failing attach is reported through the config's delegate instead of being
                // thrown, so the caller always receives the config. Only Exception is caught;
                // Errors still propagate.
                config.delegate.setException(t)
            }
            return config
        }

        @JvmStatic
        fun getStringResourceByName(context: Context?, aString: String): String {
            val packageName: String = context!!.getPackageName()
            return try {
                var result = ""
                // An empty name returns "" without a lookup. An unknown name makes getIdentifier
                // return 0, getString(0) then throws, and the catch logs it and returns "ERR".
                if (aString.isNotEmpty()) {
                    val resId = context.getResources().getIdentifier(aString, "string", packageName)
                    result = context.getResources().getString(resId)
                }
                result
            } catch (ex: Exception) {
                AppLog.logger.log("getStringFromResourcesByName: Failed to get string resource: %s", aString)
                "ERR"
            }
        }

        /**
         * Returns `true` if the current app process is running inside an Android
         * instant app. The result is cached per application context.
         *
         * @param context The application or activity context.
         * @return `true` if the current app process is an Android instant
         * app, `false` otherwise.
         */
        @JvmStatic
        @Synchronized
        fun isInstantApp2(context: Context): Boolean {
            val appContext = context.applicationContext
            // The cached answer is reused only when the same application context instance asks
            // again. A different context clears the cache and queries again.
            if (AppUtils.appContext != null && appContext === AppUtils.appContext && instantAppCache != null) {
                return instantAppCache!!
            }
            var isInstantApp = false
            instantAppCache = null
            // Where DeviceCheck allows it, the package manager answers directly. Otherwise the app
            // counts as an instant app only if its class loader can load the InstantAppsRuntime
            // class.
            if (DeviceCheck.canQueryInstantApp()) {
                isInstantApp = appContext.packageManager.isInstantApp
            } else {
                try {
                    context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                    isInstantApp = true
                } catch (e: ClassNotFoundException) {
                    isInstantApp = false
                }
            }
            instantAppCache = isInstantApp
            AppUtils.appContext = appContext
            return isInstantApp
        }

        @JvmStatic
        fun readRawResourceAsString(context: Context?, resourceId: Int): String? {
            var rawResourceData: ByteArray? = null
            try {
                // The buffer is sized from available() and filled with one read call, and use
                // closes the stream whether or not the read throws.
                context!!.getResources().openRawResource(resourceId).use { instream: InputStream ->
                    val data = ByteArray(instream.available())
                    instream.read(data)
                    rawResourceData = data
                }
            } catch (exception: Exception) {
                AppLog.logger.logException(exception, "Error reading file.")
                rawResourceData = null
            }

            // Any failure leaves the data null, so the method returns null; otherwise the bytes
            // are decoded as UTF-8.
            return rawResourceData?.let { String(it) }
        }

        @JvmStatic
        fun withAlpha(alpha: Float, color: Int): Int {
            // Alpha runs from 0 to 1 and is scaled to 0 to 255 with truncation, so 0.5 gives 127.
            // The color's own alpha is discarded.
            val alphaApplied = (255 * alpha).toInt()
            return Color.argb(alphaApplied, Color.red(color), Color.green(color), Color.blue(color))
        }

        /**
         * Rotates the view the shorter way from the start angle to the final angle.
         */
        @JvmStatic
        fun animateRotation(imageView: ImageView, startAngleDegrees: Float, finalAngleDegrees: Float) {
            var startAngleDegrees = startAngleDegrees
            var finalAngleDegrees = finalAngleDegrees
            // For example, start 350 and final 10 give diff -340; the smaller angle is the final
            // one, so final becomes 370 and the view turns +20. With start 10 and final 350, start
            // becomes 370 and the turn is -20.
            val minDegrees = Math.min(finalAngleDegrees, startAngleDegrees)
            val diff = finalAngleDegrees - startAngleDegrees
            if (Math.abs(diff) > 180) {
                // Adding 360 to the smaller angle makes the pair differ by less than 180, so the
                // relative turn goes the short way. Both branches animate over 500 ms.
                if (minDegrees == startAngleDegrees) startAngleDegrees += 360f else finalAngleDegrees += 360f
                imageView.animate()
                    .rotationBy(finalAngleDegrees - startAngleDegrees)
                    .setDuration(500)
            } else {
                imageView.animate()
                    .rotationBy(diff)
                    .setDuration(500)
            }
        }
    }

    /**
     * The companion helpers never call this; what counts as a match is left entirely to
     * subclasses.
     */
    abstract fun matches(first: Any?, second: Any?): Boolean

    /**
     * Subclasses receive the target together with an azimuth and pitch in whatever units the
     * caller supplies; nothing here constrains them.
     */
    abstract fun handleGesture(target: GestureTarget, azmiuth: Float, pitch: Float)
}
