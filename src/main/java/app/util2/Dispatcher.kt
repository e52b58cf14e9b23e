/*
 * Bundles static byte, HTTP and Realm helpers with one class that implements many unrelated
 * callback interfaces (scrolling layout, calendar labels, unit conversion, settings parsing,
 * sign-up results, temporal queries). The constructor's variant picks the branch taken in convert,
 * get and queryFrom; the other overrides ignore it. The companion decoders build ByteString values
 * from Base64, hex or UTF-8 text. Most callbacks are stateless and return a value from their
 * arguments alone, while onSuccess writes a flag to shared preferences.
 */
package app.util2

import android.graphics.Path
import android.graphics.Point
import android.view.View
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.n0_2
import bytes.Base64Codec
import bytes.ByteString
import app.calendar.WeekDayFormatter
import clock.TimeProvider
import com.cyvotia.authentication.model.enums.SignupAnonymouslyError
import com.google.android.material.datepicker.j_2
import com.dalbelix.kdex.managers.AppPreferencesManager
import com.dalbelix.kdex.managers.CardDelegate
import com.yarolegovich.discretescrollview.DiscreteScrollLayoutManager
import common.Component
import config.DefaultConfig
import errors.DebuggableError
import hex.HexDigits
import okhttp3.Response
import instances.DefaultInstance
import io.realm.P_2
import io.realm.internal.TableQuery
import io.realm.internal.objectstore.OsKeyPathMapping
import io.realm.internal.objectstore.OsObjectBuilder
import java.util.Locale
import listener.ResultListener
import logging.AppLog
import org.json.JSONException
import org.json.JSONObject
import org.threeten.bp.DayOfWeek
import org.threeten.bp.Instant
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetDateTime
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.TemporalAccessor
import org.threeten.bp.temporal.TemporalQuery
import providers.ValueProvider
import session.SessionLimits
import settings.FeatureFlags
import settings.SettingsData
import settings.SettingsParser
import shapes.RoundedBackground
import shapes.ShadowPadding
import storage.ListItemHandler
import text.StringsCompat
import ui.scroll.ScrollLayoutCallbacks
import app.util2.UnitConverter

/**
 * Holds no state besides variant, so one instance per variant value is enough for the branching
 * callbacks.
 */
