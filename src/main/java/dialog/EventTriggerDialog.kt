package dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import com.cyvotia.inapp.EventTrigger
import com.cyvotia.inapp.WebInAppMessage
import com.cyvotia.inapp.events.InAppDismissedAnalyticsEvent.DismissedType
import dialogs.DialogKeyListener
import dialogs.MessageDialog
import io.realm.z0_2

/**
 * Shows an HTML message: its markup (name) in a web view. A "cplt://id" link in the markup is the
 * CTA (one of properties) whose url is id; following it runs that CTA.
 */
class EventTriggerDialog(model: EventTrigger) : z0_2(model) {
    override fun l(activity: Activity) {
        val model = a as EventTrigger
        val ctas = model.properties.filterIsInstance<WebInAppMessage>()
        val dialog = MessageDialog(activity)
        val root = FrameLayout(activity)
        val webView = WebView(activity)
        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                val url = request.url.toString()
                if (!url.startsWith("cplt://")) {
                    return false
                }
                val cta = ctas.firstOrNull { it.url == url.removePrefix("cplt://") }
                if (cta != null) {
                    h(cta, ctas, activity, dialog)
                }
                return true
            }
        }
        webView.loadDataWithBaseURL(null, model.name, "text/html", "UTF-8", null)
        root.addView(webView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        if (model.isBlocked) {
            val close = ImageButton(activity).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                setBackgroundColor(Color.TRANSPARENT)
                setOnClickListener {
                    c?.invoke(DismissedType.XButtonClicked)
                    dialog.dismiss()
                }
            }
            root.addView(close, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.END))
        }

        dialog.setContentView(root)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog.setOnKeyListener(DialogKeyListener({ c?.invoke(DismissedType.BackButton) }, 0))
        dialog.dismissAction = { c?.invoke(DismissedType.TouchOutside) }
        dialog.setOnShowListener { b?.invoke() }
        dialog.setOnDismissListener { e?.invoke() }
        dialog.setCancelable(model.isBlocked)
        dialog.show()
    }
}
