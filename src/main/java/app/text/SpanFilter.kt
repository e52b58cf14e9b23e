/*
 * A single check on a nullable spannable that callers implement to skip work.
 */
package app.text

import android.text.Spannable

/** Tells whether a spannable text holds nothing that needs processing. */
interface SpanFilter {
    fun isSpannableEmpty(source: Spannable?): Boolean
}
