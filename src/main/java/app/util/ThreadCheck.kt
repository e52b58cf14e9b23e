package app.util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Size conversions for views built in code. */
object ThreadCheck {
    /** Converts dp to whole pixels with the system display density. */
    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
