/*
 * Builds one in-app block, either an image or a text view, and places it into an AnchorLayout with
 * a ConstraintSet. The block type is fixed by which constructor ran. Each branch creates the block
 * view, gives it a generated id, adds it to the layout, clones the layout's constraints, adds its
 * own, and applies the set. Image blocks are placed by their alignment against the layout or its
 * halfAnchor. Text blocks are styled from the model and passed to a_2.z for vertical placement.
 */
package app.inapp.blocks

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import app.anchor.AnchorLayout
import app.anchor.OptionsListener
import fullscreen.ImageViewModel
import fullscreen.TextViewModel
import blockviews.BlockDimens
import blockviews.ImageBlockView
import blockviews.TextBlockView
import callbacks.DeviceConnectCallback
import com.cyvotia.inapp.fullscreenInApp.ImageAlignment
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.TextAlignment
import com.cyvotia.inapp.fullscreenInApp.fullScreenInappModelData.TextWeight
import com.squareup.picasso.Picasso

class InAppBlockBuilder : com.bumptech.glide.c_2, OptionsListener {
  // 0 builds an image block, 1 builds a text block
  @JvmField
  val mode: Int

  /**
   * Typed as the shared base class because it holds an ImageViewModel or a TextViewModel, and
   * attach casts it by mode.
   */
  @JvmField
  var data: com.bumptech.glide.c_2? = null

  /**
   * data stays null here, so it must be set to an ImageViewModel before attach, or the cast in
   * attach throws.
   */
  constructor() : super() {
    mode = 0
  }

  constructor(data: TextViewModel) : super() {
    mode = 1
    this.data = data
  }

  override fun attach(context: Context, anchorLayout: AnchorLayout, arrayList: ArrayList<*>) {
    when (mode) {
      0 -> {

        val data = this.data as ImageViewModel
        val image = ImageBlockView(context)

        val img = ImageView(context)
        val lp = LinearLayout.LayoutParams(
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.MATCH_PARENT
        )
        image.imageView = img
        img.layoutParams = lp
        image.addView(img)
        // CENTER_CROP fills the whole block and crops any overflow, so the image keeps its aspect
        // ratio.
        img.scaleType = ImageView.ScaleType.CENTER_CROP


        val imageUrl = data.imageUrl


        // A null or empty URL skips loading and leaves the ImageView blank, while the block is
        // still added and constrained.
        if (imageUrl != null && imageUrl.isNotEmpty()) {
          Picasso
            .get()
            .load(imageUrl)
            .into(img, DeviceConnectCallback(24, imageUrl, null))
        }




        // ConstraintSet links views by id, so each block needs a unique id before its constraints
        // are connected.
        image.id = View.generateViewId()
        // Both sizes are 0, so the image's width and height come only from the four edges
        // connected below.
        image.layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
          0 /* match constraint */,
          0 /* match constraint */
        )


        anchorLayout.addTagged(image, null)


        val constraintSet = ConstraintSet()
        constraintSet.clone(anchorLayout)

        constraintSet.connect(image.id, ConstraintSet.START, anchorLayout.id, ConstraintSet.START)
        constraintSet.connect(image.id, ConstraintSet.END, anchorLayout.id, ConstraintSet.END)

        // The top and bottom targets pick the vertical span. BOTTOMHALF runs from halfAnchor's top
        // to the layout's bottom. TOPHALF runs from the layout's top to halfAnchor's bottom. Any
        // other alignment spans the full layout height.
        var id = anchorLayout.id;
        if (data.alignment == ImageAlignment.BOTTOMHALF) {
          constraintSet.connect(
            image.id,
            ConstraintSet.TOP,
            anchorLayout.halfAnchor.id,
            ConstraintSet.TOP
          )
          id = anchorLayout.id
        } else {
          constraintSet.connect(image.id, ConstraintSet.TOP, anchorLayout.id, ConstraintSet.TOP)
          if (data.alignment === ImageAlignment.TOPHALF) {
            id = anchorLayout.halfAnchor.id;
          }
        }

        constraintSet.connect(image.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM)
        constraintSet.applyTo(anchorLayout)

      }
      else -> {

        val data = this.data as TextViewModel

        val block = TextBlockView(context)

        val text = TextView(context)
        val lp = FrameLayout.LayoutParams(
          FrameLayout.LayoutParams.MATCH_PARENT,
          FrameLayout.LayoutParams.MATCH_PARENT
        )
        // The same margin on both sides keeps the text inset evenly inside the full-width block.
        lp.setMarginEnd(BlockDimens.horizontalMargin)
        lp.setMarginStart(BlockDimens.horizontalMargin)
        block.textView = text
        text.layoutParams = lp
        // Each TextAlignment value maps to a gravity, so a new enum value must be added here
        // before this when compiles.
        text.gravity = when (data.alignment) {
          TextAlignment.START -> Gravity.START
          TextAlignment.CENTER -> Gravity.CENTER
          TextAlignment.END -> Gravity.END
        }

        // Style 0 is Typeface.NORMAL and 1 is Typeface.BOLD, so every weight other than REGULAR
        // renders bold.
        val isBold = if (data.weight == TextWeight.REGULAR) 0 else 1
        text.setTypeface(text.getTypeface(), isBold)

        // Dropping font padding removes the extra space above and below the glyphs, so a
        // WRAP_CONTENT block is as tall as its text.
        text.includeFontPadding = false;

        block.addView(text)

        val txt = data.contentText
        text.setText(txt)

        // Size is read in dp, so the text scales with screen density but not with the user's
        // font-size setting.
        text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, data.size)
        // Example: textColorAlpha 0.5 gives round(127.5) = 128, formatted as "80".
        // Color.parseColor throws IllegalArgumentException if the resulting string is not a colour
        // it can read.
        text.setTextColor(
          Color.parseColor(
            app.camera.CameraHelpers.replaceFirstChar(
              data.textColorHex,
              // The alpha (0 to 1) goes in as two hex digits after the '#'.
              "%02X".format(Math.round(data.textColorAlpha * 255))
            )
          )
        )


        block.id = View.generateViewId()
        // The width stretches between the start and end constraints, while the height follows the
        // text.
        block.layoutParams = androidx.constraintlayout.widget.ConstraintLayout.LayoutParams(
          0 /* match constraint */,
          ViewGroup.LayoutParams.WRAP_CONTENT
        )

        anchorLayout.addTagged(block, data.viewId)

        val constraintSet = ConstraintSet()
        constraintSet.clone(anchorLayout)


        constraintSet.connect(
          block.id,
          ConstraintSet.START,
          anchorLayout.id,
          ConstraintSet.START
        )
        constraintSet.connect(block.id, ConstraintSet.END, anchorLayout.id, ConstraintSet.END)

        // Only the horizontal edges are set above, so a_2.z receives the set before applyTo to add
        // the block's remaining placement from data.anchor.
        android.support.v4.media.session.a_2.z(data.anchor, block, constraintSet, anchorLayout)

        constraintSet.applyTo(anchorLayout)
      }
    }
  }
}
