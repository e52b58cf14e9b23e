/*
 * Shows exactly one of the presenter's image frame and title padding views: the frame when the
 * image view holds a drawable, the padding otherwise. A missing image view counts as no image, and
 * null frame or padding views are skipped.
 */
package actions

import android.view.View
import app.inapp.dialog.NpsDialogPresenter

/**
 * The step after the NPS image was loaded or failed (kind 24): without an image in the view the
 * image frame is hidden, so the title moves up.
 */
internal class IndexedAction(private val presenter: NpsDialogPresenter, private val kind: Int) {
    fun perform() {
        val image = presenter.imageView
        if (image == null || image.drawable == null) {
            presenter.imageFrameLayout?.visibility = View.GONE
            presenter.titlePaddingLayout?.visibility = View.VISIBLE
        } else {
            presenter.imageFrameLayout?.visibility = View.VISIBLE
            presenter.titlePaddingLayout?.visibility = View.GONE
        }
    }
}
