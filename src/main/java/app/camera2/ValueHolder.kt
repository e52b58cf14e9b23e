/*
 * Implements a wide set of callback, factory and provider interfaces, using an integer `kind` plus
 * one untyped `mObjects` slot that each method casts to what it needs. The behaviours include a
 * capped buffer pool, posting network responses to a handler executor and reacting to camera
 * configuration results. It also queries a content provider, builds the scheduler configuration,
 * constructs empty EnumSets from generic types and formats name=value parameters. Constructors
 * decide both the kind and the held object. Methods that share an object, such as obtainBuffer and
 * releaseBuffer on the kind 17 deque, only work together on an instance built for that object.
 */
package app.camera2

import accessibility.ViewCommand
import android.content.ClipDescription
import android.content.ContentProviderClient
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.TotalCaptureResult
import android.hardware.camera2.params.DynamicRangeProfiles
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.RemoteException
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import camera2.CameraController
import camera2.ZoomSupport
import camerabase.CameraStateError
import core.Checks
import cameraconfig.RequestOptionsBuilder
import cameracore.CaptureSessionConfig
import app.tasks.DeferrableSurface
import app.tasks.QuirkList
import cameracore.SessionErrorListener
import app.tasks.SurfaceClosedException
import cameracompat.CameraInfoProvider
import camerainfo.HandlerExecutor
import camerainfo.SessionCompat
import clock.Clocks
import com.cyvotia.core.R
import com.cyvotia.inapp.views.FixedAspectRatioFrameLayout
import com.dalbelix.kdex.fragment.MeasurementsFragment
import ui.DialogCallback
import dynamicrange.ApiDynamicRanges
import dynamicrange.DynamicRangeDefaults
import engine.EngineTask
import engine.ResourceReleaseListener
import engine.TaskListener
import commands.CommandFactory
import fonts.ContentQuery
import futures.ResultCallback
import holders.JobFactoryArgs
import inapp.InAppDisplayListener
import inappui.InAppViewHolder
import javax.inject.Provider
import inputcontent.InputContentApi25
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.EnumSet
import java.util.Enumeration
import java.util.HashMap
import java.util.HashSet
import java.util.Hashtable
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException
import jobexec.JobExecutor
import com.google.gson.JsonIOException
import loaders.Loader
import loaders.LoaderFactory
import loaders.MultiLoaderFactory
import loaders.UriFetcherFactory
import loaders.UriLoader
import loading.ObjectFactory
import logging.CameraLog
import menu.MenuCallback
import androidx.appcompat.view.menu.MenuBuilder
import pager.PagerAccessibility
import pool.PooledBuffer
import pools.ObjectPool
import providers.ValueProvider
import quirks.RangeQuirk
import app.quirks.SessionQuirk
import reflect.InstanceConstructor
import com.android.volley.Request
import com.android.volley.Response
import runnables.PendingTask
import scheduling.ConfigValue
import scheduling.SchedulerConfig
import scheduling.SchedulingFlag
import storage.StorageFactory
import app.nativelib.TaskRunner
import measurement.TimeSource
import transport.EventPriority
import app.navigation.MeasurementsButtonListener
import widget.PageCallback
import widget.ToggleCallback

