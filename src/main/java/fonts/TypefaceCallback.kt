/*
 * A single-method callback with no failure path; it receives only the loaded Typeface.
 */
package fonts

import android.graphics.Typeface

/** Receives a font once it has been loaded. */
interface TypefaceCallback {
    fun onTypefaceRetrieved(typeface: Typeface)
}
