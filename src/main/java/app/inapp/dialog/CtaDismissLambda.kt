/*
 * Reports a dismissal to the dialog's optional callback c: index 0 sends BackButton, any other
 * index sends TouchOutside, and nothing happens when c is null.
 */
package app.inapp.dialog

import com.cyvotia.inapp.events.InAppDismissedAnalyticsEvent

internal class CtaDismissLambda(
    private val simpleMessageDialog: SimpleMessageDialog,
    private val index: Int
) : () -> Unit {

    override fun invoke() {
        when (index) {
            0 -> {
                simpleMessageDialog.c?.invoke(InAppDismissedAnalyticsEvent.DismissedType.BackButton)
            }

            else -> {
                simpleMessageDialog.c?.invoke(InAppDismissedAnalyticsEvent.DismissedType.TouchOutside)
            }
        }
    }
}