open class ValueHolder : ToggleCallback, MenuCallback, Provider<Any>, ViewCommand, PageCallback, ContentQuery,
        ObjectFactory, DialogCallback, InstanceConstructor, ResultCallback, ZoomSupport, LoaderFactory,
        UriFetcherFactory, InAppDisplayListener {
    /**
     * Fixed at construction. toString switches on it, and the specialised constructors set it to
     * 5, 6, 8, 18 or 21.
     */
    @JvmField
    val kind: Int

    /**
     * The single object each method casts to its own expected type. Calling a method whose cast
     * does not match what the constructor stored fails.
     */
    @JvmField
    var mObjects: Any? = null

    /**
     * Kind 17 starts an empty buffer pool. Any other kind holds the default clock, which can later
     * be read back through a ValueProvider-style path.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            17 -> mObjects = ArrayDeque<PooledBuffer>()
            else -> {
                val clock: TimeSource = Clocks.DEFAULT
                mObjects = clock
            }
        }
    }

    /**
     * Locks on the deque itself, the same lock obtainBuffer uses. The pool is capped at 10, so
     * once 10 buffers are waiting, any further released buffer is dropped and left to the garbage
     * collector.
     */
    @Suppress("UNCHECKED_CAST")
    fun releaseBuffer(buffer: PooledBuffer) {
        synchronized(mObjects as ArrayDeque<PooledBuffer>) {
            if ((mObjects as ArrayDeque<PooledBuffer>).size < 10) {
                (mObjects as ArrayDeque<PooledBuffer>).offer(buffer)
            }
        }
    }

    /**
     * The request is marked delivered and tagged before the task is queued on the held
     * HandlerExecutor. That marking happens on the caller's thread, ahead of the response and
     * completion running on the handler's thread.
     */
    fun postResponse(request: Request<*>, response: Response<*>, completion: Runnable) {
        request.markDelivered()
        request.addMarker("post-response")
        val task = TaskRunner(request, response, completion, 12)
        (mObjects as HandlerExecutor).execute(task)
    }

    /**
     * Moves the controller to state 5 only when its capture session reports state 2 and its own
     * internal state is 4. In every other combination the state is left unchanged.
     */
    override fun onSuccess(o1: Any?) {
        val controller = mObjects as CameraController
        if (controller.captureSession.state == 2 && controller.internalState == 4) {
            (mObjects as CameraController).setState(5)
        }
    }

    /**
     * Each view may be missing, so each one is hidden only when present.
     */
    override fun hideViews() {
        val holder = mObjects as InAppViewHolder
        val image: ImageView? = holder.imageView
        if (image != null) {
            image.visibility = View.GONE
        }
        val overlay: View? = holder.overlayView
        if (overlay != null) {
            overlay.visibility = View.GONE
        }
    }

    override fun onCaptureCompleted(result: TotalCaptureResult) {}

    /**
     * An unstable provider client can be null when the constructor could not acquire it, and
     * release is then skipped.
     */
    override fun close() {
        val client = mObjects as ContentProviderClient?
        if (client != null) {
            client.release()
        }
    }

    /**
     * The target page comes from the view passed in, but the move is made on the held pager. For
     * example, a current item of 3 moves to page 2 with animation. The move is skipped if user
     * input is disabled, and the method reports true either way.
     */
    override fun perform(view: View): Boolean {
        val item = (view as ViewPager2).currentItem - 1
        val pager = (mObjects as PagerAccessibility).pager as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(item, true)
        }
        return true
    }

    /**
     * Sends the fixed selection "query = ?", with selectionArgs supplying its value. A missing
     * client gives null without querying, and a RemoteException is logged and also turns into
     * null.
     */
    override fun query(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor? {
        val client = mObjects as ContentProviderClient? ?: return null
        return try {
            client.query(uri, projection, "query = ?", selectionArgs, null, null)
        } catch (e: RemoteException) {
            Log.w("FontsProvider", "Unable to query the content provider", e)
            null
        }
    }

    override fun onScrollStateChanged(state: Int) {}

    /**
     * Same fetcher as the other holder's buildFetcher, but with the constant 0. createLoader's
     * UriLoader(this) calls back into this method.
     */
    override fun buildFetcher(uri: Uri): com.bumptech.glide.load.data.e_2 {
        return com.bumptech.glide.load.data.a_2(mObjects as ContentResolver, uri, 0)
    }

    /**
     * Builds the scheduler configuration from a clock read through the held ValueProvider. DEFAULT
     * gets ConfigValue(30000, 86400000), HIGHEST gets (1000, 86400000), and VERY_LOW gets
     * (86400000, 86400000) restricted to the DEVICE_IDLE flag. The first two have no flags.
     */
    override fun get(): Any {
        val clock = (mObjects as ValueProvider).get() as TimeSource?
        val configs = HashMap<EventPriority, ConfigValue>()
        val defaultPriority = EventPriority.DEFAULT
        val defaultFlags: Set<SchedulingFlag>? = Collections.emptySet()
        if (defaultFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[defaultPriority] = ConfigValue(30000L, 86400000L, defaultFlags)
        val highestPriority = EventPriority.HIGHEST
        val highestFlags: Set<SchedulingFlag>? = Collections.emptySet()
        if (highestFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[highestPriority] = ConfigValue(1000L, 86400000L, highestFlags)
        val lowPriority = EventPriority.VERY_LOW
        if ((Collections.emptySet<SchedulingFlag>() as Set<SchedulingFlag>?) == null) {
            throw NullPointerException("Null flags")
        }
        val idleFlags: Array<SchedulingFlag> = arrayOf(SchedulingFlag.DEVICE_IDLE)
        // An unmodifiable set that contains only DEVICE_IDLE.
        val lowFlags: Set<SchedulingFlag>? = Collections.unmodifiableSet(HashSet(Arrays.asList(*idleFlags)))
        if (lowFlags == null) {
            throw NullPointerException("Null flags")
        }
        configs[lowPriority] = ConfigValue(86400000L, 86400000L, lowFlags)
        if (clock == null) {
            throw NullPointerException("missing required property: clock")
        }
        // Counts configured keys against all EventPriority values. Any priority beyond the three
        // configured above makes this throw instead of returning a partial config.
        if (configs.keys.size < EventPriority.values().size) {
            throw IllegalStateException("Not all priorities have been configured")
        }
        HashMap<Any, Any>()
        return SchedulerConfig(clock, configs)
    }

    override fun addRequestOptions(builder: RequestOptionsBuilder) {}

    @Suppress("UNCHECKED_CAST")
    override fun onFailure(e1: Throwable) {
        // A closed surface is traced to the first attached session config that uses it. Only that
        // config's first error listener is posted, on the main executor, and the method then
        // returns without touching camera state.
        val isSurfaceClosed = e1 is SurfaceClosedException
        var sessionConfig: CaptureSessionConfig? = null
        if (isSurfaceClosed) {
            val controller = mObjects as CameraController
            val surface: DeferrableSurface = (e1 as SurfaceClosedException).surface
            for (candidate in controller.useCaseAttachState.getAttachedSessionConfigs() as Collection<CaptureSessionConfig>) {
                if (candidate.getSurfaces().contains(surface)) {
                    sessionConfig = candidate
                    break
                }
            }
            if (sessionConfig != null) {
                val owner = mObjects as CameraController
                val executor = CommandFactory.mainExecutor()
                val listeners: List<*> = sessionConfig.errorListeners
                if (!listeners.isEmpty()) {
                    val listener = listeners[0] as SessionErrorListener
                    owner.debugLog("Posting surface closed", Throwable())
                    executor.execute(PendingTask(listener, sessionConfig))
                }
            }
            return
        }
        // Cancellation is only logged and changes no state.
        if (e1 is CancellationException) {
            (mObjects as CameraController).debugLog("Unable to configure camera cancelled", null)
            return
        }
        // Only when the internal state is 4 is the controller moved into an error state that wraps
        // this throwable. The access and timeout checks below only add logging, and other
        // exception types get no log line.
        if ((mObjects as CameraController).internalState == 4) {
            (mObjects as CameraController).updateState(4, CameraStateError(4, e1), true)
        }
        if (e1 is CameraAccessException) {
            (mObjects as CameraController).debugLog("Unable to configure camera due to " + e1.message, null)
        } else if (e1 is TimeoutException) {
            CameraLog.error(
                    "Camera2CameraImpl",
                    "Unable to configure camera " + (mObjects as CameraController).cameraInfo.cameraId + ", timeout!"
            )
        }
    }

    /**
     * Always builds a UriLoader backed by this holder's buildFetcher, ignoring the factory
     * argument.
     */
    override fun createLoader(factory: MultiLoaderFactory): Loader {
        return UriLoader(this)
    }

    /**
     * Unpacks the executors, listeners and pool from the held arguments. EngineTask takes the four
     * executors first, in the order disk cache, source, unlimited, animation, followed by the two
     * listeners and the pool.
     */
    override fun createFactory(): Any {
        val args = mObjects as JobFactoryArgs
        val diskCacheExecutor = args.diskCacheExecutor as JobExecutor
        val jobListener = args.jobListener as TaskListener
        val resourceListener = args.resourceListener as ResourceReleaseListener
        val sourceExecutor = args.sourceExecutor as JobExecutor
        val unlimitedExecutor = args.unlimitedExecutor as JobExecutor
        val animationExecutor = args.animationExecutor as JobExecutor
        val pool = args.pool as ObjectPool
        return EngineTask(diskCacheExecutor, sourceExecutor, unlimitedExecutor, animationExecutor, jobListener,
                resourceListener, pool)
    }

    /**
     * A missing characteristic gives 1.0, and a reported value below 1.0 is raised to 1.0. For
     * example, 0.5 returns 1.0 and 4.0 returns 4.0, so the maximum never falls below getMinZoom.
     */
    override fun getMaxZoom(): Float {
        val zoom = (mObjects as CameraInfoProvider).get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM) as Float?
        if (zoom == null) {
            return 1.0f
        }
        return if (zoom < 1.0f) {
            1.0f
        } else zoom
    }

    /**
     * The frame's aspect ratio is reset from the width and height integer resources before the
     * image and overlay are made visible. Each view is touched only if present.
     */
    override fun showViews() {
        val holder = mObjects as InAppViewHolder
        val frame: FixedAspectRatioFrameLayout? = holder.frameLayout
        if (frame != null) {
            frame.mAspectRatioWidth = frame.resources.getInteger(R.integer.inapp_width_ratio)
            frame.mAspectRatioHeight = frame.resources.getInteger(R.integer.inapp_height_ratio)
        }
        val image: ImageView? = holder.imageView
        if (image != null) {
            image.visibility = View.VISIBLE
        }
        val overlay: View? = holder.overlayView
        if (overlay != null) {
            overlay.visibility = View.VISIBLE
        }
    }

    override fun onPageSelected(position: Int) {}

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    override fun getMinZoom(): Float {
        return 1.0f
    }

    /**
     * If the overflow is already showing, the panel is closed. Otherwise the window callback first
     * prepares the options panel, and the menu is opened only if that preparation returns true.
     */
    override fun openMenu(menu: MenuBuilder) {
        val host = mObjects as ToolbarMenuHost
        val overflowShowing = host.toolbar.toolbarView.isOverflowMenuShowing()
        val windowCallback: Window.Callback = host.windowCallback
        // 108 is the feature id of the support action bar
        if (overflowShowing) {
            windowCallback.onPanelClosed(108, menu)
        } else if (windowCallback.onPreparePanel(Window.FEATURE_OPTIONS_PANEL, null, menu)) {
            windowCallback.onMenuOpened(108, menu)
        }
    }

    /**
     * Same checks as the EnumMap construction in ContextHolder. For example, EnumSet<Color> gives
     * an empty set of Color, while a raw type or a non-class element type throws JsonIOException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun construct(): Any {
        val type = mObjects as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        // The enum bound is erased at runtime; any enum type satisfies it here.
        return EnumSet.noneOf(elementType as Class<Thread.State>)
    }

    /**
     * The current recording is stopped before the selected tab's screen opens.
     */
    override fun onPositive() {
        val listener = mObjects as MeasurementsButtonListener
        listener.fragment.stopRecording()
        MeasurementsFragment.navigateToSelectedTab(listener.fragment)
    }

    override fun onScaleChanged(position: Int, offset: Float) {}

    override fun toString(): String {
        when (kind) {
            10 -> {
                // Formats the parameters as "; name=value", quoting values that are not plain tokens.
                val buffer = StringBuffer()
                val parameters = mObjects as Hashtable<*, *>
                // Each parameter starts with a rough guess of 16 characters. Output order follows
                // the Hashtable's key enumeration, not insertion order.
                buffer.ensureCapacity(parameters.size * 16)
                val names: Enumeration<*> = parameters.keys()
                while (names.hasMoreElements()) {
                    val name = names.nextElement() as String
                    buffer.append("; ")
                    buffer.append(name)
                    buffer.append('=')
                    var value = parameters[name] as String
                    val length = value.length
                    var index = 0
                    var position = 0
                    var needsQuoting = false
                    // The scan stops at the first character that isTokenChar rejects. For example,
                    // "utf-8" stays bare, while "a b" needs quoting because of the space.
                    while (position < length && !needsQuoting) {
                        needsQuoting = !isTokenChar(value[position])
                        position++
                    }
                    if (needsQuoting) {
                        val quoted = StringBuffer()
                        quoted.ensureCapacity((length * 1.5).toInt())
                        quoted.append('"')
                        while (index < length) {
                            val ch = value[index]
                            // Backslashes and double quotes are escaped inside the quotes. For
                            // example, a"b becomes "a\"b" and the entry is appended as ;
                            // name="a\"b".
                            if (ch == '\\' || ch == '"') {
                                quoted.append('\\')
                            }
                            quoted.append(ch)
                            index++
                        }
                        value = quoted.append('"').toString()
                    }
                    buffer.append(value)
                }
                return buffer.toString()
            }
            else -> return super.toString()
        }
    }

    override fun onHidden() {}

    /**
     * The warning flag is cleared first so it is not shown again; apply() writes it
     * asynchronously. The recording then stops before the selected tab's screen opens, as in onPositive.
     */
    override fun onNeutral() {
        val listener = mObjects as MeasurementsButtonListener
        listener.fragment.deviceManager.preferences.sharedPreferences.edit()
                .putBoolean("session_in_progress_display_warning", false).apply()
        val fragment: MeasurementsFragment = listener.fragment
        fragment.stopRecording()
        MeasurementsFragment.navigateToSelectedTab(fragment)
    }

    override fun onNegative() {}

    /**
     * Reuses a pooled buffer when one is waiting and otherwise allocates a new one. The deque must
     * come from the kind 17 constructor.
     */
    fun obtainBuffer(): PooledBuffer {
        val buffer = synchronized(mObjects as ArrayDeque<*>) {
            (mObjects as ArrayDeque<*>).poll() as PooledBuffer?
        }
        return buffer ?: PooledBuffer()
    }

    /**
     * mObjects stays null, so only methods that never read it can be used.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 23 holds the session quirk, or null when it is absent. Other kinds hold the range
     * quirk's value, or null when that quirk is missing.
     */
    constructor(quirks: QuirkList, kind: Int) {
        this.kind = kind
        when (kind) {
            23 -> mObjects = quirks.get(SessionQuirk::class.java) as SessionQuirk?
            else -> {
                val quirk = quirks.get(RangeQuirk::class.java) as RangeQuirk?
                mObjects = quirk?.value
            }
        }
    }

    constructor(context: Context) {
        kind = 5
        mObjects = StorageFactory.create(context)
    }

    /**
     * The client comes from an unstable provider acquisition and can be null. close and query both
     * check for that.
     */
    constructor(context: Context, uri: Uri) {
        kind = 8
        mObjects = context.contentResolver.acquireUnstableContentProviderClient(uri)
    }

    /**
     * On API 28 and above the session is wrapped in SessionCompat. Older releases keep the
     * handler, wrapped as an executor, together with the session.
     */
    constructor(session: CameraCaptureSession, handler: Handler) {
        kind = 18
        if (Build.VERSION.SDK_INT >= 28) {
            mObjects = SessionCompat(session, null)
        } else {
            mObjects = com.google.android.gms.internal.measurement.x_2(session, HandlerExecutor(handler))
        }
    }

    /**
     * API 25 and above use InputContentApi25; older releases store the same three values in a
     * different holder.
     */
    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
        kind = 21
        mObjects = if (Build.VERSION.SDK_INT >= 25) InputContentApi25(contentUri, description, linkUri)
        else io.realm.internal.b_2(contentUri, description, linkUri, 10)
    }

    /**
     * Kind 6 holds the executor that postResponse hands its task to.
     */
    constructor(handler: Handler) {
        kind = 6
        mObjects = HandlerExecutor(handler)
    }

    constructor(objects: Any?, kind: Int) {
        this.kind = kind
        mObjects = objects
    }

    companion object {
        @JvmStatic
        fun skipWhitespace(start: Int, text: String): Int {
            var index = start
            val length = text.length
            while (index < length && Character.isWhitespace(text[index])) {
                index++
            }
            return index
        }

        @JvmStatic
        fun fromCameraCharacteristics(characteristics: CameraInfoProvider): ValueHolder {
            val sdk = Build.VERSION.SDK_INT
            var holder: ValueHolder? = null
            if (sdk >= 33) {
                val profiles = characteristics.get(
                        CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES) as DynamicRangeProfiles?
                if (profiles != null) {
                    Checks.checkState(
                            "DynamicRangeProfiles can only be converted to DynamicRangesCompat on API 33 or higher.",
                            sdk >= 33)
                    holder = ValueHolder(ApiDynamicRanges(profiles), 19)
                }
            }
            return holder ?: DynamicRangeDefaults.DEFAULT
        }

        @JvmStatic
        fun isTokenChar(c: Char): Boolean {
            return c > ' ' && c < '\u007f' && "()<>@,;:/[]?=\\\"".indexOf(c) < 0
        }
    }
}
