/*
 * Parses the text weight strings regular and bold into enum constants.
 */
package com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData

enum class TextWeight {
    REGULAR, BOLD;

    companion object {
        /**
         * Matching is exact and case-sensitive, so Bold, any unknown string, or null all give
         * null.
         */
        fun convertTextWeight(textWeight: String?): TextWeight? {
            return when (textWeight) {
                "regular" -> REGULAR
                "bold" -> BOLD
                else -> null
            }
        }
    }
}
