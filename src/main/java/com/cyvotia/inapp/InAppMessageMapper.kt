package com.cyvotia.inapp

import inapp.response.AppStoreRateCtaAction
import inapp.response.ButtonCtaResponse
import inapp.response.CallCtaActionResponse
import inapp.response.CtaAction
import inapp.response.ExternalLinkCtaActionResponse
import inapp.response.NpsInappModelResponse
import inapp.response.SendEmailCtaActionResponse
import inapp.response.ShareCtaActionResponse
import inapp.response.SimpleInappModelResponse
import inapp.response.WebNavigationCtaActionResponse
import requests.HttpRequest

/**
 * Turns a message of GET /v4/inapp/messages into the model the renderers show. Messages carry no
 * trigger of their own, so each gets the no-event trigger. A message without an id, or with a view
 * type that has no renderer here (html, fullscreen), gives null.
 */
internal fun inapp.response.InAppMessage.toInAppMessage(packageName: String): InAppMessage? {
    val id = id ?: return null
    val report = mapOf("message_id" to id)
    val content: AnalyticsReport = when (val view = model) {
        is SimpleInappModelResponse -> ListContent(
            title = view.title,
            body = view.body,
            imageUrl = view.imageUrl,
            textColor = view.textColorHex,
            textColorFallback = view.textColorAlpha ?: "FF",
            backgroundColor = view.backgroundColorHex,
            buttons = view.ctas.orEmpty().map { it.toCta(packageName) },
            report = report,
            isBlocked = view.dismissButtonEnabled
        )
        is NpsInappModelResponse -> EmptyContent(
            title = view.labelQuestionText.orEmpty(),
            notLikelyLabel = view.labelNotLikely.orEmpty(),
            extremelyLikelyLabel = view.labelExtremelyLikely.orEmpty(),
            doneLabel = view.labelDone.orEmpty(),
            askLaterLabel = view.labelAskMeAnotherTime.orEmpty(),
            imageUrl = view.imageUrl,
            textColorHex = view.ctaBackgroundColorHex ?: "#000000",
            backgroundColorHex = view.backgroundColorHex ?: "#FFFFFF",
            report = report,
            isBlocked = view.dismissButtonEnabled
        )
        else -> return null
    }
    return InAppMessage(id, NoOpInAppHandler.NO_EVENT_TRIGGER, content, ignoreTouchpointPolicy == true)
}

/** A CTA button: its look, whether it closes the message, its action and its report name. */
private fun ButtonCtaResponse.toCta(packageName: String): LayoutInAppMessage =
    LayoutInAppMessage(
        HttpRequest(text.orEmpty(), backgroundColorHex ?: "#000000", backgroundColorAlpha ?: "FF", textColorHex ?: "#FFFFFF", textColorAlpha ?: "FF"),
        shouldDismiss != false,
        action.toAction(packageName),
        report
    )

private fun CtaAction?.toAction(packageName: String): com.bumptech.glide.b_2 = when (this) {
    is WebNavigationCtaActionResponse -> url?.let { IntentAction(it, 2) } ?: NoOpAction()
    is ShareCtaActionResponse -> text?.let { IntentAction(it, 1) } ?: NoOpAction()
    is CallCtaActionResponse -> phoneNumber?.let { IntentAction(it, 0) } ?: NoOpAction()
    is SendEmailCtaActionResponse -> LinkAction(mailto, subject, body, 1)
    is ExternalLinkCtaActionResponse -> LinkAction(android?.identifier, android?.url, appUrl, 0)
    is AppStoreRateCtaAction -> IntentAction("https://play.google.com/store/apps/details?id=$packageName", 2)
    else -> NoOpAction()
}
