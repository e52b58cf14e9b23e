/*
 * A LinearLayout with no behavior of its own; imageView starts null and is assigned from outside.
 */
package blockviews

import android.content.Context
import android.widget.ImageView
import android.widget.LinearLayout

/** The view of an image block; imageView is the image inside it. */
class ImageBlockView(context: Context) : LinearLayout(context) {
    var imageView: ImageView? = null
}
