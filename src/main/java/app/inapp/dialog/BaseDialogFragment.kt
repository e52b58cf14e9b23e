/*
 * Show listener that calls the presenter's optional b callback, skipping it when null.
 */
package app.inapp.dialog

import android.content.DialogInterface
import io.realm.z0_2

/** Tells the presenter's b callback that its message dialog is now shown. */
internal class BaseDialogFragment(private val presenter: z0_2, private val kind: Int) :
    DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        presenter.b?.invoke()
    }
}
