/*
 * Picks the tap action by the runtime type of the response's action and copies that action's
 * fields into it. Each call to map builds a new action. Web, share and call actions need their
 * target and yield null without it. That null, an unmatched type and a null action all fall
 * through to NoOpAction. Email, external-link, navigation and rate actions are always built, even
 * when their fields are null.
 */
package mappers

import app.util.IntentUtils
import com.bumptech.glide.b_2
import com.cyvotia.inapp.IntentAction
import com.cyvotia.inapp.LinkAction
import com.cyvotia.inapp.NoOpAction
import inapp.response.AppNavigationCtaActionResponse
import inapp.response.AppStoreRateCtaAction
import inapp.response.CallCtaActionResponse
import inapp.response.CtaAction
import inapp.response.ExternalLinkCtaActionResponse
import inapp.response.SendEmailCtaActionResponse
import inapp.response.ShareCtaActionResponse
import inapp.response.WebNavigationCtaActionResponse

/**
 * Turns a CTA's action from the in-app messages response into the action run when the CTA is
 * tapped. A missing action, an action missing its target and an unknown action do nothing.
 */
class ActionMapper(private val action: CtaAction?) {
    /**
     * The elvis covers the whole when, so map never returns null. A web action with a null url,
     * for example, becomes NoOpAction and not an IntentAction.
     */
    fun map(): b_2 = when (action) {
        is WebNavigationCtaActionResponse -> action.url?.let { IntentAction(it, 2) }
        is ShareCtaActionResponse -> action.text?.let { IntentAction(it, 1) }
        is CallCtaActionResponse -> action.phoneNumber?.let { IntentAction(it, 0) }
        is SendEmailCtaActionResponse -> LinkAction(action.mailto, action.subject, action.body, 1)
        // The app is opened when installed, else its link; appUrl is the last resort.
        is ExternalLinkCtaActionResponse -> LinkAction(action.android?.identifier, action.android?.url, action.appUrl, 0)
        // Opened as a link (no package), which hands it to whatever handles the URI.
        is AppNavigationCtaActionResponse -> LinkAction(null, null, action.appNavigationCommandAndroid, 0)
        is AppStoreRateCtaAction -> LinkAction(null, null, IntentUtils.createStoreIntent().data.toString(), 0)
        else -> null
    } ?: NoOpAction()
}
