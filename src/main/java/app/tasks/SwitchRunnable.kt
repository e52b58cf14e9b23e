/*
 * Runs one of several unrelated jobs, chosen by the integer id. Each job casts the three untyped
 * arguments to the types that job expects. The jobs include swapping observers, building chart and
 * list data from stored readings, loading a record, starting emoji font loading, chaining tasks,
 * handling surface requests, finishing view transitions, binding a camera preview, and registering
 * or notifying camera session callbacks. Callers must pass arguments that match the cases their id
 * selects, because a mismatch fails with ClassCastException when run is called. The three fields
 * are the only state the cases share, and each run performs exactly one branch.
 */
package app.tasks

import android.graphics.Rect
import android.hardware.camera2.CameraCaptureSession
import android.util.ArrayMap
import android.util.DisplayMetrics
import android.util.Size
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.F0_2
import androidx.fragment.app.K0_2
import androidx.fragment.app.f_2
import androidx.fragment.app.o_2
import androidx.fragment.app.y0_2
import androidx.lifecycle.Observer
import tasks.ObservableTask
import tasks.PendingTask
import app.builders.CaptureBuilder
import app.callbacks.SessionCallbackWrapper
import app.callbacks.SessionCallbacks
import app.camera.ObservationTarget
import app.camera.RunSelector
import app.camera.SurfaceRequest
import app.capture.CameraChoice
import app.capture.PreviewBuilder
import app.camera.PreviewUseCase
import app.common.Utils
import app.emoji.EmojiFontLoader
import app.emoji.LoadCallback
import app.forwarding.ForwardingListener
import model.ListItem
import tasks.PreviewConfig
import app.loader.TimeFormatter
import androidx.emoji2.text.EmojiCompat
import app.logging.CameraLog
import app.model.realm.AccountRecord
import app.provider.CameraProviderHandle
import measurements.AlertList
import thermal.units.MeasurementUnits
import app.session.CameraSession
import app.sync.EntryDispatcher
import app.alerts2.AlertClickListener as ClickAction
import app.ui.actions.ReadingFilter
import app.viewmodel.LogListViewModel
import app.viewmodel.ReportViewModel
import com.dalbelix.kdex.fragment.TakePhotoFragment
import com.dalbelix.kdex.managers.LiveDataSource
import preview.SurfaceViewImplementation
import surface.SurfaceListener
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.TreeMap
import java.util.concurrent.Callable
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.ThreadPoolExecutor
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class SwitchRunnable(
    val t1: Any?,
    val t2: Any?,
    val t3: Any?,
    val id: Int
): Runnable {
    override fun run() {
        when (id) {
            0 -> {
                // replaces the previous observer on the live data with the new one
                val d: androidx.lifecycle.A_2<Any?> = (t1 as LiveDataSource).liveData as androidx.lifecycle.D_2<Any?>
                (t2 as Observer<Any?>?)?.let { d.i(it) }
                d.f(t3 as Observer<Any?>?)
            }
            1 -> {
                val b = t1 as ReportViewModel
                // Rows are only loaded while the field is null, so the first run loads them and
                // later runs reuse the cached list even if t2 or t3 differ; startEpoch is t2 in
                // seconds at offset zero.
                if (b.rows == null) {
                    val startEpoch = (t2 as LocalDateTime).toEpochSecond(ZoneOffset.ofHours(0))
                    val mode = t3 as String?
                    b.rows = com.bumptech.glide.d_2.q(b.realm4.b0(AccountRecord::class.java).apply {
                        i("deviceId", mode)
                        h("startTime", startEpoch)
                    }.l() as AccountRecord?)
                }

                // A TreeMap keeps entries ordered by timestamp, so the second loop walks readings
                // oldest first; a later row with an equal timestamp overwrites the earlier one.
                val map: MutableMap<LocalDateTime?, MeasurementUnits?> = TreeMap()
                val resList: MutableList<ListItem> = ArrayList()
                // The flag is cleared on every run and only set again if some matching reading is
                // a data reduction reading.
                b.isSyncing = false
                // Starting from the extremes lets the first value set both bounds; values 3.0 and
                // 7.5 end with min 3.0 and max 7.5.
                var min = Double.MAX_VALUE
                var max = -Double.MAX_VALUE
                for (i in b.rows as ArrayList<AlertList>) {
                    // Only the first reading in each row that passes ReadingFilter(b, 1) is used;
                    // rows with none are skipped.
                    val cd = i.readings.stream().filter(ReadingFilter(b, 1)).findFirst()
                    if (cd.isPresent) {
                        val cal = cd.get() as MeasurementUnits
                        // Data reduction readings are left out of the map and the bounds and only
                        // raise isSyncing.
                        if (!cal.isDataReduction) {
                            map[i.timestamp] = cal
                            if (cal.value < min) {
                                min = cal.value
                            }
                            if (cal.value > max) {
                                max = cal.value
                            }
                        } else {
                            b.isSyncing = true
                        }
                    }
                }

                val datums = ArrayList<Any>()
                val all = b.title
                for (set in map.entries) {
                    val epoch = set.key!!.toEpochSecond(ZoneOffset.ofHours(0))
                    // Zero means no baseline yet, so the oldest timestamp becomes it; with
                    // baseline 1000 and epoch 1060, s is 60. The baseline lives on b, so later
                    // runs keep measuring from it.
                    if (b.lastUpdate == 0L) {
                        b.lastUpdate = epoch
                    }
                    val s = epoch - b.lastUpdate

                    val cal = set.value!!
                    val mag = b.formatValue(cal, cal.value)
                    b.addDataPoint(datums, all, s, cal, mag, min, max)
                    // The time is rebuilt from whole epoch seconds at offset zero, so any
                    // sub-second part of the key is dropped.
                    val ti = LocalDateTime.ofEpochSecond(epoch, 0, ZoneOffset.ofHours(0))
                    resList.add(ListItem(0, all, mag, TimeFormatter.formatTime(ti), TimeFormatter.formatDate(ti.toLocalDate()), ti))
                }
                // datums is handed over even when empty, while the list below is sorted with
                // b.comparator and handed over only when it has items.
                b.dataLiveData.k(datums)
                if (!resList.isEmpty()) {
                    Collections.sort(resList, b.comparator)
                    b.rangeLiveData.k(resList)
                }
            }
            2 -> {
                val d = t1 as LogListViewModel
                val device = t2 as String?
                val instance = t3 as LocalDateTime
                val realm = d.realmInstance
                // The cast to a non-null AccountRecord means a missing record makes run throw
                // before measurement is stored.
                val measurement = realm.b0(AccountRecord::class.java).apply {
                    i("deviceId", device)
                    h("startTime", instance.toEpochSecond(ZoneOffset.ofHours(0)))
                }.m() as AccountRecord
                d.measurement = measurement
                val handler = d.handler2
                io.realm.m0.e(measurement, io.realm.J_2(handler))
            }
            3 -> {
                val fontRequest = t1 as EmojiFontLoader
                val ee = t2 as EmojiCompat.MetadataRepoLoaderCallback
                val es = t3 as ThreadPoolExecutor
                try {
                    // A null config becomes a RuntimeException, so it takes the same path as a
                    // failed load: the catch below reports it to ee.
                    val emojiCompatConfig = Utils.createEmojiConfig(fontRequest.context) ?:
                    throw RuntimeException("EmojiCompat font provider not available on this device.")

                    // The executor is set before load starts, so loading runs on es. The merged code
                    // set FontRequestMetadataLoader's private executor under its private lock;
                    // setLoadingExecutor sets the same executor.
                    emojiCompatConfig.setLoadingExecutor(es)

                    emojiCompatConfig.metadataLoader.load(LoadCallback(ee,
                        es
                    ))
                } catch (thro: Throwable) {
                    ee.onFailed(thro)
                    es.shutdown()
                }
            }
            // The chosen runnable runs on the current thread; the other one is never run.
            4 -> {
                (if ((t1 as RunSelector).primary) t2 as Runnable else t3 as Runnable).run()
            }
            5 -> {
                (t1 as EntryDispatcher).dispatch(
                    t2 as ObservationTarget?,
                    t3 as Map.Entry<*, *>?
                )
            }
            6 -> {
                val callable = t1 as Callable<*>
                val executor = t2 as Executor
                val source = t3 as PendingTask
                // A ClassCastException from a result that is not an ObservableTask is also an
                // Exception, so it reaches source as well.
                try {
                    (callable.call() as ObservableTask).addCompletionListener(executor, ForwardingListener(2, source))
                } catch (e: Exception) {
                    source.setException(e)
                }
            }
            7 -> {
                val surfaceobj = (t1 as SurfaceViewImplementation).surfaceCallback
                // Pending work is cancelled before the flag is read, so the new request is judged
                // against the current state.
                surfaceobj.cancelPending()
                val invalidate = surfaceobj.invalidatePending
                val mCurrentSurfaceRequest = t2 as SurfaceRequest
                // With an invalidation pending, the request is not installed; it is invalidated
                // and completed with null, and the flag is cleared so the next request goes
                // through.
                if (invalidate) {
                    surfaceobj.invalidatePending = false
                    mCurrentSurfaceRequest.invalidate()
                    mCurrentSurfaceRequest.completer.set(null)
                } else {
                    surfaceobj.request = mCurrentSurfaceRequest
                    surfaceobj.listener = t3 as SurfaceListener?
                    val size: Size = mCurrentSurfaceRequest.resolution
                    surfaceobj.targetSize = size
                    surfaceobj.surfaceProvided = false
                    // If no usable surface is ready, the holder is fixed to the requested
                    // resolution, such as 1920 by 1080, and completion waits for the new surface.
                    if (!surfaceobj.tryComplete()) {
                        CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.")
                        surfaceobj.owner.surfaceView.holder.setFixedSize(
                            size.width,
                            size.height
                        )
                    }
                }
            }
            8 -> {
                val group = t1 as ViewGroup
                val animationInfo = t3 as f_2
                // The view's transition in the group is ended before animationInfo is passed on.
                group.endViewTransition(t2 as View?)
                animationInfo.c.a.c(animationInfo)
            }
            9 -> {
                val controller = t3 as o_2
                val inFragment = (t1 as K0_2).c
                val outFragment = (t2 as K0_2).c
                val impl = y0_2.a
                if (controller.o) {
                    outFragment.getEnterTransitionCallback()
                } else {
                    inFragment.getEnterTransitionCallback()
                }
            }
            10 -> F0_2.j(t3 as Rect, t2 as View?)
            11 -> {
                val future: Future<*> = t2 as Future<*>
                val context = t1 as TakePhotoFragment
                try {
                    // get blocks until the future finishes; an ExecutionException or an interrupt
                    // skips the whole setup without binding anything.
                    val extensionsManager = future.get() as androidx.camera.extensions.d_2
                    val builder = PreviewBuilder(1)
                    val imageConfig: PreviewConfig = builder.build()
                    OptionsValidator.validate(imageConfig)
                    val capture = PreviewUseCase(imageConfig)
                    capture.executor = PreviewUseCase.DEFAULT_EXECUTOR
                    val selectorBuilder = CaptureBuilder(1)
                    val chbuilder = selectorBuilder.options
                    var selector = CameraChoice.DEFAULT
                    // When the extension is supported for the default camera, every bound use case
                    // is unbound first and the selector is replaced by the one returned for it.
                    val supported = extensionsManager.d(selector)
                    val cameraProvider = t3 as CameraProviderHandle
                    if (supported) {
                        // supported
                        cameraProvider.unbindAll()
                        selector = extensionsManager.a(selector)
                    }

                    // The display size in pixels becomes the output size, and the current display
                    // rotation is set as an option; the fragment must be attached, since
                    // activity!! throws otherwise.
                    val displayMetrics = DisplayMetrics()
                    context.activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
                    val screenSize = Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
                    val rotation = context.activity!!.windowManager.defaultDisplay.rotation
                    chbuilder.insertOption(OutputOptions.ROTATION, rotation)
                    chbuilder.insertOption(AspectOptions.ASPECT_RATIO, 0)
                    chbuilder.insertOption(OutputOptions.OUTPUT_SIZE, screenSize)
                    val imageSelector = selectorBuilder.build()
                    capture.setSurfaceProvider(context.binding.previewView.surfaceProvider)
                    // Binding to the view lifecycle owner ties the preview and the image selector
                    // to the fragment's view.
                    cameraProvider.bind(
                        context.viewLifecycleOwner,
                        selector,
                        imageSelector,
                        capture
                    )
                    // The button gets a ClickAction with id 12, holding the fragment and the built
                    // image selector.
                    context.binding.captureButton.setOnClickListener(
                        ClickAction(12, context, imageSelector)
                    )
                } catch (e: ExecutionException) {
                    // camera setup is skipped
                } catch (e2: InterruptedException) {
                    // camera setup is skipped
                }

            }
            12 -> {
                val registry = (t1 as CameraSession).callbackRegistry
                // Adding a callback that is already registered leaves the set unchanged, but put
                // replaces its executor; a null callback is stored like any other.
                val callbacks = registry.callbackSet as HashSet<Any?>
                val callback = t3 as CameraCaptureSession.StateCallback?
                callbacks.add(callback)
                (registry.executorMap as ArrayMap<Any?, Executor?>).put(callback, t2 as Executor?)
            }
            else -> {
                // Every id outside 0 to 12 lands here and treats the arguments as a wrapper, a
                // session and a surface.
                SessionCallbacks.notifySurfacePrepared(
                    (t1 as SessionCallbackWrapper).callback,
                    t2 as CameraCaptureSession?,
                    t3 as Surface?
                )
            }
        }

    }
}
