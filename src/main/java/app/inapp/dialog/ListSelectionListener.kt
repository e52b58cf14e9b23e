/*
 * Dismiss listener that calls the presenter's optional e callback, skipping it when null.
 */
package app.inapp.dialog

import android.content.DialogInterface
import io.realm.z0_2

/** Tells the presenter's e callback that its message dialog is gone. */
internal class ListSelectionListener(private val presenter: z0_2, private val kind: Int) :
    DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface) {
        presenter.e?.invoke()
    }
}
