package dialogs

import android.app.Dialog
import android.content.Context

/**
 * The dialog an in-app message is shown in. dismissAction runs when the user cancels it by
 * touching outside (the back key is handled by its key listener).
 */
class MessageDialog(context: Context) : Dialog(context) {
    var dismissAction: (() -> Unit)? = null

    override fun cancel() {
        dismissAction?.invoke()
        super.cancel()
    }
}
