@file:JvmName("Dimens")

package units

import android.content.res.Resources

/** Stands in for the missing units.dpToPx: converts density-independent pixels to pixels (rounded). */
fun Int.dpToPx(): Int = Math.round(this * Resources.getSystem().displayMetrics.density)
