/*
 * Holds one value whose meaning is set by an integer kind, and implements many unrelated callback,
 * provider and listener interfaces on top of it, with each method casting value to the type it
 * needs. The constructors fix kind and value. Some build a fresh container from kind. Others take
 * a value as given, wrap a TextView, copy a level map or keep a month-label array. A caller must
 * only use the methods that match the holder's value, because any other pairing fails with a
 * ClassCastException at the cast. The largest path, onResult, validates a GetInAppMessagesResponse
 * into InAppMessage objects, drops every entry that fails a check, and resumes a continuation with
 * what remains.
 */
package app.holder

import analytics.AnalyticsEventReceiver
import android.content.Context
import android.location.Location
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.camera.extensions.internal.sessionprocessor.w_2
import androidx.camera.view.PreviewView
import retrofit2.Call as ApiCall
import retrofit2.Callback as ApiCallback
import retrofit2.Response as ApiResponse
import autherrors.TokenException
import autherrors.TokenRefreshException
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.format.TitleFormatter
import callbacks.ResponseCallback
import app.tasks.Config
import app.tasks.ConfigProvider
import app.tasks.ImmutableConfig
import app.tasks.Option
import app.tasks.OptionValue
import app.core.OptionCallback
import camera.CaptureOptions
import camera.GuardedState
import camera.ImageInputOptions
import camera.ObserverUpdateTask
import camera.ObserverWrapper
import futures.ListenableFutureChain
import clients.ClientHolder
import com.bumptech.glide.b_2
import com.bumptech.glide.c_2
import com.cyvotia.inapp.ConditionType
import com.cyvotia.inapp.ListFilterType
import com.cyvotia.inapp.NumericFilterType
import com.cyvotia.inapp.AnalyticsReport
import com.cyvotia.inapp.ConditionGroup
import com.cyvotia.inapp.CplLinkExtractor
import com.cyvotia.inapp.EmptyContent
import com.cyvotia.inapp.EventTrigger
import com.cyvotia.inapp.EventTriggerMatcher
import com.cyvotia.inapp.ImmediateTrigger
import com.cyvotia.inapp.InAppMessage
import com.cyvotia.inapp.InAppMessageState
import com.cyvotia.inapp.LayoutInAppMessage
import com.cyvotia.inapp.ListContent
import com.cyvotia.inapp.ListPropertyTrigger
import com.cyvotia.inapp.NamedItem
import com.cyvotia.inapp.NumericPropertyTrigger
import com.cyvotia.inapp.PropertyTrigger
import com.cyvotia.inapp.WebInAppMessage
import com.cyvotia.inapp.ReportWithItems
import com.cyvotia.inapp.fullscreenInApp.ImageAlignment
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.ButtonsBarLayoutWidth
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.ButtonsBarOrientation
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.TextAlignment
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.TextWeight
import com.google.android.gms.internal.measurement.i0_2
import com.google.android.gms.internal.measurement.r0_2
import com.google.android.gms.internal.measurement.x_2
import com.dalbelix.kdex.service.WeatherSyncService
import common.AuthToken
import common.LoggerOwner
import compat.ContextExecutors
import connector.AnalyticsConnector
import app.pool.ValueConsumer
import core.Checks
import core.DeferredTask
import core.SurfaceProvider
import app.camera.SurfaceRequest
import core.TokenCipher
import enums.EnumIndex
import app.errors.ApiErrorMapper
import eventfilters.EventFilters
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import fragments.FragmentEntry
import androidx.fragment.app.Fragment
import fullscreen.AnchoredViewModel
import fullscreen.ButtonsBarViewModel
import fullscreen.IdAnchor
import fullscreen.ImageViewModel
import fullscreen.TextViewModel
import concurrent.AsyncCompleter
import concurrent.CompleterHandle
import okhttp3.ResponseBody
import io.realm.N_2
import json.JsonEncoder
import json.JsonHolder
import listeners.TokenListener
import log.CameraLog
import logging.AppLog
import mappers.ActionMapper
import mappers.CtaListMapper
import measurement.AlertLevel
import measurement.EventLogger
import measurement.HealthLevel
import measurement.LevelSwitch
import measurement.LogEventTask
import measurement.MeasurementComponent
import measurement.MeasurementContext
import measurement.MeasurementService
import measurement.TimeSource
import app.model.realm.MetricRecord
import org.json.JSONObject
import prefs.PrefsStore
import preview.PreviewStreamStateObserver
import preview.SurfaceViewImplementation
import app.preview.TextureViewSurfaceProvider
import responses.EventsTriggerResponse
import responses.ExtendedEventsTriggerResponse
import inapp.response.ButtonsBarViewType
import inapp.response.FullscreenImageViewTypeResponse
import inapp.response.FullscreenResponse
import inapp.response.TextViewType
import inapp.response.GetInAppMessagesResponse
import inapp.response.HtmlInappModelResponse
import responses.ImmediateTriggerResponse
import inapp.response.NpsInappModelResponse
import inapp.response.SimpleInappModelResponse
import app.button.style.ErrorResult
import app.button.style.SuccessResult
import runtime.AppExecutors
import runtime.SettingsProvider
import services.AuthManager
import services.CrashController
import services.CrashReportSender
import services.CrashReportTask
import settings.DefaultSettingsTransform
import settings.SettingsV3Transform
import settingsmodel.Settings
import settingsmodel.SettingsJsonTransform
import sheets.SheetCallback
import sheets.SheetHolder
import app.data.realm.DataListBase
import surface.SurfaceListener
import tasks.CancelListener
import tasks.ObservableTask
import tasks.ResultListener
import app.tasks.TaskContinuation
import tasks.PendingTask
import androidx.emoji2.viewsintegration.EmojiTextViewHelper
import com.dalbelix.kdex.managers.ThreadUtils
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat
import java.io.IOException
import java.io.StringWriter
import java.util.Collections
import java.util.EnumMap
import java.util.HashMap
import java.util.HashSet
import java.util.Locale
import java.util.concurrent.Executor
import java.util.concurrent.TimeoutException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class MultiTypeHolder : ConfigProvider, ImageInputOptions, FragmentEntry, AsyncCompleter, TaskContinuation,
    ValueConsumer, AnalyticsEventReceiver, EventLogger, ResultListener, Flow<Any?>, SurfaceProvider,
    InsetsListener, TitleFormatter, ResponseCallback, ApiCallback<Any>
{
    /**
     * Chooses the container made by the one-argument constructor and the branch taken in toString,
     * getConfig, insertAllOptions, containsOption and onResult. It is a val, so it never changes
     * after construction.
     */
    @JvmField
    val kind: Int

    /**
     * The single object that every method works on. Each method casts it to its own expected type,
     * so its runtime class decides which methods can be called. The reference is fixed, but the
     * object it points to can still change, as setLevel does to the level map.
     */
    @JvmField
    val value: Any?

     companion object {

         // Marked volatile, so a holder stored here by one thread is seen by reads on other
         // threads without extra locking.
         @Volatile
         @JvmField
         var instance: MultiTypeHolder? = null

         /**
          * Parses the form written by [toString]: a leading '1' followed by one level code per [AlertLevel].
          */
         @JvmStatic
         fun fromString(encoded: String): MultiTypeHolder {
             // A fresh map is built on every call, so two decoded holders never share state.
             val map = EnumMap<AlertLevel, HealthLevel>(AlertLevel::class.java)
             // The first character is a format marker: anything not starting with '1', or no longer
             // than the number of AlertLevel values, yields an empty kind-12 holder rather than an
             // error.
             if (encoded.length > AlertLevel.values().size && encoded[0] == '1') {
                 // Index 0 is the format marker, so decoding starts at index 1. The loop reads
                 // exactly one character per AlertLevel in enum order, the same order toString
                 // writes them. Any characters past that count are ignored.
                 var index = 1
                 for (level in AlertLevel.values()) {
                     // The length check above keeps this index in range. A character that matches
                     // no HealthLevel code becomes UNSET instead of causing an error.
                     val code = encoded[index]
                     index++
                     map[level] = HealthLevel.values().firstOrNull { it.code == code } ?: HealthLevel.UNSET
                 }
                 // The map constructor copies these entries, so the local map is not shared with
                 // the returned holder.
                 return MultiTypeHolder(map)
             }
             return MultiTypeHolder(12)
         }
    }

    /**
     * Picks an empty container from kind. Kind 2 gets a GuardedState built around a new plain
     * Object, 9 an ArrayList, 12 an EnumMap of levels, and 16 or 17 a DataListBase. Every other
     * kind gets a HashSet, which is what getItems expects.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            2 -> {
                value = GuardedState(Any())
            }
            9 -> {
                value = ArrayList<Any?>()
            }
            12 -> {
                value = EnumMap<AlertLevel, HealthLevel>(AlertLevel::class.java)
            }
            16, 17 -> {
                value = DataListBase()
            }

            else -> {
                value = HashSet<Any?>()
            }
        }
    }

    /**
     * Stores value as is. The caller must match its type to the kind-dependent methods, for
     * example a Config for kind 1, where getConfig casts it, or a CancelListener for kind 18,
     * where onResult casts it.
     */
    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.value = value
    }

    constructor(textView: TextView) {
        this.kind = 10
        Checks.checkNotNull(textView, "textView cannot be null")
        this.value = EmojiTextViewHelper(textView)
    }

    /**
     * Kind 12. The entries are copied into a new EnumMap, so later changes to the caller's map do
     * not reach this holder, and setLevel calls here do not reach the caller's map.
     */
    constructor(map: EnumMap<AlertLevel, HealthLevel>) {
        kind = 12
        value = EnumMap<AlertLevel, HealthLevel>(AlertLevel::class.java)

            (value as EnumMap<AlertLevel, HealthLevel>).putAll(map)

    }

    /**
     * Kind 24, the form format expects. The array must be non-null and hold at least 12 entries,
     * one for each month index from 0 to 11; otherwise requireNotNull or require throws
     * IllegalArgumentException. The array itself is kept, not copied.
     */
    constructor(labels: Array<CharSequence?>?) {
        this.kind = 24
        requireNotNull(labels) { "Label array cannot be null" }
        require(labels.size >= 12) { "Label array is too short" }
        this.value = (labels)
    }

    /**
     * Both this and onResponse clear the held service's isUploading flag, so the flag is reset
     * whether the call fails or completes.
     */
    override fun onFailure(call: ApiCall<Any>, t: Throwable) {
        AppLog.tree.debug("Ambient - onFailure: Error sending weather data to Ambient.")
        (value as WeatherSyncService).isUploading = false
    }

    /**
     * Builds the label, a space, then the year. A month index outside the label array's range
     * would throw ArrayIndexOutOfBoundsException.
     */
    override fun format(day: CalendarDay): CharSequence {
        val builder = SpannableStringBuilder()
        // material-calendarview 1.4.3 counts months from 0 (the later API's monthValue from 1).
        // For example, month 2 with year 2020 gives labels[2], a space, then "2020".
        val monthIndex = day.month
        return builder.append((value as Array<CharSequence?>)[monthIndex]).append(" ").append(day.year.toString())
    }

    /**
     * The event argument is never read. Each call goes straight to client.zzb() on the held
     * ClientHolder.
     */
    override fun accept(event: Any?) {
        (value as ClientHolder).client.zzb()
    }

    /**
     * Kind 2. Returns the same GuardedState instance that the constructor created, on every call.
     */
    override fun getState(): GuardedState {
        return value as GuardedState
    }

    override fun getOptions(): Set<Option> {
        return super<ConfigProvider>.getOptions()
    }

    /**
     * Kind 1 forwards to the wrapped Config, and every other kind falls back to the ConfigProvider
     * default. containsOption splits on kind the same way.
     */
    override fun insertAllOptions(matcher: OptionCallback) {
        when (kind) {
            1 -> getConfig().insertAllOptions(matcher)
            else -> super<ConfigProvider>.insertAllOptions(matcher)
        }
    }

    /**
     * The held ListenableFutureChain must not have a completer yet when this runs, and the check's
     * message names a repeated attach. The returned string includes the chain's own toString.
     */
    override fun attach(completer: CompleterHandle): Any? {
        val chain = value as ListenableFutureChain
        Checks.checkState("The result can only set once!", chain.completer == null)
        chain.completer = completer
        return "FutureChain[$chain]"
    }

    override fun <T> retrieve(option: Option, priority: OptionValue): T {
        return super<ConfigProvider>.retrieve(option, priority)
    }

    override fun <T> getRequired(option: Option): T {
        return super<ConfigProvider>.getRequired(option)
    }

    // The error is delivered by resuming the continuation with an ErrorResult, not by throwing
    // into the caller.
    override fun onError(error: x_2) {
        // Wraps the error from ApiErrorMapper.toError in ErrorResult. This is the failure
        // counterpart of the SuccessResult that onResult puts on the same kind of continuation.
        val failure = ErrorResult(ApiErrorMapper(error, 6).toError())
        (value as Continuation<Any?>).resume(failure)
    }

    /**
     * Forwards the event only if the "clx" origin is not in EventFilters.blockedOrigins and the
     * bundle passes hasValidParams. Otherwise the event is dropped without any log.
     */
    override fun onEvent(bundle: Bundle) {
        val connector = value as AnalyticsConnector
        if (!EventFilters.blockedOrigins.contains("clx") && EventFilters.hasValidParams(bundle)) {
            // The caller's bundle is changed in place: "_r" is set to 1 before the bundle is
            // handed on.
            bundle.putLong("_r", 1L)
            val sdk = connector.measurement.delegate as i0_2
            // Sent with origin "clx" and name "_ae" through the connector's measurement delegate,
            // which must be an i0_2 for the cast to succeed.
            sdk.b(r0_2(sdk, "clx", "_ae", bundle, true))
        }
    }

    /**
     * Falls back to 0 when OPTION_INPUT_FORMAT is not set. The cast to Int fails if the stored
     * value has any other type.
     */
    override fun getInputFormat(): Int {
        return getOr<Any?>(ImageInputOptions.OPTION_INPUT_FORMAT, 0) as Int
    }

    override fun <T> getOr(option: Option, defaultValue: T): T {
        return super<ConfigProvider>.getOr(option, defaultValue)
    }

    override fun containsOption(option: Option): Boolean {
        return when (kind) {
            1 -> getConfig().containsOption(option)
            else -> super<ConfigProvider>.containsOption(option)
        }
    }

    /**
     * Kind 18 treats the call as a cancellation and ignores result. Every other kind expects a
     * GetInAppMessagesResponse as the result and a Continuation in value, and ends by resuming
     * that continuation with a SuccessResult holding the mapped list.
     */
    override fun onResult(result: Any?) {
        val target = value
        when (kind) {
            18 -> {
                (target as CancelListener).onCanceled()
            }

            else -> {
                val response = result as GetInAppMessagesResponse
                val messages = response.messages
                // A null messages list resumes with an empty list. Otherwise each message is
                // mapped on its own, and a message that fails any check is left out without
                // affecting the others.
                val mapped: List<Any?> = if (messages != null) {
                    val list = ArrayList<InAppMessage>()
                    for (message in messages) {
                        val presentation = message.presentation
                        // A message without a report gets an empty one.
                        val report = message.report ?: emptyMap()
                        // Each presentation branch yields content or null. An unrecognised
                        // presentation type also yields null, and null content drops the whole
                        // message further down.
                        val content: AnalyticsReport? = when (presentation) {
                            is SimpleInappModelResponse -> {
                                // A simple message needs all of these: a non-empty mapped CTA
                                // list, a title, and background and text colours that are either
                                // absent or valid hex. Every CTA also needs valid start and text
                                // colours. Any single failure gives null.
                                val ctaList = CtaListMapper(presentation.ctas).map()
                                if (ctaList != null && ctaList.isNotEmpty()) {
                                    val title = presentation.title
                                    if (title != null) {
                                        val backgroundColorHex = presentation.backgroundColorHex
                                        if (backgroundColorHex == null || Checks.isValidHexColor(arrayOf(backgroundColorHex))) {
                                            val textColorHex = presentation.textColorHex
                                            if (textColorHex == null || Checks.isValidHexColor(arrayOf(textColorHex))) {
                                                // The normalised alpha feeds textColorFallback
                                                // below. For example, 0.5 gives Math.round(127.5) =
                                                // 128, written as "80", and 1 gives 255, written as
                                                // "FF".
                                                val alpha = Checks.normalizeAlpha(presentation.textColorAlpha)
                                                val colorsValid = ctaList.all { cta ->
                                                    val colors = cta.layout
                                                    Checks.isValidHexColor(arrayOf(colors.textStart as String, colors.startColor as String))
                                                }
                                                if (colorsValid) {
                                                    // Title and body are trimmed. textColor and
                                                    // backgroundColor keep the raw hex strings that
                                                    // passed the checks, and either may be null.
                                                    ListContent(
                                                        title = title.trim(),
                                                        body = presentation.body?.trim(),
                                                        imageUrl = presentation.imageUrl,
                                                        buttons = ctaList,
                                                        textColor = presentation.textColorHex,
                                                        // The alpha (0 to 1) goes in as the two hex digits put after the '#'.
                                                        textColorFallback = "%02X".format(Math.round(alpha * 255)),
                                                        backgroundColor = presentation.backgroundColorHex,
                                                        report = report,
                                                        isBlocked = presentation.dismissButtonEnabled
                                                    )
                                                } else {
                                                    null
                                                }
                                            } else {
                                                null
                                            }
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            }

                            is HtmlInappModelResponse -> {
                                // A CTA missing redirectId, shouldDismiss or action is skipped,
                                // and the message can still pass. A null ctas list, by contrast,
                                // rejects the whole HTML message.
                                val ctas = presentation.ctas
                                val ctaList: ArrayList<WebInAppMessage>? = if (ctas != null) {
                                    val list1 = ArrayList<WebInAppMessage>()
                                    for (cta in ctas) {
                                        val redirectId = cta.redirectId
                                        val shouldDismiss = cta.shouldDismiss
                                        val action = cta.action
                                        val mappedCta = if (redirectId != null && shouldDismiss != null && action != null) {
                                            WebInAppMessage(redirectId, shouldDismiss, ActionMapper(action).map(), cta.report)
                                        } else {
                                            null
                                        }
                                        if (mappedCta != null) {
                                            list1.add(mappedCta)
                                        }
                                    }
                                    list1
                                } else {
                                    null
                                }
                                val dismissButtonEnabled = presentation.dismissButtonEnabled
                                val htmlContent = presentation.content
                                // Both the content and the CTA list are required. An empty CTA
                                // list gets through this check but can never pass the link check
                                // below.
                                if (htmlContent != null && ctaList != null) {
                                    val htmlMessage = EventTrigger(htmlContent, ctaList, report, dismissButtonEnabled)
                                    // Every "cplt:..." link in the markup must belong to one of the CTAs
                                    val regex = Regex("\"cplt:.+?\"")
                                    val matches = regex.findAll(htmlMessage.name)
                                    // Markup with no "cplt:" link at all is rejected, because
                                    // containsAll is set to false when nothing matches. When links
                                    // exist, every extracted link must equal some CTA url:
                                    // extracted links a and b pass against CTA urls a, b and c,
                                    // but a and d fail.
                                    val containsAll = if (matches.toList().isNotEmpty()) {
                                        val links = matches.map(CplLinkExtractor.LINK_EXTRACTOR).toSet()
                                        // A null properties list makes the check fall back to
                                        // false, which rejects the message.
                                        val ctaReports = htmlMessage.properties?.map { (it as WebInAppMessage).url }?.toSet()
                                        ctaReports?.containsAll(links) ?: false
                                    } else {
                                        false
                                    }
                                    if (containsAll) htmlMessage else null
                                } else {
                                    null
                                }
                            }

                            is NpsInappModelResponse -> {
                                val backgroundColorHex = presentation.backgroundColorHex
                                val ctaBackgroundColorHex = presentation.ctaBackgroundColorHex
                                val labelAskMeAnotherTime = presentation.labelAskMeAnotherTime
                                val labelQuestionText = presentation.labelQuestionText
                                val labelNotLikely = presentation.labelNotLikely
                                val labelExtremelyLikely = presentation.labelExtremelyLikely
                                val labelDone = presentation.labelDone
                                // All seven fields are required, but only the two colours are
                                // checked as hex. ctaBackgroundColorHex is the value passed as
                                // textColorHex to EmptyContent.
                                if (backgroundColorHex == null || ctaBackgroundColorHex == null ||
                                    labelAskMeAnotherTime == null || labelQuestionText == null ||
                                    labelNotLikely == null || labelExtremelyLikely == null ||
                                    labelDone == null
                                ) {
                                    null
                                } else if (Checks.isValidHexColor(arrayOf(ctaBackgroundColorHex, backgroundColorHex))) {
                                    EmptyContent(
                                        title = labelQuestionText,
                                        imageUrl = presentation.imageUrl,
                                        textColorHex = ctaBackgroundColorHex,
                                        backgroundColorHex = backgroundColorHex,
                                        notLikelyLabel = labelNotLikely,
                                        extremelyLikelyLabel = labelExtremelyLikely,
                                        askLaterLabel = labelAskMeAnotherTime,
                                        doneLabel = labelDone,
                                        report = report,
                                        isBlocked = presentation.dismissButtonEnabled
                                    )
                                } else {
                                    null
                                }
                            }

                            is FullscreenResponse -> {
                                // A missing dismissButtonEnabled defaults to true for fullscreen
                                // messages. In the HTML branch it is passed through as received.
                                val dismissButtonEnabled = presentation.dismissButtonEnabled ?: true
                                val viewTypes = presentation.viewTypes
                                if (viewTypes != null) {
                                    val views = ArrayList<c_2>()
                                    // Every view type is mapped in turn. Unknown or invalid view
                                    // types become null and are left out of views, which matters
                                    // for the count check after the loop.
                                    for (viewType in viewTypes) {
                                        val view: c_2? = when (viewType) {
                                            is FullscreenImageViewTypeResponse -> {
                                                val imageUrl = viewType.imageUrl
                                                val imageAlignment = viewType.imageAlignment
                                                if (imageUrl != null && imageAlignment != null) {
                                                    var alignment: ImageAlignment? = null
                                                    try {
                                                        // valueOf is tried on the upper-cased alignment
                                                        // name. An unknown name throws, the exception is
                                                        // swallowed, and alignment stays null, which rejects
                                                        // the image view.
                                                        alignment = ImageAlignment.valueOf(imageAlignment.uppercase(Locale.getDefault()))
                                                    } catch (e: Exception) {
                                                    }
                                                    if (alignment != null &&
                                                        Regex("((http|https)://)(www.)?[a-zA-Z0-9@:%._\\+~#?&//=]{2,256}\\.[a-z]{2,6}\\b([-a-zA-Z0-9@:%._\\+~#?&//=]*)")
                                                            .matches(imageUrl)
                                                    ) {
                                                        ImageViewModel(imageUrl, alignment)
                                                    } else {
                                                        null
                                                    }
                                                } else {
                                                    null
                                                }
                                            }

                                            is TextViewType -> {
                                                val contentText = viewType.contentText
                                                val textSize = viewType.textSize
                                                val textColorHex = viewType.textColorHex
                                                val viewId = viewType.viewId
                                                // Content, size, colour and viewId are all required.
                                                // Alignment falls back to CENTER and weight to
                                                // REGULAR when missing or unrecognised. A null
                                                // result from b_2.j(anchor) or an invalid text
                                                // colour rejects the view.
                                                if (contentText != null && textSize != null && textColorHex != null && viewId != null) {
                                                    val size = textSize.toInt().toFloat()
                                                    val textColorAlpha = viewType.textColorAlpha
                                                    val textAlignment = viewType.textAlignment
                                                    val textWeight = viewType.textWeight
                                                    val anchor = viewType.anchor
                                                    val alignment = if (textAlignment == null) {
                                                        TextAlignment.CENTER
                                                    } else {
                                                        try {
                                                            TextAlignment.valueOf(textAlignment.uppercase(Locale.getDefault()))
                                                        } catch (e: Exception) {
                                                            TextAlignment.CENTER
                                                        }
                                                    }
                                                    val weight = textWeight?.let {
                                                        try {
                                                            TextWeight.valueOf(it.uppercase(Locale.getDefault()))
                                                        } catch (e: Exception) {
                                                            null
                                                        }
                                                    } ?: TextWeight.REGULAR
                                                    val viewAnchor = b_2.j(anchor)
                                                    if (viewAnchor == null || !Checks.isValidHexColor(arrayOf(textColorHex))) {
                                                        null
                                                    } else {
                                                        TextViewModel(
                                                            contentText,
                                                            size,
                                                            textColorHex,
                                                            Checks.normalizeAlpha(textColorAlpha),
                                                            alignment,
                                                            weight,
                                                            viewId,
                                                            viewAnchor
                                                        )
                                                    }
                                                } else {
                                                    null
                                                }
                                            }

                                            is ButtonsBarViewType -> {
                                                // Needs mapped CTAs, a viewId and an anchor. Width
                                                // falls back to FULL and orientation to HORIZONTAL
                                                // when missing or unrecognised, the same pattern the
                                                // text view uses.
                                                val buttonCtas = CtaListMapper(viewType.ctas).map()
                                                val viewId = viewType.viewId
                                                val anchor = viewType.anchor
                                                if (buttonCtas != null && viewId != null && anchor != null) {
                                                    val buttonSpacing = viewType.buttonSpacing
                                                    val layoutWidth = viewType.layoutWidth
                                                    val orientation = viewType.orientation
                                                    // spacing below 5 falls back to 5
                                                    val spacing = if (buttonSpacing != null && buttonSpacing >= 5) buttonSpacing else 5
                                                    val width = layoutWidth?.let {
                                                        try {
                                                            ButtonsBarLayoutWidth.valueOf(it.uppercase(Locale.getDefault()))
                                                        } catch (e: Exception) {
                                                            null
                                                        }
                                                    } ?: ButtonsBarLayoutWidth.FULL
                                                    val barOrientation = orientation?.let {
                                                        try {
                                                            ButtonsBarOrientation.valueOf(it.uppercase(Locale.getDefault()))
                                                        } catch (e: Exception) {
                                                            null
                                                        }
                                                    } ?: ButtonsBarOrientation.HORIZONTAL
                                                    val viewAnchor = b_2.j(anchor)
                                                    if (viewAnchor != null) {
                                                        val colorsValid = buttonCtas.all { cta ->
                                                            val colors = cta.layout
                                                            Checks.isValidHexColor(arrayOf(colors.startColor as String, colors.textStart as String))
                                                        }
                                                        // The bar takes only one or two buttons, each with a
                                                        // valid start and text colour. Zero or three buttons
                                                        // reject the view.
                                                        if (colorsValid && buttonCtas.size <= 2 && buttonCtas.isNotEmpty()) {
                                                            ButtonsBarViewModel(buttonCtas, spacing, width, barOrientation, viewId, viewAnchor)
                                                        } else {
                                                            null
                                                        }
                                                    } else {
                                                        null
                                                    }
                                                } else {
                                                    null
                                                }
                                            }

                                            else -> null
                                        }
                                        if (view != null) {
                                            views.add(view)
                                        }
                                    }
                                    // Every view type must have mapped, so one rejected view
                                    // rejects the whole fullscreen message. The background colour
                                    // is then required and must be valid hex.
                                    if (views.isNotEmpty() && presentation.viewTypes!!.size == views.size) {
                                        val backgroundColorHex = presentation.backgroundColorHex
                                        val fullscreenMessage = if (backgroundColorHex == null ||
                                            !Checks.isValidHexColor(arrayOf(backgroundColorHex))
                                        ) {
                                            null
                                        } else {
                                            ReportWithItems(backgroundColorHex, views, report, dismissButtonEnabled)
                                        }
                                        if (fullscreenMessage != null) {
                                            // Views must be unique, view ids unique and non-empty, and id anchors
                                            // must point at existing views without forming a cycle
                                            val isValid = run validation@{
                                                val allViews = fullscreenMessage.items!!
                                                val anchoredViews = allViews.filterIsInstance<AnchoredViewModel>()
                                                if (allViews.size != allViews.distinct().size) {
                                                    return@validation false
                                                }
                                                // Empty ids are removed before counting, so one
                                                // anchored view with an empty id makes the counts
                                                // differ, just as a duplicate does. For example, ids
                                                // x, x and y give 2 distinct ids for 3 views, which
                                                // fails.
                                                val viewIds = anchoredViews.map { it.viewId }.filter { it.length > 0 }
                                                if (viewIds.distinct().size != anchoredViews.size) {
                                                    return@validation false
                                                }
                                                val idAnchoredViews = anchoredViews.filter { it.anchor is IdAnchor }
                                                if (idAnchoredViews.any { (it.anchor as IdAnchor).targetId.length == 0 }) {
                                                    return@validation false
                                                }
                                                // This check also guarantees that the first() lookup
                                                // in the cycle walk below always finds a view and
                                                // never throws.
                                                if (idAnchoredViews.any { !viewIds.contains((it.anchor as IdAnchor).targetId) }) {
                                                    return@validation false
                                                }
                                                // Each anchored view follows its IdAnchor chain,
                                                // remembering the views visited, until it reaches a
                                                // view anchored some other way. Arriving at an
                                                // already visited IdAnchor view means a cycle. For
                                                // example, with A anchored to B and B anchored to A,
                                                // the walk from A visits A, moves to B, visits B,
                                                // then returns to A, so validation fails.
                                                for (anchoredView in anchoredViews) {
                                                    val visited = ArrayList<AnchoredViewModel>()
                                                    var current = anchoredView
                                                    while (current.anchor is IdAnchor && !visited.contains(current)) {
                                                        visited.add(current)
                                                        val targetId = (current.anchor as IdAnchor).targetId
                                                        current = anchoredViews.first { it.viewId == targetId }
                                                    }
                                                    if (current.anchor is IdAnchor && visited.contains(current)) {
                                                        return@validation false
                                                    }
                                                }
                                                true
                                            }
                                            if (isValid) fullscreenMessage else null
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                } else {
                                    null
                                }
                            }

                            else -> null
                        }

                        // Plain events triggers need at least one named event. Entries that are
                        // null or have no name are skipped, and an empty result rejects the
                        // trigger.
                        val trigger = message.trigger
                        val mappedTrigger: InAppMessageState? = when (trigger) {
                            is EventsTriggerResponse -> {
                                val events = trigger.events
                                val eventList: ArrayList<NamedItem>? = if (events != null) {
                                    val list1 = ArrayList<NamedItem>()
                                    for (event in events) {
                                        val namedEvent = event?.name?.let { NamedItem(it) }
                                        if (namedEvent != null) {
                                            list1.add(namedEvent)
                                        }
                                    }
                                    list1
                                } else {
                                    null
                                }
                                if (eventList != null && eventList.isNotEmpty()) EventTriggerMatcher(eventList) else null
                            }

                            is ExtendedEventsTriggerResponse -> {
                                val events = trigger.events
                                // A null events list, or one where every group fails, still yields
                                // an EventTriggerMatcher with an empty list. Events triggers below are
                                // rejected when empty.
                                val eventList: List<ConditionGroup> = if (events != null) {
                                    val list2 = ArrayList<ConditionGroup>()
                                    for (event in events) {
                                        val group: ConditionGroup? = run group@{
                                            if (event == null) {
                                                return@group null
                                            }
                                            val name = event.name ?: return@group null
                                            // The condition type must be exactly "AND" or "OR",
                                            // and the match is case sensitive. Anything else drops
                                            // the group.
                                            val type = when (event.conditionType) {
                                                "AND" -> ConditionType.AND
                                                "OR" -> ConditionType.OR
                                                else -> null
                                            } ?: return@group null
                                            val propertyTriggers = event.propertyTriggers ?: return@group null
                                            val filters = ArrayList<PropertyTrigger>()
                                            for (propertyTrigger in propertyTriggers) {
                                                if (propertyTrigger == null) {
                                                    return@group null
                                                }
                                                val propertyType = propertyTrigger.propertyType ?: return@group null
                                                // The property type is compared without regard to
                                                // case. "Number" builds a NumericPropertyTrigger and
                                                // "String" builds a ListPropertyTrigger. Each needs
                                                // a filter type matching an enum name in any case, a
                                                // property name, and a value or values. Any other
                                                // property type gives null.
                                                val filter: PropertyTrigger? = if (!propertyType.equals("Number", ignoreCase = true)) {
                                                    if (propertyType.equals("String", ignoreCase = true)) {
                                                        val filterType = propertyTrigger.filterType
                                                        val listType = ListFilterType.values().firstOrNull {
                                                            it.name.equals(filterType, ignoreCase = true)
                                                        }
                                                        if (listType == null) {
                                                            null
                                                        } else {
                                                            val propertyName = propertyTrigger.propertyName
                                                            if (propertyName == null) {
                                                                null
                                                            } else {
                                                                val values = propertyTrigger.values
                                                                if (values != null) {
                                                                    // Null and blank entries are removed from the
                                                                    // values. The trigger is kept even if no values
                                                                    // remain.
                                                                    ListPropertyTrigger(listType, propertyName, values.filterNotNull().filterNot { it.isBlank() })
                                                                } else {
                                                                    null
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        null
                                                    }
                                                } else {
                                                    val filterType = propertyTrigger.filterType
                                                    val numericType = NumericFilterType.values().firstOrNull {
                                                        it.name.equals(filterType, ignoreCase = true)
                                                    }
                                                    if (numericType != null) {
                                                        val propertyName = propertyTrigger.propertyName
                                                        if (propertyName != null) {
                                                            val filterValue = propertyTrigger.value
                                                            if (filterValue != null) {
                                                                NumericPropertyTrigger(numericType, propertyName, filterValue)
                                                            } else {
                                                                null
                                                            }
                                                        } else {
                                                            null
                                                        }
                                                    } else {
                                                        null
                                                    }
                                                }
                                                if (filter != null) {
                                                    filters.add(filter)
                                                }
                                            }
                                            val validFilters = filters.filterNotNull()
                                            // filters only ever receives non-null results. A size
                                            // below the original count therefore means at least
                                            // one property trigger failed, and the whole group is
                                            // dropped rather than kept in part.
                                            if (validFilters.size != event.propertyTriggers!!.size) {
                                                return@group null
                                            }
                                            ConditionGroup(name, type, ArrayList(validFilters))
                                        }
                                        if (group != null) {
                                            list2.add(group)
                                        }
                                    }
                                    list2
                                } else {
                                    emptyList()
                                }
                                EventTriggerMatcher(eventList)
                            }

                            is ImmediateTriggerResponse -> ImmediateTrigger

                            else -> null
                        }

                        val id = message.id
                        // A message is kept only if it has an id, a mapped trigger and content.
                        // ignoreTouchpointPolicy defaults to false.
                        val item = if (id != null && mappedTrigger != null && content != null) {
                            InAppMessage(id, mappedTrigger, content, message.ignoreTouchpointPolicy ?: false)
                        } else {
                            null
                        }
                        if (item != null) {
                            list.add(item)
                        }
                    }
                    list
                } else {
                    emptyList()
                }
                (target as Continuation<Any?>).resume(SuccessResult(mapped))
            }
        }
    }

    /**
     * Only checks that an encrypted refresh token is stored; it never decrypts it. refreshToken
     * clears this entry on a TokenException, and after that this returns false.
     */
    fun hasRefreshToken(): Boolean {
        return !TextUtils.isEmpty(
            PrefsStore.from((value as AuthManager).context as Context).preferences
                .getString("refreshToken", null)
        )
    }

    override fun getOptionPriorities(option: Option): Set<OptionValue> {
        return super<ConfigProvider>.getOptionPriorities(option)
    }

    /**
     * Encodes with the held JsonHolder's encoders and its ignoreNullValues setting. An IOException
     * is swallowed and whatever reached the writer by then is returned, so the output may be
     * partial.
     */
    fun toJson(obj: Any?): String {
        val writer = StringWriter()
        try {
            val holder = value as JsonHolder
            val encoder = JsonEncoder(writer, holder.objectEncoders, holder.valueEncoders, holder.fallbackEncoder, holder.ignoreNullValues)
            encoder.encode(obj)
            encoder.finish()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    override fun getDynamicRange(): CaptureOptions {
        // Falls back to CaptureOptions.DEFAULT when no range is configured.
        return getOr<Any?>(ImageInputOptions.OPTION_DYNAMIC_RANGE, CaptureOptions.DEFAULT) as CaptureOptions
    }

    /**
     * Returns a read-only view, not a snapshot. Later changes to the underlying set show through
     * it, and the lock is held only while the view is created.
     */
    fun getItems(): Set<Any?> {
        synchronized((value as HashSet<Any?>)) {
            return Collections.unmodifiableSet((value as HashSet<Any?>))
        }
    }

    /**
     * Queries MetricRecord through the held list's realm using the "widgetId" and "deviceId"
     * fields. Returns the record's precision, or 0 when the query yields no record.
     */
    fun getWidgetValue(widgetId: Int, deviceId: String?): Int {
        val realm = (value as DataListBase).realm as N_2
        val query = realm.b0(MetricRecord::class.java)
        query.a()
        query.g("widgetId", widgetId)
        query.i("deviceId", deviceId)
        query.e()
        val record = query.l() as MetricRecord?
        return if (record != null) {
            record.getPrecision()
        } else {
            0
        }
    }

    /**
     * Synchronises on the CrashController, so concurrent uncaught exceptions are handled one at a
     * time. thread must be non-null, because its name is read through !!.
     */
    fun handleUncaughtException(settingsProvider: SettingsProvider?, thread: Thread?, e: Throwable?) {
        synchronized((value as CrashController)) {
            val loggingString =
                ("Handling uncaught exception \"" + e + "\" from thread " + thread!!.name)
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", loggingString, null)
            }
            val currentTimestampMs = System.currentTimeMillis()
            val sendTask = (value as CrashController).worker.submitTask(
                CrashReportTask(
                    (value as CrashController),
                    currentTimestampMs,
                    e,
                    thread,
                    settingsProvider
                )
            )
            // Waits on the submitted report task through CrashReportSender.await. A timeout or any
            // other exception is only logged, so this method returns normally either way.
            try {
                CrashReportSender.await(sendTask)
            } catch (e: TimeoutException) {
                Log.e(
                    "FirebaseCrashlytics",
                    "Cannot send reports. Timed out while fetching settings.",
                    null
                )
            } catch (unexpected: Exception) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", unexpected)
            }
        }
    }

    /**
     * A null or empty appId is reported as an error through the measurement logger, but only when
     * the service has a context, and the event is dropped. Otherwise a LogEventTask carrying this
     * holder and the event is posted through service.zzl().
     */
    override fun logEvent(appId: String?, name: String?, bundle: Bundle?) {
        val empty = TextUtils.isEmpty(appId)
        val service = value as MeasurementService
        if (empty) {
            val context = service.context
            if (context != null) {
                val logger = context.logger
                MeasurementContext.ensureInitialized(logger)
                logger.error.logValue(name, "AppId not known when logging event")
            }
        } else {
            service.zzl().post(LogEventTask(this, appId, name, bundle))
        }
    }

    /**
     * settingsJson must be non-null and contain "settings_version", or !! and getInt throw.
     * Version 3 uses SettingsV3Transform. Any other version logs an error and falls back to
     * DefaultSettingsTransform, and the held TimeSource is passed to whichever transform is
     * chosen.
     */
    fun parseSettings(settingsJson: JSONObject?): Settings {
        val transform: SettingsJsonTransform
        val settingsVersion = settingsJson!!.getInt("settings_version")
        transform = when (settingsVersion) {
            3 -> SettingsV3Transform(10)
            else -> {
                Log.e(
                    "FirebaseCrashlytics",
                    "Could not determine SettingsJsonTransform for settings version " + settingsVersion + ". Using default settings values.",
                    null
                )
                DefaultSettingsTransform(10)
            }
        }
        val r = transform.buildFromJson(value as TimeSource, settingsJson)
        return r
    }

    // The value must be a flow block taking the collector. The merged code wrapped the collector
    // in kotlinx's internal SafeCollector (and released it with releaseIntercepted); flow { } is
    // the public builder that does the same.
    override suspend fun collect(collector: FlowCollector<Any?>) {
        flow(value as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
    }

    /**
     * The steps run in order: read the stored encrypted refresh token, decrypt it with the
     * manager's cipher, exchange it synchronously through the api, store the new token, then
     * notify the token listener. The listener is only told after the token is saved.
     */
    fun refreshToken(): AuthToken {
        val authManager = value as AuthManager
        try {
            val encryptedToken = PrefsStore.from(authManager.context as Context).preferences
                .getString("refreshToken", null)
            if (TextUtils.isEmpty(encryptedToken)) {
                throw TokenException("Unable to retrieve encrypted token. Make sure you are not executing authenticated API without being logged in")
            }
            val toRefresh = (authManager.cipher as TokenCipher).decrypt(encryptedToken)
            if (TextUtils.isEmpty(toRefresh)) {
                throw TokenException("Unable to retrieve encrypted token.")
            }
            val response = authManager.api
                .refreshTokenSync(com.cyvotia.authentication.communication.requests.RefreshTokenRequest(toRefresh))
            val token = AuthManager.storeToken(authManager, response) ?: throw TokenException("Unable to save token")
            (authManager.tokenListener as TokenListener).onTokenRefreshed()
            return token
        } catch (logout: TokenException) {
            AppLog.tree.debug("Session expired, cleaning internal token")
            authManager.cachedToken = null
            val editor = PrefsStore.from(authManager.context as Context).editor
            editor.putString("refreshToken", null)
            editor.apply()
            throw logout
        } catch (exception: IOException) {
            throw exception
        } catch (exception: Exception) {
            throw TokenRefreshException("General error when refreshing token. Message = ${exception.message}")
        }
    }

    /**
     * Returns null when no session processor is set.
     */
    override fun getSessionProcessor(): w_2? {
        return getOr<Any?>(ImageInputOptions.OPTION_SESSION_PROCESSOR, null) as w_2?
    }

    /**
     * The logger is chosen from LevelSwitch.table at the index EnumIndex gives for source. Results
     * 2 and 3 then pick a variant from the two flags, and any unlisted result uses info.
     */
    fun logMessage(source: Int, message: String?, params: List<Any?>, throwable: Boolean, dismissOnClick: Boolean) {
        val owner: LoggerOwner = value as MeasurementComponent
        val logger = when (LevelSwitch.table[EnumIndex.ordinalOf(source)]) {
            1 -> owner.zzj().verbose
            // throwable takes priority and picks the service variant. Otherwise dismissOnClick
            // false picks the remote variant and true picks the plain one. Result 3 follows the
            // same rule with the warning loggers.
            2 -> if (throwable)
                owner.zzj().serviceError
            else
                if (!dismissOnClick)
                    owner.zzj().remoteError
                else
                    owner.zzj().error
            3 -> if (throwable)
                owner.zzj().serviceWarning
            else
                if (!dismissOnClick)
                    owner.zzj().remoteWarning
                else
                    owner.zzj().warn
            4 -> owner.zzj().debug
            else -> owner.zzj().info
        }
        // The size of params picks the overload: one, two or three arguments are passed along.
        // Zero, or four or more, log only the message and drop every parameter. With three,
        // message comes first, unlike the one- and two-argument calls.
        when (params.size) {
            1 -> logger.logValue(params[0], message)
            2 -> logger.logValues(params[0], message, params[1])
            3 -> logger.logValues(message, params[0], params[1], params[2])
            else -> logger.log(message)
        }
    }

    /**
     * For example, 30 stores INITIALIZATION, -20 and 0 both store API, and any unlisted source
     * such as 5 stores UNSET. Needs the EnumMap that kind 12 holds.
     */
    fun setLevelFromSource(key: AlertLevel, source: Int) {
        val value = when (source) {
            -30 -> HealthLevel.TCF
            -20 -> HealthLevel.API
            -10 -> HealthLevel.MANIFEST
            0 -> HealthLevel.API
            30 -> HealthLevel.INITIALIZATION
            else -> HealthLevel.UNSET
        }
        (this.value as EnumMap<AlertLevel, HealthLevel>)[key] = value
    }

    override fun getOption(option: Option): OptionValue {
        return super<ConfigProvider>.getOption(option)
    }

    /**
     * Replaces any earlier level for key. The stored levels are exactly what toString encodes for
     * kind 12.
     */
    fun setLevel(
        key: AlertLevel,
        value: HealthLevel,
    ) {
        (this.value as EnumMap<AlertLevel, HealthLevel>)[key] = value
    }

    /**
     * Logs the HTTP code and, when a body is present, its text. string() consumes the body, and an
     * IOException there is printed without stopping the flag reset below.
     */
    override fun onResponse(call: ApiCall<Any>, response: ApiResponse<Any>) {
        val tree = AppLog.tree
        tree.debug("Ambient - onResponse: Got a response: " + response.raw().code)
        val body = response.body()
        if (body != null) {
            try {
                tree.debug("Ambient - onResponse: " + (body as ResponseBody).string())
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        (value as WeatherSyncService).isUploading = false
    }

    /**
     * Moves the task's outcome onto the held PendingTask. A successful result must be a Location,
     * and a failed task must carry a non-null exception or !! throws. Returns null in both cases.
     */
    override fun then(task: ObservableTask): Any? {
        if (task.isSuccessful()) {
            (value as PendingTask).setResult(task.getResult() as Location)
        } else {
            val exception = task.getException()!!
            (value as PendingTask).setException(exception)
        }
        return null
    }

    /**
     * Kind 4 appends the held fragment. Kind 12 writes the form fromString reads: '1', then one
     * HealthLevel code per AlertLevel in enum order, using UNSET's code for any level not set. The
     * output is therefore one character longer than the number of levels, which is just enough to
     * pass fromString's length check.
     */
    override fun toString(): String {
        return when (kind) {

            4 -> super.toString() + "{fragment=" + (value as Fragment?) + "}"

            12 -> {
                val sb = StringBuilder("1")
                for (key in AlertLevel.values()) {
                    val value = (value as EnumMap<AlertLevel, HealthLevel>)[key] ?: HealthLevel.UNSET
                    sb.append(value.code)
                }
                sb.toString()
            }

            else -> super.toString()
        }
    }

    // Only kind 1 wraps a real Config. Every other kind reports the shared empty config.
    override fun getConfig(): Config {
        return when (kind) {
            1 -> value as Config
            else -> ImmutableConfig.EMPTY
        }
    }

    /**
     * Runs on every insets pass. The previous callback is removed first so only one stays
     * registered. A new SheetCallback built from the latest insets is stored, given the window and
     * added. The insets are returned unchanged, not consumed.
     */
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val holder = value as SheetHolder
        val previous = holder.edgeToEdgeCallback
        if (previous != null) {
            holder.behavior.removeBottomSheetCallback(previous)
        }
        val callback = SheetCallback(holder.container, insets)
        holder.edgeToEdgeCallback = callback
        callback.setWindow(holder.window)
        // The merged code added to BottomSheetBehavior's private callback list (W) unless it was
        // there already; addBottomSheetCallback does the same check.
        holder.behavior.addBottomSheetCallback(holder.edgeToEdgeCallback!!)
        return insets
    }

    /**
     * Surface work runs only on the main thread. A call from another thread reposts itself to the
     * view's main executor as a DeferredTask carrying this holder and the request.
     */
    override fun onSurfaceRequested(request: SurfaceRequest) {
        if (ThreadUtils.isMainThread()) {
            CameraLog.debug(
                "PreviewView",
                "Surface requested by Preview."
            )
            // request.camera supplies both the camera info and the camera state used below. The
            // transformation listener is set on the main executor before the implementation is
            // chosen.
            val surfaceRequest = request.camera
            (value as PreviewView).i0 = surfaceRequest.getCameraInfo()
            (request).setTransformationListener(
                ContextExecutors.mainExecutor(
                    (value as PreviewView).context
                ), SurfaceListener(
                    this,
                    surfaceRequest, request,
                    2
                )
            )
            // The view's c0 is replaced unless it is already a SurfaceViewImplementation and
            // PreviewView.b(request, q) is false. When b returns true, a new
            // TextureViewSurfaceProvider is made, marked as not detached and given an empty frame
            // completer. Otherwise a new SurfaceViewImplementation is made.
            val previousSurfaceProvider = (value as PreviewView).c0
            if (previousSurfaceProvider !is SurfaceViewImplementation ||
                PreviewView.b(request, (value as PreviewView).q)
            ) {
                val result = if (PreviewView.b(
                        request,
                        (value as PreviewView).q)) {
                    TextureViewSurfaceProvider((value as PreviewView), (value as PreviewView).d0).also { provider ->
                        provider.surfaceDetached = false
                        provider.nextFrameCompleter = AtomicReference()
                    }
                } else {
                    SurfaceViewImplementation((value as PreviewView), (value as PreviewView).d0)
                }
                (value as PreviewView).c0 = result
            }
            // Built after c0 is settled, so the observer gets the implementation that will handle
            // this request. It is then stored in the view's g0_3.
            val surfaceFrame = PreviewStreamStateObserver(
                surfaceRequest.getCameraInfo(),
                (value as PreviewView).f0,
                (value as PreviewView).c0
            )
            (value as PreviewView).g0_3.set(surfaceFrame)
            val surfaceOutput = surfaceRequest.getCameraState()
            val executor: Executor = ContextExecutors.mainExecutor((value as PreviewView).context)
            // Under the lock on the observers map, any wrapper already registered for this
            // observer is marked inactive and replaced by a new one on the main executor. An
            // ObserverUpdateTask carrying the old and new wrappers then runs on the direct
            // executor. This keeps one active wrapper per observer.
            synchronized((surfaceOutput.observers as HashMap<Any?, Any?>)) {
                val previousState = (surfaceOutput.observers as HashMap<Any?, Any?>)[surfaceFrame] as ObserverWrapper?
                if (previousState != null) {
                    previousState.active.set(false)
                }
                val surfaceRequestState = ObserverWrapper(
                    executor,
                    surfaceFrame
                )
                (surfaceOutput.observers as HashMap<Any?, Any?>)[surfaceFrame] = surfaceRequestState
                AppExecutors.directExecutor()
                    .execute(
                        ObserverUpdateTask(
                            surfaceOutput,
                            previousState,
                            surfaceRequestState,
                            0
                        )
                    )
            }
            (value as PreviewView).c0.handleSurfaceRequest(
                request, SurfaceListener(
                    this,
                    surfaceFrame,
                    surfaceRequest,
                    3
                )
            )
        } else {
            ContextExecutors.mainExecutor((value as PreviewView).context).execute(
                DeferredTask(
                    27,
                    this,
                    request
                )
            )
        }
    }
}
