/*
 * Click handler for the NPS dialog buttons: it copies the report entries into a fresh map, adds
 * the rating for Done, calls d or c by kind, then always dismisses.
 */
package app.inapp.dialog

import android.view.View
import com.cyvotia.inapp.events.InAppDismissedAnalyticsEvent.DismissedType

/**
 * The NPS dialog's buttons: kind 0 is Done (reports the chosen rating), 1 is ask-later and 2 the
 * close button. Each closes the dialog.
 */
internal class DialogClickListener(private val presenter: NpsDialogPresenter, private val kind: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val properties = HashMap<String, Any?>()
        for ((key, value) in presenter.a.report) {
            properties[key.toString()] = value
        }
        // Kinds other than 0 and 1 all take the close path, not only 2.
        when (kind) {
            0 -> {
                properties["rating"] = presenter.selectedRatingLabel
                presenter.d?.invoke("done", properties)
            }
            1 -> presenter.d?.invoke("ask_me_another_time", properties)
            else -> presenter.c?.invoke(DismissedType.XButtonClicked)
        }
        presenter.dialog.dismiss()
    }
}
