package inapp.response

/** A button that only closes the message. */
class NoneCtaAction : CtaAction()
