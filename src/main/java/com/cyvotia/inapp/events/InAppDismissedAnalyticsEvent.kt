/*
 * Lists the dismissal kinds that trackDismissed takes; each one carries a one-entry map under the
 * key dismiss_type rather than a bare string.
 */
package com.cyvotia.inapp.events

enum class InAppDismissedAnalyticsEvent {
    ;

    enum class DismissedType(val value: Map<String, String>) {
        XButtonClicked(mapOf("dismiss_type" to "x_button_clicked")),
        BackButton(mapOf("dismiss_type" to "back_button")),
        TouchOutside(mapOf("dismiss_type" to "touch_outside"));
    }
}
