/*
 * Base view type whose _type label is matched against the companion TypeFactory's registrations to
 * pick the concrete subclass.
 */
package inapp.response

import app.button.style.TypeFactory

open class ViewType(val _type: String? = null) {
    companion object {
        // Maps each "_type" label to its concrete view type subclass
        val typeFactory =
            TypeFactory<ViewType>(ViewType::class.java).apply {
                // This subclass is registered under "ImageViewType", a label that differs from its
                // class name.
                registerSubtype(
                    FullscreenImageViewTypeResponse::class.java,
                    "ImageViewType"
                )
                registerSubtype(TextViewType::class.java, "TextViewType")
                registerSubtype(ButtonsBarViewType::class.java, "ButtonsBarViewType")
            }
    }
}
