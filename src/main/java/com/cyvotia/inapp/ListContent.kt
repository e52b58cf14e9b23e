package com.cyvotia.inapp

/**
 * The model of a simple in-app message: a title, an optional body and image, colours as hex
 * strings (textColorFallback is the two-digit alpha inserted after the '#' of textColor) and one
 * to three CTA buttons. The base's flag (isBlocked) carries whether the close button shows.
 */
class ListContent(
    val title: String?,
    val body: String?,
    val imageUrl: String?,
    val textColor: String?,
    val textColorFallback: String,
    val backgroundColor: String?,
    val buttons: List<LayoutInAppMessage>,
    report: Map<*, *>,
    isBlocked: Boolean
) : AnalyticsReport(report, isBlocked)
