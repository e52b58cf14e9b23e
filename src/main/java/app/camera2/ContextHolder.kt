/*
 * Routes many unrelated callback, factory and provider interfaces through one class. An integer
 * `kind` chosen at construction selects the behaviour, and a single untyped `mObjects` slot holds
 * whatever object that behaviour works on. Constructors fill the slot, and each method casts it to
 * the type its path expects. A method only works on an instance built with a matching kind and
 * object, so a mismatch ends in a failed cast. Methods that switch on `kind` pick their branch
 * from that same fixed value.
 */
package app.camera2

import app.analytics.AnalyticsTracker
import android.app.Activity
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.ContentInfo
import android.view.View
import android.view.Window
import androidx.core.splashscreen.R
import camera2.ProcessingSession
import camerabase.SimpleCallback
import com.dalbelix.kdex.fragment.DeviceSettingsFragment
import com.dalbelix.kdex.fragment.MeasurementsFragment
import com.dalbelix.kdex.fragment.networkconfig.NetworkSettingsFragment
import content.ContentBuilder
import content.ContentInfoWrapper
import contentinfo.ContentInfoHelper
import app.deferred.DeferredProvider
import ui.DialogCallback
import futures.ResultCallback
import javax.inject.Provider
import java.io.InputStream
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.Collections
import java.util.EnumMap
import loaders.AssetFetcherFactory
import loaders.Loader
import loaders.LoaderCache
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.ResourceLoader
import loaders.UriFetcherFactory
import loaders.UriLoader
import logging.CameraLog
import androidx.appcompat.view.menu.MenuBuilder
import menu.PresenterCallback
import platformcontent.PlatformContent
import providers.ValueProvider
import app.compat.DeviceQuirks
import quirks.ExtraQuirk
import quirks.PreviewQuirk
import reflect.InstanceConstructor
import reflect.UnsafeInstances
import runnables.PendingTask
import sessionevents.EventTransformer
import sessions.SessionEvent
import app.connection.ConnectionState
import transport.EventPriority
import transport.EncodingName
import transport.Event
import transport.TransportSource
import transportimpl.TransportFactoryImpl
import app.navigation.DeviceSettingsClickListener2
import app.navigation.MeasurementsButtonListener
import urlloaders.WrappingLoader
import widget.OverflowCallback

