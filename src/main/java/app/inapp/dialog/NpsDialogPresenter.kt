/*
 * Builds and shows a 0–10 rating dialog from an EmptyContent. l inflates the layout, hooks up
 * dismissal reporting, colors the views from the content's hex colors, loads an optional image,
 * and styles eleven rating buttons whose pressed and selected states drive both fill and text
 * color. Touching a rating button (RatingButtonTouchListener) selects it and swaps the ask-later
 * button for the done button; both sit in one FrameLayout, and only one is visible at a time. The
 * lateinit view fields are assigned only inside l, so the listeners that read them rely on l
 * having run first. createRoundedButton builds the two bottom buttons.
 */
package app.inapp.dialog

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import actions.IndexedAction
import callbacks.DeviceConnectCallback
import app.camera.CameraHelpers
import app.util.AppUtils.Companion.withAlpha
import dialogs.DialogKeyListener
import dialogs.MessageDialog
import rating.RatingClickListener
import units.dpToPx

import androidx.appcompat.content.res.AppCompatResources
import com.google.android.material.shape.MaterialShapeDrawable
import com.squareup.picasso.Picasso
import com.cyvotia.core.R
import com.cyvotia.inapp.EmptyContent
import com.cyvotia.inapp.views.FixedAspectRatioFrameLayout

import io.realm.z0_2

import kotlin.math.pow
import kotlin.math.sqrt

internal class NpsDialogPresenter(content: EmptyContent) : z0_2(content) {

    lateinit var dialog: MessageDialog

    var imageView: ImageView? = null
    var imageFrameLayout: FixedAspectRatioFrameLayout? = null
    var titlePaddingLayout: ViewGroup? = null
    /**
     * Assigned only in l; reading any lateinit field before l has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: TextView
    lateinit var backgroundView: ViewGroup
    lateinit var notLikelyTV: TextView
    lateinit var extremelyLikelyTV: TextView
    lateinit var doneButton: Button
    lateinit var askMeAnotherTimeButton: Button
    lateinit var btnArray: Array<Button>
    lateinit var separatorView: View
    var selectedRatingLabel = ""

    /**
     * Color.parseColor throws IllegalArgumentException for an unparsable hex string, so a bad
     * color makes construction fail before any dialog exists.
     */
    val textColor = Color.parseColor(content.textColorHex)
    /**
     * Text color of a rating button while it is pressed or selected, and of the done button.
     */
    val ratingTextColor = CameraHelpers.contrastingColor(content.textColorHex)
    val backgroundColor = Color.parseColor(content.backgroundColorHex)

