/*
 * Runs one of many small callback actions chosen by an integer kind, using two captured objects,
 * target and payload, whose types depend on that kind. The class implements many callback
 * interfaces, and each override switches on kind and casts target and payload to the types that
 * branch needs. The three fields are set once in the constructor and never change. A caller must
 * build an instance with a kind that matches the callback it will be used for, because a wrong
 * pairing fails at the casts with a ClassCastException.
 */
package app.sync

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.SystemClock
import android.os.Trace
import android.view.Surface
import app.alerts.ExtractorFunction
import app.batch.BatchTask
import app.callback2.EventBatcher
import app.callback2.EventDatabase
import app.callback2.EventMetadata
import app.callback2.EventRecord
import app.camera.CameraInitRunnable
import app.camera.CameraProviderFactory
import app.camera.CameraXConfigProvider
import app.camera.CaptureCallbackEvent
import app.camera.InitTransform
import app.camera.SurfaceRequest
import app.camera.lifecycle.CameraProviderHolder
import capture.CaptureSession
import app.capture.StillCaptureCallback
import commands.CommandFactory
import concurrent.AsyncCompleter
import concurrent.CompleterHandle
import app.core.DependencyKey
import app.core.SurfaceCallback
import app.data.realm.DataListBase
import events.DeviceHolder
import futures.FutureCombiner
import futures.ListenableFutureChain
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import pending.PendingResult
import app.futures.AsyncFunction
import app.futures.FailedFuture
import app.futures.FutureCallbackTask
import app.holder.ResolvedValue
import app.jobs.callbacks.FutureResultCallback
import app.listeners.ListenerEntry
import app.listeners.ListenerSource
import app.loader.TimeFormatter
import app.log.Logger2
import app.model.realm.AccountRecord
import app.model.realm.BlobRecord
import app.model.realm.CounterRecord
import app.model.realm.DeviceRecord
import app.model.realm.IdentifiedRecord
import app.model.realm.LinkRecord
import app.model.realm.ListHolderRecord
import app.model.realm.LocationRecord
import app.model.realm.MetricRecord
import app.model.realm.PreferenceRecord
import app.model.realm.ProfileRecord
import app.model.realm.TokenRecord
import app.navigation.HistoryFragment2
import app.navigation.LogHistoryFragment
import app.navigation.NumberPickerDialogFragment
import app.preview.TextureViewSurfaceProvider
import measurements.AlertList
import app.sessions.SessionInfo
import app.tasks.CameraCaptureHandler
import tasks.ImageReaderSource
import app.tasks.CaptureEventListener
import app.tasks.DeferrableSurface
import app.tasks.SurfaceClosedException
import components.TraceCallHolder
import app.tracing.TraceWrappedCall
import app.viewmodel.DataRangeViewModel
import app.viewmodel.MeasurementsViewModel
import app.viewmodel.PositionListViewModel
import app.viewmodel.UnitSettingsViewModel
import com.dalbelix.kdex.R
import com.google.android.gms.internal.measurement.L1_2
import com.dalbelix.kdex.activity.MainActivity
import com.dalbelix.kdex.fragment.humiditycal.AddCalRecordFragment
import com.dalbelix.kdex.managers.ManagerTask
import io.realm.M_2
import io.realm.RealmList
import io.realm.N_2
import io.realm.e0_2
import io.realm.exceptions.RealmException
import java.util.concurrent.atomic.AtomicReference
import java.util.stream.Collectors
import logging.AppLog
import model2.DetailedEntry
import model2.ExtraItem
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import thermal.units.MeasurementUnits
import thermal.units.SettingsEntry
import transport.EventPriority
import transport.errors.EventPayloadError
import transport.model.EventSelector
import transport.upload.EventStore
import ui.DialogCallback
import ui.PickerListener

class MultiTaskRunner : AsyncCompleter, CaptureEventListener, M_2, ListenerSource, DialogCallback, BatchTask, EventBatcher, TraceWrappedCall, AsyncFunction, PickerListener {
    /**
     * Selector read by attach, forwardEvent, resolveDependency, runBatch, l and onPositive; any
     * value a method does not list falls into its else branch, so attach with kind 2 submits a
     * still capture.
     */
    val kind: Int
    /**
     * First captured object; its type is fixed by kind, for example a CameraProviderFactory for
     * attach kind 1 or an EventStore for runBatch.
     */
    val target: Any?
    val payload: Any?

