package blockviews

import units.dpToPx

/** Sizes shared by the blocks of a fullscreen message, in pixels. */
object BlockDimens {
    /** Space left on each side of a text block: 24dp. */
    @JvmStatic
    val horizontalMargin: Int
        get() = 24.dpToPx()
}
