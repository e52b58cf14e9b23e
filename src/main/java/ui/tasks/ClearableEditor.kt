/*
 * Drives a text field's end icon from the field's state. Nothing here listens for changes, so
 * refreshState must be called again after each focus or text change.
 */
package ui.tasks

import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The clear-text end icon of a text field (as Material's clear-text icon): the icon shows while
 * the field has focus and text, and a tap on it empties the field.
 */
class ClearableEditor(val layout: TextInputLayout) {
    val editText: EditText?
        get() = layout.editText

    fun setShowClear(show: Boolean) {
        layout.isEndIconVisible = show
    }

    /** Shows the icon only while the field has focus and holds text. */
    fun refreshState() {
        val field = editText
        // When the layout holds no edit text, the icon is hidden.
        setShowClear(field != null && field.hasFocus() && !field.text.isNullOrEmpty())
    }
}
