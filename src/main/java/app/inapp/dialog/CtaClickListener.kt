/*
 * Passes a click on a call-to-action view to simpleMessageDialog.h along with the CTA, the buttons
 * of a, the activity and the dialog; the cast throws ClassCastException unless a is a ListContent.
 */
package app.inapp.dialog

import android.app.Activity
import android.view.View

import com.cyvotia.inapp.LayoutInAppMessage
import com.cyvotia.inapp.ListContent

import dialogs.MessageDialog

class CtaClickListener(
    private val simpleMessageDialog: SimpleMessageDialog,
    private val cta: LayoutInAppMessage,
    private val activity: Activity,
    private val dialog: MessageDialog
) : View.OnClickListener {

    override fun onClick(view: View) {
        simpleMessageDialog.h(
            cta,
            (simpleMessageDialog.a as ListContent).buttons,
            activity,
            dialog
        )
    }
}