    constructor(kind: Int, target: Any?, payload: Any?) {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    private fun ensureStarted() {}

    private fun reserveSlot() {}

    private fun clearCache() {}

    private fun resetState() {}

    private fun releaseHandles() {}

    private fun flushPending() {}

    /**
     * Starts asynchronous work that will later settle the given completer, and returns a label for
     * it: a descriptive string, or the payload itself for kind 14.
     */
    override fun attach(completer: CompleterHandle): Any? {
        return when (kind) {
            1 -> {
                val factory = target as CameraProviderFactory
                val executor = factory.cameraExecutor
                // The time is read before posting, so the runnable receives the moment
                // initialisation was requested rather than the moment it starts running.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(
                    CameraInitRunnable(factory, payload as Context, executor, completer, elapsedRealtime, 0)
                )
                "CameraX initInternal"
            }
            3 -> {
                // Nothing is completed here; the completer is stored in the shared AtomicReference
                // so whoever holds the same reference can settle it later, and the hash code makes
                // each request's label distinct.
                val request = target as SurfaceRequest
                (payload as AtomicReference<CompleterHandle>).set(completer)
                "SurfaceRequest-surface-recreation(" + request.hashCode() + ")"
            }
            12 -> {
                val holder = target as CameraProviderHolder
                val factory = payload as CameraProviderFactory
                // Reading initFuture and chaining onto it happen under holder.lock, so both steps
                // are ordered against other code that takes the same lock.
                synchronized(holder.lock) {
                    val chain = ListenableFutureChain.from(holder.initFuture)
                    val transform = InitTransform(factory, 20)
                    val executor = CommandFactory.mainExecutor()
                    // Once initFuture completes, InitTransform runs on the main executor, and the
                    // listener then passes the transformed future to a ManagerTask built with the
                    // completer and the factory.
                    val transformed = FutureCombiner.transformAsync(chain, transform, executor)
                    val task = ManagerTask(21, completer, factory)
                    val listenerExecutor = CommandFactory.mainExecutor()
                    transformed.addListener(FutureCallbackTask(0, transformed, task), listenerExecutor)
                    "ProcessCameraProvider-initializeCameraX"
                }
            }
            13 -> {
                val provider = target as TextureViewSurfaceProvider
                Logger2.debug("TextureViewImpl", "Surface set on Preview.")
                val request = provider.surfaceRequest
                val executor = CommandFactory.mainExecutor()
                val callback = SurfaceCallback(completer, 2)
                // The surface may be null and is handed to provideSurface unchanged; the label
                // shows both the request and the surface.
                val surface = payload as Surface?
                request.provideSurface(surface, executor, callback)
                "provideSurface[request=" + provider.surfaceRequest + " surface=" + surface + "]"
            }
            14 -> {
                val deferred = target as Deferred<*>
                val callback = FutureResultCallback(3, completer, deferred)
                // This overload passes onCancelling=false and invokeImmediately=true, so the
                // callback fires only on final completion, and runs at once if the job has already
                // finished.
                @OptIn(InternalCoroutinesApi::class)
                (deferred as Job).invokeOnCompletion(false, true, callback)
                payload
            }
            else -> {
                // Default branch: the completer is wrapped in a StillCaptureCallback and submitted
                // through the handler held in payload.
                val callback = StillCaptureCallback(completer, 0)
                (payload as CameraCaptureHandler).submit(callback)
                "submitStillCapture"
            }
        }
    }

    /**
     * Checks the surfaces collected for a capture session. A null entry marks a closed surface,
     * and the error reports the entry of payload at the same index, so payload must list the
     * requested surfaces in the same order. Example: value [s0, null, s2] gives index 1, and the
     * exception carries payload[1].
     */
    override fun apply(value: Any?): PendingResult? {
        val surfaces = value as List<DeferrableSurface?>
        val session = target as CaptureSession
        Logger2.debug("SyncCaptureSessionBase", "[" + session + "] getSurface...done")

        if (surfaces.contains(null)) {
            val closed = surfaces.indexOf(null)

            return FailedFuture(SurfaceClosedException(
                "Surface closed",
                (payload as List<DeferrableSurface>)[closed]
            ), 1)
        }

        // Null entries were rejected above, so an empty list is the only remaining failure;
        // otherwise the same list is returned as an already completed future.
        return if (surfaces.isEmpty()) {
            FailedFuture(
            IllegalArgumentException("Unable to open capture session without surfaces"), 1)
        } else {
            FutureCombiner.completedFuture(surfaces)
        }
    }

