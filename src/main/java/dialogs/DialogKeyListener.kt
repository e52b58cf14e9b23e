package dialogs

import android.content.DialogInterface
import android.view.KeyEvent

/**
 * Closes the dialog on the back key after running action (which reports the dismissal). The key
 * is consumed, so the dialog's own cancel does not run as well.
 */
class DialogKeyListener(private val action: () -> Unit, private val kind: Int) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false
        }
        if (event.action == KeyEvent.ACTION_UP) {
            action()
            dialog.dismiss()
        }
        return true
    }
}