    override fun l(activity: Activity) {
        dialog = MessageDialog(activity)
        dialog.setContentView(R.layout.inapp_nps)
        dialog.setCancelable(true)

        // The back key gets the lambda that reports BackButton (index 0), and dismissAction gets
        // the one that reports TouchOutside (index 1), both through the base callback c.
        dialog.setOnKeyListener(DialogKeyListener(NpsDismissLambda(this, 0), 0))
        dialog.dismissAction = NpsDismissLambda(this, 1)
        dialog.setOnDismissListener(ListSelectionListener(this, 1))

        dialog.show()

        // A button's position in this array is its rating: index 0..10 becomes its label and the
        // value handed to RatingClickListener.
        btnArray = arrayOf(
            dialog.findViewById<Button>(R.id.rate_0_btn),
            dialog.findViewById<Button>(R.id.rate_1_btn),
            dialog.findViewById<Button>(R.id.rate_2_btn),
            dialog.findViewById<Button>(R.id.rate_3_btn),
            dialog.findViewById<Button>(R.id.rate_4_btn),
            dialog.findViewById<Button>(R.id.rate_5_btn),
            dialog.findViewById<Button>(R.id.rate_6_btn),
            dialog.findViewById<Button>(R.id.rate_7_btn),
            dialog.findViewById<Button>(R.id.rate_8_btn),
            dialog.findViewById<Button>(R.id.rate_9_btn),
            dialog.findViewById<Button>(R.id.rate_10_btn)
        )

        // DialogClickListener codes used in this method: 2 for the close icon, 0 for done, 1 for
        // ask later.
        dialog.findViewById<ImageButton>(R.id.in_app_message_close)
            .setOnClickListener(DialogClickListener(this, 2))
        title = dialog.findViewById<TextView>(R.id.inapp_nps_title)
        imageView = dialog.findViewById(R.id.in_app_nps_image)
        imageFrameLayout = dialog.findViewById(R.id.imageFrameLayout)
        backgroundView = dialog.findViewById(R.id.in_app_nps_background)
        notLikelyTV = dialog.findViewById(R.id.nps_not_likely_tv)
        extremelyLikelyTV = dialog.findViewById(R.id.nps_extrememly_likely_tv)
        titlePaddingLayout = dialog.findViewById(R.id.nps_title_padding_layout)
        separatorView = dialog.findViewById(R.id.seperator)

        backgroundView.setBackgroundColor(backgroundColor)
        title.setTextColor(textColor)
        // The two scale labels use textColor at alpha 0.8, so they read as secondary to the title.
        extremelyLikelyTV.setTextColor(withAlpha(0.8f, textColor))
        notLikelyTV.setTextColor(withAlpha(0.8f, textColor))

        // Throws ClassCastException if a holds any other content type.
        val content = a as EmptyContent
        title.text = content.title
        notLikelyTV.text = content.notLikelyLabel
        extremelyLikelyTV.text = content.extremelyLikelyLabel
        separatorView.background.setTint(textColor)

        // Load the optional image; without a URL or image view the fallback runs right away.
        val imageView = imageView
        // The same fallback object is also handed to the load callback.
        val imageFallback = IndexedAction(this, 24)
        val imageUrl = content.imageUrl
        if (!imageUrl.isNullOrEmpty() && imageView != null) {
            Picasso.get().load(imageUrl).into(imageView, DeviceConnectCallback(24, imageUrl, imageFallback))
        } else {
            imageFallback.perform()
        }

        btnArray.forEachIndexed { index, ratingButton ->
            ratingButton.text = index.toString()
            ratingButton.background.setTint(textColor)
            // Each button gets its own drawable, so the state-driven fill and stroke belong to
            // that button alone.
            val materialShapeBackground = MaterialShapeDrawable()
            // 100 dp per corner, for example 275 px at density 2.75; the density comes from the
            // system resources, not from the activity.
            val cornerSize = 100f * Resources.getSystem().displayMetrics.density
            val shapeBuilder = materialShapeBackground.shapeAppearanceModel.toBuilder()
            shapeBuilder.setAllCornerSizes(cornerSize)
            materialShapeBackground.setShapeAppearanceModel(shapeBuilder.build())

            // A 1 dp outline (2.75 px at density 2.75), drawn in textColor.
            materialShapeBackground.strokeWidth = 1f * Resources.getSystem().displayMetrics.density
            materialShapeBackground.invalidateSelf()
            materialShapeBackground.strokeColor = ColorStateList.valueOf(textColor)

            // Perceived brightness, sqrt(0.299 r² + 0.587 g² + 0.114 b²), on a 0..255 scale; gray
            // (100,100,100) gives 100 and white gives 255.
            val brightness = sqrt(
                Color.red(textColor).toDouble().pow(2.0) * 0.299 +
                    Color.green(textColor).toDouble().pow(2.0) * 0.587 +
                    Color.blue(textColor).toDouble().pow(2.0) * 0.114
            ).toFloat()
            // Dark colors get lighter when pressed, light colors get darker.
            val factor = if (brightness < 160) 1 + 0.4f else 1 - 0.1f
            // Example: gray 100 is below 160, so the factor is 1.4 and the pressed color is
            // (140,140,140); white gets factor 0.9, giving (229,229,229). coerceAtMost caps each
            // channel, e.g. 200 × 1.4 = 280 becomes 255, and Color.rgb makes the result opaque.
            val pressedColor = Color.rgb(
                (Color.red(textColor) * factor).toInt().coerceAtMost(255),
                (Color.green(textColor) * factor).toInt().coerceAtMost(255),
                (Color.blue(textColor) * factor).toInt().coerceAtMost(255)
            )
            // The first matching state set wins: pressed gives pressedColor, selected but not
            // pressed gives textColor, and neither gives textColor at alpha 0.05.
            materialShapeBackground.setFillColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(
                            android.R.attr.state_pressed
                        ),
                        intArrayOf(
                            android.R.attr.state_selected,
                            -android.R.attr.state_pressed
                        ),
                        intArrayOf(
                            -android.R.attr.state_pressed,
                            -android.R.attr.state_selected
                        )
                    ), intArrayOf(
                        pressedColor,
                        textColor,
                        withAlpha(0.05f, textColor)
                    )
                )
            )
            ratingButton.background = materialShapeBackground
            // Text uses ratingTextColor while the button is pressed or selected and textColor
            // otherwise, in the same state order as the fill.
            ratingButton.setTextColor(
                ColorStateList(
                    arrayOf(
                        intArrayOf(
                            android.R.attr.state_pressed
                        ),
                        intArrayOf(
                            android.R.attr.state_selected,
                            -android.R.attr.state_pressed
                        ),
                        intArrayOf(
                            -android.R.attr.state_pressed,
                            -android.R.attr.state_selected
                        )
                    ), intArrayOf(
                        ratingTextColor, ratingTextColor, textColor
                    )
                )
            )

            // The touch listener sets the pressed and selected state itself and calls performClick
            // on release, which is how the click listener below gets called.
            ratingButton.setOnTouchListener(RatingButtonTouchListener(this, ratingButton))

            // RatingClickListener gets the button's index, which is the rating 0..10.
            ratingButton.setOnClickListener(RatingClickListener(index, 1, this))
        }

        // Done starts hidden; touching any rating button shows it and hides ask later.
        doneButton = createRoundedButton(
            activity,
            content.doneLabel,
            textColor,
            ratingTextColor,
            cornerRadiusDp = 4f
        ).apply {
            visibility = View.GONE
            setOnClickListener(DialogClickListener(this@NpsDialogPresenter, 0))
        }

        // A transparent tint, zero corners and background alpha 0 leave only the text, plus the
        // ripple on API 23 and above.
        askMeAnotherTimeButton =
            createRoundedButton(activity, content.askLaterLabel, Color.TRANSPARENT, textColor, 0f)
                .apply {
                    visibility = View.VISIBLE
                    background.alpha = 0
                    setOnClickListener(DialogClickListener(this@NpsDialogPresenter, 1))
                }

        // Both buttons share one container and overlap, so visibility decides which one the user
        // sees.
        listOf(doneButton, askMeAnotherTimeButton).forEach { button ->
            dialog.findViewById<FrameLayout>(R.id.nps_button_container).addView(button)
            // addView gave the button FrameLayout.LayoutParams; they are edited here and then
            // assigned back so the change gets applied.
            val params = button.layoutParams as FrameLayout.LayoutParams
            params.height = 40.dpToPx()

            // Landscape: end-aligned, content width, 12 dp margins. Portrait: centered, full
            // width, no margins. The height is 40 dp either way.
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                params.gravity = Gravity.END
                params.width = FrameLayout.LayoutParams.WRAP_CONTENT
                params.setMargins(12.dpToPx(), 12.dpToPx(), 12.dpToPx(), 12.dpToPx())
            } else {
                params.gravity = Gravity.CENTER
                params.width = FrameLayout.LayoutParams.MATCH_PARENT
                params.setMargins(0.dpToPx(), 0.dpToPx(), 0.dpToPx(), 0.dpToPx())
            }

            button.layoutParams = params
        }
    }

    companion object {
        /**
         * Returns an unattached Button whose ShapeDrawable background is tinted backgroundColor,
         * with every corner rounded by cornerRadiusDp converted at system density.
         */
        @JvmStatic
        fun createRoundedButton(
            context: Context,
            label: String,
            backgroundColor: Int,
            textColor: Int,
            cornerRadiusDp: Float
        ): Button {
            val density = Resources.getSystem().displayMetrics.density
            val cornerSize = cornerRadiusDp * density
            // RoundRectShape takes eight values, an x and a y radius for each of the four corners;
            // 4 dp at density 2.75 gives 11 px each.
            val radii = floatArrayOf(
                cornerSize, cornerSize, cornerSize, cornerSize,
                cornerSize, cornerSize, cornerSize, cornerSize
            )
            val drawable: Drawable = ShapeDrawable(RoundRectShape(radii, null, null))
            drawable.setTint(backgroundColor)
            val button = Button(context).apply {
                setPadding(0, 0, 0, 0)
                gravity = Gravity.CENTER
                background = drawable
                // Every View has setForeground only from API 23, so older devices show no ripple.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val typedValue = TypedValue()
                    // Ripple feedback on top of the rounded background.
                    context.theme.resolveAttribute(
                        android.R.attr.selectableItemBackground,
                        typedValue,
                        true
                    )
                    foreground = AppCompatResources.getDrawable(context, typedValue.resourceId)
                }
                setTextColor(textColor)
                text = label
                isAllCaps = false
                // The float setter reads this as 15 sp, so it scales with the user's font size.
                textSize = 15f
            }
            return button
        }
    }
}
