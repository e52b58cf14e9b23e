/*
 * Defines the system sub-events, each carrying the string it is reported as in reportValue, inside
 * an enum with no constants that serves only as a namespace.
 */
package com.cyvotia.inapp.events

enum class CopilotSystemEvent {
    ;

    enum class SubEvent(val reportValue: String) {
        InAppTriggered("in_app_triggered"),
        InAppDisplayed("in_app_displayed"),
        InAppClicked("in_app_clicked"),
        AppNavigationSupportedAction("app_navigation_supported_action"),
        SessionStarted("sdk_session_started"),
        SessionEnded("sdk_session_ended"),
        InAppDismissed("in_app_dismissed"),
        InAppBlocked("in_app_blocked");
    }
}
