package inapp.response

/** The buttons bar of a fullscreen message. */
class ButtonsBarViewType : ViewType()
