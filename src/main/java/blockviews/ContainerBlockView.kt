/*
 * All layout happens once, in init. Orientation, padding and each button's layout params are fixed
 * there, and ctaButtons is filled in CTA order as a side effect of construction.
 */
package blockviews

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import app.button.style.ButtonStyler
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.ButtonsBarLayoutWidth
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.ButtonsBarOrientation
import fullscreen.ButtonsBarViewModel
import units.dpToPx

/**
 * The buttons bar of a fullscreen message: one styled button per CTA, side by side or stacked as
 * the data says and spacing dp apart, each filling its share of the bar (FULL) or wrapping its
 * label (WRAP). Each button carries its CTA as its tag and is added to ctaButtons, for the
 * renderer to wire up.
 */
class ContainerBlockView(context: Context, data: ButtonsBarViewModel, ctaButtons: ArrayList<*>) : LinearLayout(context) {
    init {
        orientation = if (data.orientation == ButtonsBarOrientation.VERTICAL) VERTICAL else HORIZONTAL
        val margin = BlockDimens.horizontalMargin
        setPadding(margin, 0, margin, 0)
        val full = data.layoutWidth == ButtonsBarLayoutWidth.FULL
        data.ctas.forEachIndexed { index, cta ->
            val button = Button(context)
            ButtonStyler.applyStyle(button, cta, 15f)
            button.tag = cta
            val params = if (orientation == HORIZONTAL) {
                // In a horizontal bar, FULL gives each button width 0 and weight 1, so the space
                // left after margins is split evenly; three FULL buttons each get a third. WRAP
                // keeps the label width with weight 0.
                LayoutParams(if (full) 0 else LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, if (full) 1f else 0f)
            } else {
                LayoutParams(if (full) LayoutParams.MATCH_PARENT else LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            }
            // Spacing goes only before the second and later buttons, so n buttons get n−1 gaps.
            // With spacing 8 and three buttons, there are two 8dp gaps.
            if (index > 0) {
                if (orientation == HORIZONTAL) params.marginStart = data.spacing.dpToPx() else params.topMargin = data.spacing.dpToPx()
            }
            addView(button, params)
            // ctaButtons is typed ArrayList<*>, which forbids add; the unchecked cast allows
            // adding each button.
            @Suppress("UNCHECKED_CAST")
            (ctaButtons as ArrayList<Any?>).add(button)
        }
    }
}
