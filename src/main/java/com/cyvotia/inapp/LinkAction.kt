/*
 * Runs a navigation action chosen by kind. A kind of 0 treats url as a package name and, if that
 * app is installed, opens fallbackUrl only in a non-browser app, falling back to a custom tab. If
 * the app is missing, or url or fallbackUrl is null, body is opened as a URI instead. Any other
 * kind composes an email to url with fallbackUrl as the subject and body as the text.
 */
package com.cyvotia.inapp

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import browser.CustomTabs
import com.bumptech.glide.b_2
import com.bumptech.glide.d_2
import com.cyvotia.inapp.utils.InappLog.Source

class LinkAction(
    private val url: String?,
    private val fallbackUrl: String?,
    private val body: String?,
    private val kind: Int,
) : b_2() {

    override fun k(activity: Activity) {
        when (kind) {
            //app link
            0 -> {
                // Both values are needed: url to look up the package and fallbackUrl as the link
                // to open. If either is null, openFallback runs.
                if (url != null && fallbackUrl != null) {
                    val packageManager = activity.packageManager
                    val launchIntentForPackage: Intent? =
                        packageManager.getLaunchIntentForPackage(url)

                    // A missing launch intent or one that resolves to no activity counts as not
                    // installed, and the link is sent to openFallback.
                    if (launchIntentForPackage == null || packageManager.queryIntentActivities(
                            launchIntentForPackage, PackageManager.MATCH_DEFAULT_ONLY
                        ).size <= 0
                    ) {
                        openFallback(activity)
                    } else {
                        try {
                            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl)).apply {
                                addCategory(Intent.CATEGORY_BROWSABLE)
                                // FLAG_ACTIVITY_REQUIRE_NON_BROWSER makes the start fail with
                                // ActivityNotFoundException when only a browser could handle
                                // fallbackUrl. That failure is what leads to the custom tab below.
                                flags =
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REQUIRE_NON_BROWSER
                            })
                        } catch (exception: ActivityNotFoundException) {
                            CustomTabs.open(activity, fallbackUrl)
                            d_2.v(
                                Log.DEBUG,
                                Source.General,
                                "Can't find activity matching requirements, opening in chrome tab"
                            )
                        }
                    }
                } else openFallback(activity)
            }
            //email
            else -> {
                // The chooser lets the user pick a mail app. The mailto: data limits the targets
                // to email handlers, and url becomes the single recipient.
                activity.startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO).apply {
                    putExtra(
                        Intent.EXTRA_EMAIL, arrayOf(url)
                    )
                    putExtra(Intent.EXTRA_SUBJECT, fallbackUrl)
                    putExtra(Intent.EXTRA_TEXT, body)
                    type = "message/rfc822"
                    data = Uri.parse("mailto:")
                }, "Send mail"))
            }
        }
    }

    /**
     * body is parsed as a URI and viewed. Without a body only a debug line is logged, and a start
     * failure here is not caught.
     */
    fun openFallback(activity: Activity) {
        body?.let { uri ->
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(uri)
                )
            )
        } ?: timber.log.Timber.d("Unable to perform external link navigation")
    }

}
