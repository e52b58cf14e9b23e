/*
 * Parses the text alignment strings start, end and center into enum constants.
 */
package com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData

enum class TextAlignment {
    START, END, CENTER;

    companion object {
        /**
         * Matching is exact and case-sensitive, so left, Center, or null all give null.
         */
        fun convertTextAlignment(textAlignment: String?): TextAlignment? {
            return when (textAlignment) {
                "start" -> START
                "end" -> END
                "center" -> CENTER
                else -> null
            }
        }
    }
}
