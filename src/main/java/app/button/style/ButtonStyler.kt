/*
 * Styles a Button from a LayoutInAppMessage's layout. The colour string
 * CameraHelpers.replaceFirstChar(startColor, endColor) drives it: parsed, it fills a rounded
 * GradientDrawable inside a RippleDrawable and the pressed and default tint entries, and its
 * contrasting colour, given 0.45f alpha through AppUtils.withAlpha, colours the ripple. Text size,
 * label, text colour and padding follow.
 */
package app.button.style

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.widget.Button
import app.camera.CameraHelpers
import app.util.ThreadCheck
import app.util.AppUtils
import com.cyvotia.inapp.LayoutInAppMessage

object ButtonStyler {
    /**
     * Pixel sizes from ThreadCheck.dpToPx, computed once on first access and reused by every
     * applyStyle call.
     */
    @JvmStatic
    val horizontalPadding = ThreadCheck.dpToPx(16)

    val verticalPadding = ThreadCheck.dpToPx(8)

    val cornerRadius = ThreadCheck.dpToPx(4)

    init {
        ThreadCheck.dpToPx(4)
    }

    fun applyStyle(button: Button, buttonData: LayoutInAppMessage, textSize: Float) {
        val style = buttonData.layout
        val contrastingColor =
            CameraHelpers.contrastingColor(
                CameraHelpers.replaceFirstChar(
                    style.startColor,
                    style.endColor,
                ),
            )
        val rippleOverlayColor =
            ColorStateList.valueOf(AppUtils.withAlpha(0.45f, contrastingColor))
        val buttonBackground = GradientDrawable().apply {
            // The label is needed because inside apply the GradientDrawable's own cornerRadius
            // property would shadow the object's field.
            cornerRadius = this@ButtonStyler.cornerRadius.toFloat()
            setColor(
                Color.parseColor(
                    CameraHelpers.replaceFirstChar(
                        style.startColor,
                        style.endColor,
                    ),
                ),
            )
        }
        val rippleBackground = RippleDrawable(rippleOverlayColor, buttonBackground, null)

        button.textSize = textSize
        // Entries are matched in order and the empty state set matches anything, so a pressed
        // button gets the fill colour, a disabled unpressed one gets Color.GRAY, and any other the
        // fill colour.
        button.backgroundTintList = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf(),
            ),
            intArrayOf(
                Color.parseColor(
                    CameraHelpers.replaceFirstChar(
                        style.startColor,
                        style.endColor,
                    ),
                ),
                Color.GRAY,
                Color.parseColor(
                    CameraHelpers.replaceFirstChar(
                        style.startColor,
                        style.endColor,
                    ),
                ),
            ),
        )
        button.background = rippleBackground
        button.text = style.label
        button.setTextColor(
            Color.parseColor(
                CameraHelpers.replaceFirstChar(style.textStart, style.textEnd),
            ),
        )
        // Assigning a background can replace a view's padding with the drawable's, so padding is
        // set last.
        button.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
    }
}
