/*
 * Toggles a suggestion list and keeps the text field's end icon in step with it. request flips the
 * list, then reads the actual popup state back into wasShowing and the icon.
 */
package ui.tasks

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout

/**
 * The drop-down end icon of a text field (as Material's exposed drop-down menu): a tap opens or
 * closes the suggestion list, and the icon turns with it.
 */
class PermissionRequester(val layout: TextInputLayout, val dropdown: AutoCompleteTextView) {
    /** Whether the list was open when last checked. */
    var wasShowing = false

    /** Turns the end icon to show the list open or closed. */
    fun setShowing(showing: Boolean) {
        layout.setEndIconActivated(showing)
    }

    /** Opens the list when closed and closes it when open. */
    fun request() {
        if (dropdown.isPopupShowing) {
            dropdown.dismissDropDown()
        } else {
            dropdown.requestFocus()
            dropdown.showDropDown()
        }
        // The state is read back rather than assumed, so the icon follows the popup even when
        // showDropDown leaves it closed.
        wasShowing = dropdown.isPopupShowing
        setShowing(wasShowing)
    }
}
