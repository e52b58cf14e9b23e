/*
 * Keeps at most one rating button highlighted. Every touch event clears pressed, selected and bold
 * from all other buttons. ACTION_DOWN presses and bolds this button and swaps the ask-later button
 * for done. ACTION_UP marks it selected and fires its click listener.
 */
package app.inapp.dialog

import android.graphics.Typeface
import android.view.MotionEvent
import android.view.View
import android.widget.Button

internal class RatingButtonTouchListener(
    private val presenter: NpsDialogPresenter,
    private val button: Button
) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Remove this selections from the other buttons.
        presenter.btnArray
            .filter { it != button }
            .forEach { unselectedButton ->
                unselectedButton.isPressed = false
                unselectedButton.isSelected = false
                unselectedButton.setTypeface(null, Typeface.NORMAL)
            }

        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                presenter.doneButton.visibility = View.VISIBLE
                presenter.askMeAnotherTimeButton.visibility = View.GONE
                button.isPressed = true
                button.setTypeface(null, Typeface.BOLD)
            }
            MotionEvent.ACTION_UP -> {
                button.isSelected = true
                button.isPressed = false
                button.performClick()
            }
        }
        // Returning true consumes every event, so the view's own click detection never runs, and
        // the performClick above is the only path to the RatingClickListener.
        return true
    }
}