class Dispatcher(@JvmField val variant: Int) : ScrollLayoutCallbacks, ResultListener, SettingsParser, UnitConverter,
  WeekDayFormatter, Component, ValueProvider, ListItemHandler, TemporalQuery<Any> {

  companion object {
    @JvmField
    var instance: Dispatcher? = null

    @JvmStatic
    fun getLinePath(x1: Float, y1: Float, x2: Float, y2: Float): Path {
      val linePath: Path = Path()
      // Each call builds a new Path holding one straight segment from (x1, y1) to (x2, y2).
      linePath.moveTo(x1, y1)
      linePath.lineTo(x2, y2)
      return linePath
    }

    /** Returns false for hop-by-hop headers, which must not be stored or forwarded. */
    @JvmStatic
    fun isEndToEndHeader(name: String): Boolean {
      // Comparisons ignore case, so "keep-alive" also gives false; any other name, including an
      // empty one, gives true.
      return !StringsCompat.equalsIgnoreCase("Connection", name) &&
        !StringsCompat.equalsIgnoreCase("Keep-Alive", name) &&
        !StringsCompat.equalsIgnoreCase("Proxy-Authenticate", name) &&
        !StringsCompat.equalsIgnoreCase("Proxy-Authorization", name) &&
        !StringsCompat.equalsIgnoreCase("TE", name) &&
        !StringsCompat.equalsIgnoreCase("Trailers", name) &&
        !StringsCompat.equalsIgnoreCase("Transfer-Encoding", name) &&
        !StringsCompat.equalsIgnoreCase("Upgrade", name)
    }

    @JvmStatic
    fun byteStringOf(data: ByteArray): ByteString {
      val empty = ByteString.EMPTY
      val length = data.size
      com.bumptech.glide.b_2.d(data.size, 0, length)
      // copyOfRange makes a new array, so later writes to data do not change the returned
      // ByteString.
      return ByteString(data.copyOfRange(0, length))
    }

    /** Returns the response without its body, or the response itself when it has none. */
    @JvmStatic
    fun stripBody(response: Response?): Response? {
      var result = response
      // A null response passes through as null; only a response with a body is rebuilt, and the
      // original object is left as it was.
      if (result?.body != null) {
        val builder = result.newBuilder()
        builder.body(null)
        result = builder.build()
      }
      return result
    }

    @JvmStatic
    fun filterByObjects(query: TableQuery, mapping: OsKeyPathMapping, fieldName: String, vararg objects: P_2) {
      // Keys are collected in argument order before the query is touched, so when any object
      // fails, the query gets no keys at all.
      val keys = LongArray(objects.size)
      try {
        for (index in objects.indices) {
          keys[index] = objects[index].a()
        }
      } catch (e: IllegalStateException) {
        // Rethrown as an argument error with the original exception kept as its cause.
        throw IllegalArgumentException("Unmanaged Realm objects are not valid query arguments", e)
      }
      query.o(mapping, fieldName, keys)
    }

    /** Decodes standard or URL-safe Base64, returning null when the input is not valid. */
    @JvmStatic
    fun decodeBase64(s: String): ByteString? {
      val alphabet = Base64Codec.alphabet
      var limit = s.length
      // Only trailing padding and whitespace are trimmed, so "QQ==" gives limit 2; an '=' earlier
      // in the string reaches the else branch and returns null.
      while (limit > 0) {
        val c = s[limit - 1]
        if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
          break
        }
        limit--
      }
      // Upper bound of 6 bits per character, computed in Long to avoid Int overflow: "QUJD" gives
      // 4 * 6 / 8 = 3 bytes. Whitespace inside the string still counts here, so the bound can be
      // too large.
      val capacity = (limit * 6L / 8L).toInt()
      var out = ByteArray(capacity)
      var outCount = 0
      var inCount = 0
      var word = 0
      var pos = 0
      while (pos < limit) {
        val c = s[pos]
        val bits: Int
        // Maps 'A'..'Z' to 0..25, 'a'..'z' to 26..51 (97 - 71) and '0'..'9' to 52..61 (48 + 4).
        if (c in 'A'..'Z') {
          bits = c.code - 65
        } else if (c in 'a'..'z') {
          bits = c.code - 71
        } else if (c in '0'..'9') {
          bits = c.code + 4
        } else if (c == '+' || c == '-') {
          bits = 62
        } else if (c == '/' || c == '_') {
          bits = 63
        } else if (c == '\n' || c == '\r' || c == ' ' || c == '\t') {
          // Inner whitespace is skipped without counting toward the 4-character groups.
          pos++
          continue
        } else {
          return null
        }
        // Each character adds 6 bits; after every fourth character the low 24 bits are written out
        // as three bytes, and higher bits left in word are dropped by toByte.
        word = word shl 6 or bits
        inCount++
        if (inCount % 4 == 0) {
          out[outCount++] = (word shr 16).toByte()
          out[outCount++] = (word shr 8).toByte()
          out[outCount++] = word.toByte()
        }
        pos++
      }
      // One leftover character holds only 6 bits, which cannot make a byte, so the input is
      // rejected. For two leftovers, "QQ" gives word 16 shl 6 or 16 = 1040, and 1040 shl 12 shr 16
      // = 65, so one byte 'A' is written. Three leftovers hold 18 bits and give two bytes.
      when (inCount % 4) {
        1 -> return null
        2 -> {
          out[outCount++] = (word shl 12 shr 16).toByte()
        }
        3 -> {
          val shifted = word shl 6
          out[outCount++] = (shifted shr 16).toByte()
          out[outCount++] = (shifted shr 8).toByte()
        }
      }
      // Trims the array when skipped whitespace made capacity larger than the bytes actually
      // written.
      if (outCount != capacity) {
        out = out.copyOf(outCount)
      }
      return ByteString(out)
    }

    @JvmStatic
    fun decodeHex(s: String): ByteString {
      // An odd length cannot split into pairs and is rejected before any decoding.
      if (s.length % 2 != 0) {
        val message = "Unexpected hex string: " + s
        throw IllegalArgumentException(message.toString())
      }
      val result = ByteArray(s.length / 2)
      for (i in result.indices) {
        // Character 2i forms the high four bits and character 2i+1 the low four bits of byte i.
        val high = HexDigits.decode(s[i * 2]) shl 4
        result[i] = (HexDigits.decode(s[i * 2 + 1]) + high).toByte()
      }
      return ByteString(result)
    }

    @JvmStatic
    fun encodeUtf8(s: String): ByteString {
      val bytes = s.toByteArray(Charsets.UTF_8)
      val result = ByteString(bytes)
      // Stores the source string on the result next to its UTF-8 bytes.
      result.utf8 = s
      return result
    }
  }

  fun applyCardElevation(carte: CardDelegate, elevation: Float) {
    val background = carte.background as RoundedBackground
    val cardView = carte.view as CardView
    val useCompatPadding: Boolean = cardView.getUseCompatPadding()
    val preventCornerOverlap: Boolean = cardView.getPreventCornerOverlap()
    // The background is changed, re-bounded and invalidated only when elevation, compat padding or
    // corner-overlap differs, so repeated calls with the same values do not trigger a redraw.
    if (elevation != background.padding || background.insetForPadding != useCompatPadding || background.insetForRadius != preventCornerOverlap) {
      background.padding = elevation
      background.insetForPadding = useCompatPadding
      background.insetForRadius = preventCornerOverlap
      background.updateBounds(null)
      background.invalidateSelf()
    }
    if (!cardView.getUseCompatPadding()) {
      carte.setShadowPadding(0, 0, 0, 0)
    } else {
      // Read after the update above, so the padding computed here uses the new elevation.
      val drawable = carte.background as RoundedBackground
      val padding = drawable.padding
      val radius = drawable.radius
      // Rounded up so a fractional shadow is never clipped: 2.3 becomes 3. The same values are
      // used on both horizontal sides and both vertical sides.
      val i: Int = Math.ceil(ShadowPadding.horizontal(padding, radius, cardView.getPreventCornerOverlap()).toDouble()).toInt()
      val j: Int =
        Math.ceil(
          ShadowPadding.vertical(padding, radius, cardView.getPreventCornerOverlap()).toDouble()
        ).toInt()
      carte.setShadowPadding(i, j, i, j)
    }
  }

  override fun isScrollEnabled(): Boolean {
    return true
  }

  override fun format(day: DayOfWeek): CharSequence {
    // Uses the short form in the device's default locale, so the label changes with the user's
    // language.
    return day.getDisplayName(TextStyle.SHORT, Locale.getDefault())
  }

  /**
   * Ignores h and returns height unchanged, as do getFirstVisiblePosition and getScrollDistance.
   */
  override fun computeScrollOffset(h: Int, height: Int): Int {
    return height
  }

  override fun convert(value: Double): Double {
    // Scales by a fixed factor for each variant; variant 2 turns 10.0 into 3.048, and variant 5
    // divides, turning 14.0 into 2.0. Any variant not listed, including negative values, uses the
    // last factor.
    return when (variant) {
      0 -> value * 33.864
      1 -> value * 2118.87997276
      2 -> value * 0.3048
      3 -> value * 0.000277778
      4 -> value * 0.204816144
      5 -> value / 7.0
      6 -> value * 16.01846336784
      7 -> value * 196.8503937
      else -> value * 0.44704
    }
  }

  override fun onFailure(e: DebuggableError) {
    // Any error that is not a SignupAnonymouslyError makes the cast throw ClassCastException.
    // Unlisted values are ignored, and a listed value is only logged.
    when (e as SignupAnonymouslyError) {
      SignupAnonymouslyError.InvalidApplicationId -> AppLog.tree.log(
        "Copilot: InvalidApplicationId"
      )
      SignupAnonymouslyError.InvalidParameters -> AppLog.tree.log(
        "Copilot: InvalidParameters"
      )
      SignupAnonymouslyError.ConnectivityError -> AppLog.tree.log(
        "Copilot: ConnectivityError"
      )
      SignupAnonymouslyError.GeneralError -> AppLog.tree.log(
        "Copilot: GeneralError"
      )
      else -> {}
    }
  }

  override fun attachLayoutManager(dsLayoutManager: DiscreteScrollLayoutManager): Boolean {
    val firstView: View = (dsLayoutManager.Q.X as n0_2).v(0)
    val helper: j_2 = dsLayoutManager.Q
    val lastIndex = (helper.X as n0_2).w() - 1
    val lastView: View = (helper.X as n0_2).v(lastIndex)
    val counterRotation: Int = dsLayoutManager.u
    // The end limit is the sum of the manager's o and u fields.
    val counterSize: Int = dsLayoutManager.o + counterRotation
    // A new item appears when the first or last child moves inside the extended bounds.
    val visibleFromStart: Boolean = n0_2.F(firstView) > -counterRotation && n0_2.M(firstView) > 0
    val visibleFromEnd: Boolean = n0_2.z(lastView) < counterSize && n0_2.M(lastView) < dsLayoutManager.G() - 1
    // True when either end satisfies its test, and false only when neither does.
    return visibleFromStart || visibleFromEnd
  }

  override fun get(): Any {
    return when (variant) {
      // Every other variant gets a new DefaultInstance(1) on each call.
      23 -> "com.google.android.datatransport.events"
      else -> DefaultInstance(1)
    }
  }

  override fun layoutItem(direction: Int, shiftAmount: Int, outCenter: Point) {
    val y = outCenter.y
    // Only y moves; x is kept.
    val newY = com.google.android.libraries.places.internal.b_2.a(direction, shiftAmount) + y
    outCenter.set(outCenter.x, newY)
  }

  override fun queryFrom(temporal: TemporalAccessor): Any {
    // Each from call throws DateTimeException when temporal lacks the fields the target type
    // needs.
    return when (variant) {
      27 -> Instant.from(temporal)
      28 -> LocalTime.from(temporal)
      else -> OffsetDateTime.from(temporal)
    }
  }

  @Throws(JSONException::class)
  override fun buildFromJson(timeProvider: TimeProvider, json: JSONObject): SettingsData {
    json.optInt("settings_version", 0)
    val cacheDuration = json.optInt("cache_duration", 3600)
    val uploadRate = json.optDouble("on_demand_upload_rate_per_minute", 10.0)
    val backoffBase = json.optDouble("on_demand_backoff_base", 1.2)
    val backoffStep = json.optInt("on_demand_backoff_step_duration_seconds", 60)
    val sessionLimits: SessionLimits
    // "session" is optional and falls back to 8 events, whereas "features" below uses
    // getJSONObject, so a missing features object throws JSONException.
    if (json.has("session")) {
      val maxEvents = json.getJSONObject("session").optInt("max_custom_exception_events", 8)
      sessionLimits = SessionLimits(maxEvents, 3)
    } else {
      val maxEvents = JSONObject().optInt("max_custom_exception_events", 8)
      sessionLimits = SessionLimits(maxEvents, 3)
    }
    val features = json.getJSONObject("features")
    val collectReports = features.optBoolean("collect_reports", true)
    val collectAnrs = features.optBoolean("collect_anrs", false)
    val collectBuildIds = features.optBoolean("collect_build_ids", false)
    val featureFlags = FeatureFlags(collectReports, collectAnrs, collectBuildIds)
    val cacheSeconds = cacheDuration.toLong()
    val expiresAt: Long
    if (json.has("expires_at")) {
      expiresAt = json.optLong("expires_at")
    } else {
      // Without "expires_at", the expiry is the current time plus cache_duration in milliseconds;
      // the default 3600 seconds puts it 3,600,000 ms ahead.
      expiresAt = cacheSeconds * 1000L + System.currentTimeMillis()
    }
    return SettingsData(expiresAt, sessionLimits, featureFlags, uploadRate, backoffBase, backoffStep)
  }

  override fun isItemVisible(viewCenter: Point, halfWidth: Int, halfHeight: Int, endBound: Int, extraSpace: Int): Boolean {
    val y = viewCenter.y
    // Tests whether the item's vertical span overlaps the range from -extraSpace to endBound +
    // extraSpace. With y = 50, halfHeight = 20, endBound = 100 and extraSpace = 0, 30 < 100 and 70
    // > 0, so it is visible. halfWidth is not used.
    return y - halfHeight < endBound + extraSpace && y + halfHeight > -extraSpace
  }

  override fun getItemSize(pendingScroll: Int): Int {
    return pendingScroll
  }

  override fun handleItem(value: Any?, listPtr: Long) {
    // value must be a non-null Int or the cast throws.
    OsObjectBuilder.a(
      listPtr,
      value as Int
    )
  }

  override fun getFirstVisiblePosition(h: Int, height: Int): Int {
    return height
  }

  override fun computeDistanceToCenter(center: Point, viewX: Float, viewY: Float): Float {
    // Only the vertical offset counts, and it is positive when the view lies below the center.
    return viewY - center.y
  }

  override fun getScrollDistance(h: Int, height: Int): Int {
    return height
  }

  override fun onSuccess(instance: Any?) {
    // The cast throws if the result is anything but null or Void.
    AppLog.tree.log("Copilot: Add user success: " + (instance as Void?))
    AppPreferencesManager.getInstance()
      .preferences.sharedPreferences.edit().putBoolean(
        "copilot_signup_complete",
        true
      ).apply()
  }

  override fun applyItemTransform(recyclerCenter: Point, scrolled: Int, outCenter: Point) {
    // A positive scroll moves the item center up by that amount; x is taken from the recycler
    // center.
    val y = recyclerCenter.y - scrolled
    outCenter.set(recyclerCenter.x, y)
  }

  override fun isVertical(): Boolean {
    return false
  }

  override fun scrollToPosition(amount: Int, helper: j_2) {
    (helper.X as n0_2).V(amount)
  }

  override fun getItemOffset(pendingScroll: Int): Int {
    // Returns 0 whatever scroll is pending.
    return 0
  }

  fun createDefault(): DefaultConfig {
    // Builds a new DefaultConfig on every call.
    return DefaultConfig()
  }
}
