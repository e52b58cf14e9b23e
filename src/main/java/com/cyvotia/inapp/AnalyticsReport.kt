/*
 * Base type pairing an analytics report map with a blocked flag.
 */
package com.cyvotia.inapp

abstract class AnalyticsReport(val report: Map<*, *>, val isBlocked: Boolean)
