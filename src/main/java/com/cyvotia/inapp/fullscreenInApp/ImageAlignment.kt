/*
 * Parses the image alignment strings top-half, bottom-half and full into enum constants.
 */
package com.cyvotia.inapp.fullscreenInApp

enum class ImageAlignment {
    TOPHALF, BOTTOMHALF, FULL;

    companion object {
        /**
         * Matching is exact and case-sensitive, so Top-Half, any unknown string, or null all give
         * null.
         */
        fun convertToImageAlignment(imageAlignment: String?): ImageAlignment? {
            return when (imageAlignment) {
                "top-half" -> TOPHALF
                "bottom-half" -> BOTTOMHALF
                "full" -> FULL
                else -> null
            }
        }
    }
}
