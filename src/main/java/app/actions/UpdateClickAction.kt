/*
 * Calls completeUpdate on the helper's manager at tap time; the !! throws NullPointerException if
 * that manager is still null.
 */
package app.actions

import android.view.View
import com.dalbelix.kdex.managers.UpdateManagerHelper

/** Click on the snackbar's restart action (kind 13): installs the downloaded update. */
class UpdateClickAction(val helper: UpdateManagerHelper, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        helper.appUpdateManager!!.completeUpdate()
    }
}
