package com.cyvotia.inapp

/**
 * The model of an NPS in-app message: the question, the labels of the scale ends and of the two
 * buttons, an optional image and its colours as "#RRGGBB" strings.
 */
class EmptyContent(
    val title: String,
    val notLikelyLabel: String,
    val extremelyLikelyLabel: String,
    val doneLabel: String,
    val askLaterLabel: String,
    val imageUrl: String?,
    val textColorHex: String,
    val backgroundColorHex: String,
    report: Map<*, *>,
    isBlocked: Boolean
) : AnalyticsReport(report, isBlocked)
