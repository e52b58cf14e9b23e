/*
 * Builds an in-app message dialog on an Activity from the report's ListContent and hands it to
 * activity.runOnUiThread. It picks a layout by button count, applies background and text colours,
 * styles up to three buttons through ButtonStyler with a CtaClickListener each, sizes the title by
 * whether a body exists, and either loads the image with Picasso or calls success.b() directly.
 * The dialog stays non-cancelable until its key, show and dismiss handlers are attached; an
 * Exception in that last stage is caught and its message passed to d_2.u.
 */
package app.inapp.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.alerts2.AlertClickListener
import app.button.style.ButtonStyler
import app.camera.CameraHelpers
import callbacks.DeviceConnectCallback
import com.squareup.picasso.Picasso
import com.cyvotia.core.R
import com.cyvotia.inapp.AnalyticsReport
import com.cyvotia.inapp.ListContent
import com.cyvotia.inapp.views.FixedAspectRatioFrameLayout
import dialogs.DialogKeyListener
import dialogs.MessageDialog
import io.realm.z0_2
import ui.tasks.TaskRunnable

class SimpleMessageDialog(report: AnalyticsReport) : z0_2(report) {
    override fun l(activity: Activity) {
        val dialog = MessageDialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setCancelable(false)
        }

        // Expects a to be a ListContent; any other type throws ClassCastException here.
        val content = a as ListContent

        // The layout is chosen by button count, so each layout holds as many button views as there
        // are buttons to fill; a message without buttons uses the one-button layout, its button
        // left hidden, and one with more than three shows the first three.
        dialog.setContentView(
            when (content.buttons.size) {
                2 -> R.layout.inapp_simple_message_with_2_buttons
                0, 1 -> R.layout.inapp_simple_message_with_1_button
                else -> R.layout.inapp_simple_message_with_3_buttons
            },
        )

        val backgroundView = dialog.findViewById<View>(R.id.in_app_simple_background)
        val titleTopSpace: View = dialog.findViewById(R.id.title_top_spacing)
        val titleTextView = dialog.findViewById<TextView>(R.id.inapp_simple_title)
        val bodyTextView = dialog.findViewById<TextView>(R.id.inapp_simple_body)
        val imageView = dialog.findViewById<ImageView>(R.id.in_app_simple_image)
        val imageFrameLayout =
            dialog.findViewById<View>(R.id.imageFrameLayout) as? FixedAspectRatioFrameLayout

        val closeAlert = dialog.findViewById<View>(R.id.in_app_message_close)
        closeAlert.apply {
            // The close control shows only for blocked content.
            visibility = if (content.isBlocked) View.VISIBLE else View.GONE
            setOnClickListener(AlertClickListener(14, dialog, this@SimpleMessageDialog))
        }

        // Entries run button3, button2, button1 and are null where the chosen layout has no such
        // view; with two buttons the array is [null, button2, button1].
        val buttonViews = arrayOf<Button?>(
            if (content.buttons.size >= 3) dialog.findViewById(R.id.in_app_simple_button3) else null,
            if (content.buttons.size >= 2) dialog.findViewById(R.id.in_app_simple_button2) else null,
            dialog.findViewById<Button>(R.id.in_app_simple_button1),
        )

        if (content.backgroundColor != null) {
            // Color.parseColor throws IllegalArgumentException on an unrecognised string, and this
            // line runs before the try block.
            backgroundView.setBackgroundColor(Color.parseColor(content.backgroundColor))
        }

        content.textColor?.let { color ->
            val parsedTextColor = CameraHelpers.replaceFirstChar(color, content.textColorFallback)
            titleTextView.setTextColor(Color.parseColor(parsedTextColor))
            bodyTextView.setTextColor(Color.parseColor(parsedTextColor))
        }

        var buttonIndex = 0
        // Button data is matched to the array entries from the end (the first button to button1).
        content.buttons.take(buttonViews.size).forEach { buttonData ->
            val buttonView = buttonViews[buttonViews.size - 1 - buttonIndex++]
            buttonView?.let { button ->
                ButtonStyler.applyStyle(button, buttonData, textSize = 15f)

                button.visibility = View.VISIBLE
                button.text = buttonData.layout.label
                button.setOnClickListener(CtaClickListener(this, buttonData, activity, dialog))
            }
        }

        titleTextView.text = content.title
        // A non-null body, even an empty one, keeps the title at 24sp; without one the title grows
        // to 30sp, may wrap, and the body view is hidden.
        var hasBody = false
        if (content.body != null) {
            hasBody = true
            titleTextView.apply {
                textSize = 24f
            }
            bodyTextView.text = content.body
        }
        if (!hasBody) {
            titleTextView.apply {
                isSingleLine = false
                textSize = 30f
            }
            bodyTextView.visibility = View.GONE
        }
        val success = io.realm.internal.b_2(imageFrameLayout, imageView, titleTopSpace, 11)
        // The same success object serves both paths: Picasso's callback receives it when the URL
        // is non-empty, and it is invoked directly when there is no image.
        if (!content.imageUrl.isNullOrEmpty()) {
            Picasso.get().load(content.imageUrl)
                .into(
                    imageView,
                    DeviceConnectCallback(24, content.imageUrl, success),
                )
        } else {
            success.b()
        }

        try {
            dialog.apply {
                setOnKeyListener(DialogKeyListener(CtaDismissLambda(this@SimpleMessageDialog, 0), 0))
                dismissAction = CtaDismissLambda(this@SimpleMessageDialog, 1)
                setOnShowListener(BaseDialogFragment(this@SimpleMessageDialog, 1))
                setOnDismissListener(ListSelectionListener(this@SimpleMessageDialog, 2))
                setCancelable(true)
            }
            activity.runOnUiThread(TaskRunnable(dialog, 19))
        } catch (exception: Exception) {
            com.bumptech.glide.d_2.u("Unable to render html rendering with exception ${exception.message}")
        }
    }
}