open class ContextHolder : PresenterCallback, Provider<Any>, OverflowCallback, ContentBuilder, DialogCallback,
        InstanceConstructor, ResultCallback, LoaderFactory, AssetFetcherFactory, UriFetcherFactory {
    /**
     * Fixed at construction and never reassigned. It selects the branch in createLoader,
     * construct, onPositive, onNeutral and onNegative, and the single-purpose constructors set it
     * to 9, 10 or 18.
     */
    @JvmField
    val kind: Int

    /**
     * The one object every method works on. Each method casts it to the type its own path needs,
     * so its runtime type must match the kind the instance was built for.
     */
    @JvmField
    var mObjects: Any? = null

    /**
     * Kind 24 nests a new ContextHolder(21), which falls into the else branch and holds
     * LoaderCache(500L). Kinds 25 and 26 hold a device quirk. Every other kind gets its own
     * LoaderCache(500L).
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> mObjects = ContextHolder(21)
            25 -> mObjects = DeviceQuirks.quirks.get(PreviewQuirk::class.java) as PreviewQuirk?
            26 -> {
                // The quirk list may not contain this quirk, in which case mObjects stays null.
                val quirk = DeviceQuirks.quirks.get(ExtraQuirk::class.java) as ExtraQuirk?
                mObjects = quirk
            }
            else -> mObjects = LoaderCache(500L)
        }
    }

    private fun idleHook() {}

    private fun pauseHook() {}

    private fun resumeHook() {}

    private fun stopHook() {}

    override fun onSuccess(o1: Any?) {}

    /**
     * Delegates to the held DelegateImpl to close the action menu; allMenusAreClosing is not
     * consulted.
     */
    override fun onPreparePanelAction(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        (mObjects as DelegateImpl).closeActionMenu(menu)
    }

    /**
     * Returns the shared immutable empty set, so callers cannot add to it.
     */
    fun contrastingEmpty(): Set<Any> {
        return Collections.emptySet()
    }

    /**
     * Wraps the platform ContentInfo built from the builder stored by the ClipData constructor
     * (kind 10). applyExtras, setLinkUri and setFlags change that same builder, so they only
     * affect the result if called before build.
     */
    override fun build(): ContentInfoWrapper {
        return ContentInfoWrapper(PlatformContent((mObjects as ContentInfo.Builder).build()))
    }

    override fun applyExtras(extras: Bundle?) {
        ContentInfoHelper.setExtras(mObjects as ContentInfo.Builder, extras)
    }

    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoHelper.setLinkUri(mObjects as ContentInfo.Builder, linkUri)
    }

    /**
     * Passes the held ContentResolver and the uri through with the constant 1. This is the fetcher
     * factory that UriLoader(this) in createLoader's kind 23 branch calls back into.
     */
    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(mObjects as ContentResolver, uri, 1)
    }

    /**
     * Takes a Context from the held ValueProvider and returns its package name. A null name is
     * rejected with a NullPointerException instead of being returned.
     */
    override fun get(): Any {
        val packageName: String? = ((mObjects as ValueProvider).get() as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    override fun setFlags(flags: Int) {
        ContentInfoHelper.setFlags(mObjects as ContentInfo.Builder, flags)
    }

    /**
     * Logs the failed open first, then closes the held session and only afterwards releases it.
     */
    override fun onFailure(e: Throwable) {
        CameraLog.error("ProcessingCaptureSession", "open session failed ", e)
        val session = mObjects as ProcessingSession
        session.close()
        session.release()
    }

    /**
     * For kind 20, the resource loader gets this holder as its asset fetcher factory, which leads
     * back to buildAssetFetcher. Kind 22 asks the factory for a Uri-to-InputStream loader and
     * wraps it with the held Resources. Kind 23 uses this holder's buildFetcher. Any other kind
     * wraps the nested holder, as created for kind 24.
     */
    override fun createLoader(factory: MultiLoaderFactory): Loader {
        when (kind) {
            20 -> {
                val manager = mObjects as AssetManager
                return ResourceLoader(0, manager, this)
            }
            22 -> {
                val uriLoader = factory.build(Uri::class.java, InputStream::class.java)
                val resources = mObjects as Resources
                return ResourceLoader(resources, uriLoader)
            }
            23 -> return UriLoader(this)
            else -> return WrappingLoader(mObjects as ContextHolder)
        }
    }

    /**
     * Forwards the open to the window callback only when one is set. It reports true whether or
     * not a callback existed.
     */
    override fun onMenuOpen(menu: MenuBuilder): Boolean {
        val windowCallback: Window.Callback? = (mObjects as DelegateImpl).window.callback
        if (windowCallback != null) {
            // 108 is the feature id of the support action bar
            windowCallback.onMenuOpened(108, menu)
        }
        return true
    }

    /**
     * Does not read mObjects, so it works on an instance of any kind.
     */
    override fun buildAssetFetcher(manager: AssetManager, path: String): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.j_2(manager, path, 0)
    }

    /**
     * Resolves several splash attributes into one shared TypedValue, and each lookup overwrites
     * the previous result. The animated-icon drawable is loaded but not kept. The same TypedValue
     * is then handed to applyPostSplashTheme, which overwrites it again.
     */
    fun applySplashTheme() {
        val value = TypedValue()
        val theme = (mObjects as Activity).theme
        theme.resolveAttribute(R.attr.windowSplashScreenBackground, value, true)
        if (theme.resolveAttribute(R.attr.windowSplashScreenAnimatedIcon, value, true)) {
            theme.getDrawable(value.resourceId)
        }
        theme.resolveAttribute(R.attr.splashScreenIconSize, value, true)
        applyPostSplashTheme(theme, value)
    }

    /**
     * Fetches the transport source lazily from the held DeferredProvider. It then asks for a
     * JSON-encoded transport whose transformer is an EventTransformer bound to this holder, and
     * schedules the session event at DEFAULT priority.
     */
    fun submitSession(event: SessionEvent) {
        val source = (mObjects as DeferredProvider<*>).get() as TransportSource
        val encoding = EncodingName("json")
        val transformer = EventTransformer(this, 1)
        (source as TransportFactoryImpl).getTransport("FIREBASE_APPQUALITY_SESSION", encoding, transformer)
                .schedule(Event(event, EventPriority.DEFAULT, null), SimpleCallback(22))
    }

    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        when (kind) {
            14 -> {
                // Kind 14 holds a Class and allocates an instance of it without calling a
                // constructor. Any failure is rethrown as a RuntimeException that names the type.
                val type = mObjects as Class<*>
                try {
                    return UnsafeInstances.DEFAULT.newInstance(type)
                } catch (e: Exception) {
                    throw RuntimeException("Unable to create instance of " + type
                            + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.",
                            e)
                }
            }
            else -> {
                // Other kinds hold a generic Type that must be parameterized, with a concrete
                // class as its first argument. For example, EnumMap<Color, String> yields an empty
                // map keyed by Color, while a raw EnumMap or a wildcard key throws
                // JsonIOException.
                val type = mObjects as Type
                if (type !is ParameterizedType) {
                    throw com.google.gson.JsonIOException("Invalid EnumMap type: " + type.toString())
                }
                val keyType = type.actualTypeArguments[0]
                if (keyType !is Class<*>) {
                    throw com.google.gson.JsonIOException("Invalid EnumMap type: " + type.toString())
                }
                // The enum bound is erased at runtime; any enum type satisfies it here.
                return EnumMap<Thread.State, Any>(keyType as Class<Thread.State>)
            }
        }
    }

    /**
     * Kind 12 handles device settings, kind 13 a running measurement, and any other kind confirms
     * network settings on the held fragment.
     */
    override fun onPositive() {
        when (kind) {
            12 -> {
                val listener = mObjects as DeviceSettingsClickListener2
                val fragment: DeviceSettingsFragment = listener.fragment
                // The view model is switched to DISCONNECTING before the device is told to
                // disconnect. The userDisconnected flag is set only after that call, and the
                // analytics event is logged last.
                fragment.viewModel.connectionState.j(ConnectionState.DISCONNECTING)
                fragment.device.disconnect()
                fragment.device.userDisconnected = true
                AnalyticsTracker.getInstance(fragment.context).logSimpleEvent("device_settings_disconnect_clicked")
                return
            }
            13 -> {
                val listener = mObjects as MeasurementsButtonListener
                // Recording is stopped before navigating away to the device detail screen.
                listener.fragment.stopRecording()
                MeasurementsFragment.navigateToDeviceDetail(listener.fragment)
                return
            }
            else -> {
                (mObjects as NetworkSettingsFragment).onConfirmSettings()
                return
            }
        }
    }

    /**
     * A resolved resource id of 0 means no theme is set, so the activity theme is only replaced
     * for a nonzero id.
     */
    fun applyPostSplashTheme(theme: Resources.Theme, value: TypedValue) {
        if (theme.resolveAttribute(R.attr.postSplashScreenTheme, value, true)) {
            val resourceId = value.resourceId
            if (resourceId != 0) {
                (mObjects as Activity).setTheme(resourceId)
            }
        }
    }

    /**
     * A null view returns at once. A view that is in edit mode or is a text editor requests focus
     * itself. Any other view uses whatever the root currently has focused, falling back to the
     * content view. The task is posted only if the chosen view has window focus.
     */
    fun requestFocusOnView() {
        val view = mObjects as View? ?: return
        var focused: View?
        if (!view.isInEditMode && !view.onCheckIsTextEditor()) {
            focused = view.rootView.findFocus()
        } else {
            view.requestFocus()
            focused = view
        }
        if (focused == null) {
            focused = view.rootView.findViewById(android.R.id.content)
        }
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(PendingTask(focused, 3))
        }
    }

    override fun onNeutral() {
        when (kind) {
            12 -> {}
            // Kind 13 clears the warning flag, then stops the recording and opens the device's details.
            // Kind 12 does nothing here.
            13 -> {
                val listener = mObjects as MeasurementsButtonListener
                // apply() queues the preference write asynchronously, so the recording stops and
                // navigation starts without waiting for the write.
                listener.fragment.deviceManager.preferences.sharedPreferences.edit()
                        .putBoolean("session_in_progress_display_warning", false).apply()
                val fragment: MeasurementsFragment = listener.fragment
                fragment.stopRecording()
                MeasurementsFragment.navigateToDeviceDetail(fragment)
            }
            else -> return
        }
    }

    /**
     * Only kind 12 reacts, by making the fragment's root clickable again; every other kind ignores
     * the negative button.
     */
    override fun onNegative() {
        when (kind) {
            12 -> {
                (mObjects as DeviceSettingsClickListener2).fragment.binding.root.isClickable = true
                return
            }
            else -> return
        }
    }

    /**
     * Leaves mObjects null, so only paths that never read it can be used on this instance.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 9 holds the activity that applySplashTheme and applyPostSplashTheme cast mObjects to.
     */
    constructor(activity: Activity) {
        kind = 9
        mObjects = activity
    }

    /**
     * Kind 10 holds a ContentInfo builder, which build, applyExtras, setLinkUri and setFlags all
     * cast to.
     */
    constructor(data: ClipData, source: Int) {
        kind = 10
        mObjects = ContentInfoHelper.newBuilder(data, source)
    }

    constructor(context: Context) {
        kind = 18
        val wrapper = com.google.android.gms.internal.measurement.x_2(context, 21)
        mObjects = wrapper
    }

    /**
     * Stores the object unchecked. The caller must pair the kind with an object of the type that
     * kind's methods cast mObjects to.
     */
    constructor(objects: Any?, kind: Int) {
        this.kind = kind
        mObjects = objects
    }
}
