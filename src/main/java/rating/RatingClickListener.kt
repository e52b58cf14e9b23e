/*
 * Click listener that writes its rating as text into the presenter's selected label; for example,
 * rating 7 becomes "7".
 */
package rating

import android.view.View
import app.inapp.dialog.NpsDialogPresenter

/** Records the rating button the user chose (its value is rating) as the NPS answer. */
internal class RatingClickListener(private val rating: Int, private val kind: Int, private val presenter: NpsDialogPresenter) :
    View.OnClickListener {

    override fun onClick(view: View) {
        presenter.selectedRatingLabel = rating.toString()
    }
}
