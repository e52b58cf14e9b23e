/*
 * Lists the reasons that trackBlocked takes, each with its reported string, inside a constant-free
 * enum used as a namespace.
 */
package com.cyvotia.inapp.events

enum class InAppBlockedAnalyticsEvent {
    ;

    enum class InAppBlockedReason(val reportValue: String) {
        TouchPointPolicy("touch_point_policy"),
        AppConditions("app_conditions"),
        InappDeactivated("inapp_deactivated");
    }
}