    /**
     * The event argument is not used; the captured target is forwarded to the listener held in
     * payload.
     */
    override fun forwardEvent(event: ImageReaderSource?) {
        when (kind) {
            2 -> {
                val callbackEvent = target as CaptureCallbackEvent
                (payload as CaptureEventListener).forwardEvent(callbackEvent)
            }
            else -> {
                val measurementEvent = target as L1_2
                (payload as CaptureEventListener).forwardEvent(measurementEvent)
            }
        }
    }

    /**
     * Fans the registration out to both sources, target first, so one listener receives events
     * from either.
     */
    override fun addListener(listener: ListenerEntry) {
        (target as ListenerSource).addListener(listener)
        (payload as ListenerSource).addListener(listener)
    }

    override fun resolveDependency(key: DependencyKey): Any? {
        return when (kind) {
            // Kind 20: the Context is looked up through the key, the provider derives a name from
            // it, and the result pairs that name with the target string.
            20 -> {
                val context = key.get(Context::class.java) as Context
                val name = (payload as CameraXConfigProvider).resolveName(context)
                ResolvedValue(target as String, name)
            }
            else -> {
                val name = target as String
                val holder = payload as TraceCallHolder

                // Trace sections must be closed on the thread that opened them; the finally
                // ensures endSection runs even when the wrapped resolution throws, and target
                // names the section.
                val st = try {
                    Trace.beginSection(name)
                    holder.wrapped.resolveDependency(key)
                } finally {
                    Trace.endSection()
                }

                return st
            }
        }
    }

    override fun runBatch(): Any? {
        when (kind) {
            15 -> {
                val db = (target as EventStore).database as EventDatabase
                val ids = payload as Iterable<*>
                // An empty id collection skips the statement entirely, so no DELETE is compiled
                // with an empty IN clause.
                if (ids.iterator().hasNext()) {
                    val sb = "DELETE FROM events WHERE _id in " + EventDatabase.joinIds(ids)
                    val s = db.writableDatabase().compileStatement(sb)
                    s.execute()
                }
            }
            else -> {
                // Each map entry pairs a string key with an Int event id; every event is marked
                // invalid with its key passed as the detail.
                val storage = (target as EventStore).storage as EventDatabase
                val invalid = payload as Map<*, *>

                for (item in invalid.entries) {
                    // The stored Int is widened to Long before being passed as the event id.
                    val id = (item.value as Int).toLong()

                    storage.markEventInvalid(
                        id,
                        EventPayloadError.INVALID_PAYLOD,
                        item.key as String
                    )

                }
                null
            }
        }
        return null
    }

    /**
     * p0 indexes calRecords, and the same index drives all three updates so the view model, the
     * picker and the button label agree. Example: p0 = 2 sets selectedItem to calRecords[2], the
     * picker's currentValue to 2, and the label to calRecords[2].
     */
    override fun onValueSelected(p0: Int) {
        // calibration record selected
        (target as AddCalRecordFragment).run {
            // get selected item
            viewModel.run { selectedItem = calRecords[p0] as String }
            // update number picker dialog's current selected index
            (payload as NumberPickerDialogFragment).currentValue = p0
            // update button label
            binding.periodField.setBottomText(viewModel.calRecords[p0] as String)
        }
    }

