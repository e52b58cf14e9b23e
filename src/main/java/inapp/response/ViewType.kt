package inapp.response

import app.button.style.TypeFactory

/**
 * Open base class; _type defaults to null when no label is given.
 */
open class ViewType(val _type: String? = null) {
    companion object {
        // Maps each "_type" label to its concrete view type subclass
        val typeFactory =
            TypeFactory<ViewType>(ViewType::class.java).apply {
                // This label differs from the subclass name; the other two match theirs.
                register(
                    FullscreenImageViewTypeResponse::class.java,
                    "ImageViewType"
                )
                register(TextViewType::class.java, "TextViewType")
                register(ButtonsBarViewType::class.java, "ButtonsBarViewType")
            }
    }
}
