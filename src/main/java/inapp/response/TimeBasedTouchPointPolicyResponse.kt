/*
 * Sets a minimum gap in seconds between interactions; null leaves it unset.
 */
package inapp.response

data class TimeBasedTouchPointPolicyResponse(
    val minSecondsBetweenInteractions: Int?,
) : TouchPointPolicyBase()
