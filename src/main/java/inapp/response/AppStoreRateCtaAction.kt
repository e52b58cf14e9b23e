package inapp.response

/** A button that opens the app's store page for a rating. */
class AppStoreRateCtaAction : CtaAction()