    /**
     * Performs a kind-specific write. Kinds 6, 7 and 8 and the else branch dereference realm with
     * !!, so they require a non-null argument; kinds 5, 9 and 18 reach their data through target
     * instead.
     */
    override fun l(realm: N_2?) {
        when (kind) {
            5 -> run {
                (target as PositionListViewModel).run {
                    val items = payload as List<*>
                    // Each item's position in payload is stored as the precision of the
                    // MetricRecord matched by deviceId = secondaryText and widgetId = order, so
                    // the third item gets setPrecision(2). Items without a matching record are
                    // skipped by the safe call.
                    for (index in items.indices) {
                        val item = items[index] as ExtraItem
                        val mid = item.secondaryText
                        val m = ((deviceHolder.value as DataListBase).realm as N_2)
                            .b0(MetricRecord::class.java).a()
                            .i("deviceId", mid).g("widgetId", item.order).e()
                            .l() as MetricRecord?
                        m?.setPrecision(index)
                    }
                    // For every item in listeners, the same deviceId/widgetId match is run on
                    // positionResults; the list is then cleared so those items are handled only
                    // once.
                    if (listeners.isNotEmpty()) {
                        for (i in listeners as ArrayList<ExtraItem>) {
                            positionResults.k().a()
                                .i("deviceId", i.secondaryText).g("widgetId", i.order)
                                .e().j().d()
                        }
                        listeners.clear()
                    }
                }
                null
            }
            6 -> run {
                val preference = payload as PreferenceRecord
                val favorites = preference.favorites
                // Default units are added to the favorites list, which is assigned back before
                // saving; a RealmException during the save is logged and not rethrown.
                UnitSettingsViewModel.addDefaultUnits(favorites as RealmList<CounterRecord>)
                preference.favorites = favorites
                try {
                    realm!!.L(preference)
                } catch (e: RealmException) {
                    AppLog.tree.error(
                        "execute: Failed to save app settings.",
                        *arrayOfNulls<Any>(0)
                    )
                }
                null
            }
            7 -> run {
                val viewModel: MeasurementsViewModel = target as MeasurementsViewModel
                val info: SessionInfo = viewModel.sessionInfo
                val start = info.id

                val deviceId = info.connection.session().id
                val id: String? = deviceId
                // Both timestamps are converted to epoch seconds at UTC offset zero, so stored
                // values do not depend on the device's time zone.
                val lastSeen = viewModel.lastSeen.toEpochSecond(ZoneOffset.ofHours(0))
                val startTime = viewModel.startTime.toEpochSecond(ZoneOffset.ofHours(0))
                val duration = viewModel.xmitRate
                val e = AccountRecord()
                e.username = start
                e.displayName = id
                e.createdAt = lastSeen
                e.revision = startTime
                e.balance = duration
                e.profile = ProfileRecord()
                // the end time never lies before the start time
                if (e.revision < e.createdAt) {
                    // Example: createdAt 1000 and revision 900 give revision 1000, while revision
                    // 1200 is kept as it is.
                    e.revision = e.createdAt
                }
                // Builds one LinkRecord per pending batch, each holding one BlobRecord per unit,
                // with the byte count taken from data.size.
                val localDateTime: e0_2<LinkRecord> = e0_2()
                val pending = viewModel.pendingBatches as Iterable<AlertList>
                for (item in pending) {
                    val finalData: e0_2<BlobRecord> = e0_2()
                    val data = item.units() as Iterable<MeasurementUnits>
                    for (value in data) {
                        finalData.add(
                            BlobRecord(
                                value.data,
                                value.quantityId,
                                value.unitCode,
                                value.data.size
                            )
                        )
                    }
                    val epoch = item.timestamp.toEpochSecond(ZoneOffset.ofHours(0))
                    localDateTime.add(LinkRecord(epoch, finalData))
                }
                // The session is saved only when at least one batch exists. Permissions come from
                // the first link's children mapped by ExtractorFunction(14), and the display name
                // fills the format string with payload's date and time joined by an underscore.
                if (localDateTime.isNotEmpty()) {
                    e.sessions = localDateTime
                    val mappedItems = localDateTime[0].getChildren()
                        .stream()
                        .map(ExtractorFunction(14))
                        .collect(Collectors.toList<Any?>()) as List<String>
                    val newList = ArrayList<String>(mappedItems)
                    e.setPermissions(e0_2<String>())
                    e.getPermissions().addAll(newList)
                    val p = payload as LocalDateTime
                    e.profile.setDisplayName(
                        String.format(
                            viewModel.getApplication<Application>().getString(R.string.session_name_format),
                            TimeFormatter.formatDate(p) + "_" + TimeFormatter.formatTime(p)
                        )
                    )
                    realm!!.run {
                        try {
                            L(e)
                        } catch (e: RealmException) {
                            AppLog.tree.error(
                                "execute: Failed to save SESSION record.",
                                *arrayOfNulls<Any>(0)
                            )
                        }
                    }
                } else {
                    AppLog.tree.warn(
                        "The session is too short (no data was recorded). Abort saving.",
                        *arrayOfNulls<Any>(0)
                    )
                    // nothing was recorded: roll back the running transaction
                    realm!!.b()
                    realm.c0.cancelTransaction()
                }
                null
            }
            // Kind 8 needs a DeviceRecord matching the target's address, because the non-null cast
            // fails otherwise; the payload value is truncated to Int and stored as the volume.
            8 -> {
                ((realm!!.b0(DeviceRecord::class.java))
                    .i("deviceId", (target as DeviceHolder).address)
                    .l() as DeviceRecord)
                    .setVolume((payload as SettingsEntry).value.toInt())
                null
            }
            // Kind 9 matches deviceId against the payload record's identifier in the view model's
            // devices, then calls j() and d() on the result.
            9 -> {
                (target as DataRangeViewModel).devices.k()
                    .i("deviceId", (payload as IdentifiedRecord).identifier).j().d()
                null
            }
            // Kind 18 does the same with TokenRecord rows whose deviceId equals the payload
            // string.
            18 -> {
                ((target as DataListBase).realm as N_2).b0(
                    TokenRecord::class.java
                )
                    .i("deviceId", payload as String)
                    .j().d()
                null
            }
            else -> {
                // Fetches the single ListHolderRecord, creating and storing one if none exists, so
                // the insert below always has a list to work on.
                var p5: ListHolderRecord? = realm!!.b0(ListHolderRecord::class.java).l() as ListHolderRecord?
                if (p5 == null) {
                    p5 = realm.L(ListHolderRecord()) as ListHolderRecord
                }
                realm.run {
                    val e = LocationRecord()
                    e.country = payload as String
                    // Inserting at index 0 keeps the newest entry first, and because each call
                    // adds exactly one item, removing one from the tail is enough: a size of 101
                    // drops index 100.
                    p5.items.add(0, e)
                    // keep at most 100 entries
                    if (p5.items.size > 100) {
                        p5.items.removeAt(p5.items.size - 1)
                    }
                }
                null
            }
        }
    }

