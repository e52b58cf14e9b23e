/*
 * Mirrors a password field's masking in its end icon. refreshState reads the field's
 * transformation method, so it must run after the toggle has changed that method.
 */
package ui.tasks

import android.text.method.PasswordTransformationMethod
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The show/hide-password end icon of a text field: a tap switches the field between masked and
 * plain text (see ClickHandler kind 16), after which the icon shows the new state.
 */
class PasswordToggler(val layout: TextInputLayout) {
    val textField: EditText?
        get() = layout.editText

    /** The icon is shown active while the password is in plain text. */
    fun refreshState() {
        val field = textField ?: return
        // A null transformation method also counts as plain text, because it is not a
        // PasswordTransformationMethod.
        layout.setEndIconActivated(field.transformationMethod !is PasswordTransformationMethod)
        layout.refreshEndIconDrawableState()
    }
}
