/*
 * Parses the button bar orientation strings horizontal and vertical into enum constants.
 */
package com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData

enum class ButtonsBarOrientation {
    HORIZONTAL, VERTICAL;

    companion object {
        /**
         * Matching is exact and case-sensitive, so Horizontal, any unknown string, or null all
         * give null.
         */
        fun convertToIntOrientation(orientation: String?): ButtonsBarOrientation? {
            return when (orientation) {
                "horizontal" -> HORIZONTAL
                "vertical" -> VERTICAL
                else -> null
            }
        }
    }
}
