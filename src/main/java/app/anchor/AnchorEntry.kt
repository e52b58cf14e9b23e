/*
 * Mutable record pairing a view with an optional tag for later lookup.
 */
package app.anchor

import android.view.View

class AnchorEntry {
    var view: View? = null
    var tag: String? = null
}
