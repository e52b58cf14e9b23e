/*
 * Parses the button bar width strings full and wrap into enum constants.
 */
package com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData

enum class ButtonsBarLayoutWidth {
    FULL, WRAP;

    companion object {
        /**
         * Returns an enum constant; null, or any string that is not exactly full or wrap (FULL,
         * for example), gives null.
         */
        fun convertToIntLayoutWidth(layoutWidth: String?): ButtonsBarLayoutWidth? {
            return when (layoutWidth) {
                "full" -> FULL
                "wrap" -> WRAP
                else -> null
            }
        }
    }
}
