package inapp.response

/** A text block of a fullscreen message. */
class TextViewType : ViewType()
