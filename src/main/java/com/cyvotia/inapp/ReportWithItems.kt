/*
 * Analytics report carrying a message id and an optional items list.
 */
package com.cyvotia.inapp

class ReportWithItems(
    val messageId: String?,
    items: ArrayList<*>?,
    report: Map<*, *>,
    isBlocked: Boolean
) : AnalyticsReport(report, isBlocked) {
    val items: List<*>? = items
}
