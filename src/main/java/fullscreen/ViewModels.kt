/*
 * ViewAnchor is sealed, so an anchor is exactly an IdAnchor or a ScreenAnchor, and a when over it
 * needs no else branch. Text and buttons-bar models extend AnchoredViewModel and must supply an id
 * and an anchor, which lets other views anchor to them by id; the image model has neither. The
 * data classes compare and copy by their constructor values.
 */
package fullscreen

import com.bumptech.glide.c_2
import com.cyvotia.inapp.LayoutInAppMessage
import com.cyvotia.inapp.fullscreenInApp.ImageAlignment
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.ButtonsBarLayoutWidth
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.ButtonsBarOrientation
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.TextAlignment
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.TextWeight

/** Where a fullscreen view is placed: next to another view ([IdAnchor]) or against the screen ([ScreenAnchor]). */
sealed class ViewAnchor

/** Placed at [position] of the view whose id is [targetId], [spacing] dp away. */
data class IdAnchor(val targetId: String, val position: String?, val spacing: Int) : ViewAnchor()

/** Placed against the screen's [edge], [spacing] dp away. */
data class ScreenAnchor(val edge: String, val spacing: Int) : ViewAnchor()

/** A fullscreen view that has an id and an anchor, so other views can be anchored to it. */
abstract class AnchoredViewModel : c_2() {
    /**
     * This is the id that an IdAnchor's targetId names when anchoring another view here.
     */
    abstract val viewId: String
    /**
     * Either an IdAnchor naming another view or a ScreenAnchor against an edge; the sealed type
     * allows nothing else.
     */
    abstract val anchor: ViewAnchor
}

/** An image across the screen, aligned as [alignment] says. */
data class ImageViewModel(val imageUrl: String, val alignment: ImageAlignment) : c_2()

/** A text; [size] in sp, its colour [textColorHex] drawn at opacity [textColorAlpha] (0 to 1). */
data class TextViewModel(
    val contentText: String,
    val size: Float,
    val textColorHex: String,
    val textColorAlpha: Float,
    val alignment: TextAlignment,
    val weight: TextWeight,
    override val viewId: String,
    override val anchor: ViewAnchor,
) : AnchoredViewModel()

/** One or two CTA buttons, [spacing] dp apart. */
data class ButtonsBarViewModel(
    val ctas: List<LayoutInAppMessage>,
    val spacing: Int,
    val layoutWidth: ButtonsBarLayoutWidth,
    val orientation: ButtonsBarOrientation,
    override val viewId: String,
    override val anchor: ViewAnchor,
) : AnchoredViewModel()