    /**
     * Kind 11 requests the permissions named by the map's keys, and the map values are not read;
     * kind 22 and the else branch open the payload entry on two different fragment types.
     */
    override fun onPositive() {
        when (kind) {
            11 -> run {
                val map: Map<String, *> = payload as Map<String, *>
                (target as MainActivity).permissionLauncher!!.launch(map.keys.toTypedArray()) // launch request
                null
            }
            22 -> {
                val fragment = target as LogHistoryFragment<*>
                fragment.openDetail(payload as DetailedEntry)
            }
            else -> {
                val fragment = target as HistoryFragment2<*>
                fragment.openDetail(payload as DetailedEntry)
            }
        }
    }

    override fun onNegative() {
        val mode = kind
    }

    override fun onNeutral() {
        val mode = kind
    }

    /**
     * Loads events for the selector's priority first, up to the configured limit, then tops up
     * from the other priorities in EventPriority order until the limit is reached, and finally
     * attaches each event's metadata rows.
     */
    override fun applyToDatabase(db: Any?): ArrayList<EventRecord>? {
        val db = db as SQLiteDatabase
        val arcList = (target as EventDatabase).run {
            val qc = queryConfig
            val eventsLimit = qc.limit
            val qc2 = payload as EventSelector
            val result = queryEvents(db, qc2, eventsLimit)
            for (p in EventPriority.values()) {
                if (p == qc2.priority) continue
                val size = result.size
                // Example: with limit 100 and 60 events from the first query, the next priority
                // may add up to 40; once 100 is reached, the loop stops.
                val limit = qc.limit - size

                if (limit <= 0) break
                result.addAll(queryEvents(db, qc2.withPriority(p), limit))
            }
            val eventIds = HashMap<Long, HashSet<EventMetadata>>()
            // Builds a clause such as "event_id IN (4,7,9)", placing a comma only between entries.
            val ids = StringBuilder("event_id IN (")
            run {
                result.indices.forEach {
                    ids.append(result[it].id)
                    if (it < result.size - 1) {
                        ids.append(',')
                    }
                }
            }
            val q = ids.append(')')

            val c = db.query(
                "event_metadata",
                arrayOf(
                    "event_id",
                    "name",
                    "value"
                ),
                q.toString(),
                null, null, null, null
            )
            try {
                // Metadata rows are grouped into a set per event_id; closing the cursor in finally
                // releases it even if reading a row throws.
                while (c.moveToNext()) {
                    val id = c.getLong(0)
                    val eventMetaData = eventIds[id] ?: HashSet<EventMetadata>()
                        .also { eids ->
                            eventIds[id] = eids
                        }
                    eventMetaData.add(EventMetadata(c.getString(1), c.getString(2)))
                }
            } finally {
                c.close()
            }
            // Events that have metadata are rebuilt and replaced in place through
            // listIterator.set, which keeps the order of the list; events with no metadata rows
            // are left unchanged.
            val iter = result.listIterator()
            while (iter.hasNext()) {
                val event = iter.next()
                if (!eventIds.containsKey(event.id)) continue
                val md = event.source.builder().run {
                    eventIds[event.id]!!.forEach { add(it.name, it.value) }
                    build()
                }
                iter.set(EventRecord(event.id, event.timestamp, md))
            }
            result
        }

        return arcList
    }
}
