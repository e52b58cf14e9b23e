/*
 * A FrameLayout with no behavior of its own; textView starts null and is assigned from outside.
 */
package blockviews

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView

/** The view of a text block; textView is the text inside it. */
class TextBlockView(context: Context) : FrameLayout(context) {
    var textView: TextView? = null
}
