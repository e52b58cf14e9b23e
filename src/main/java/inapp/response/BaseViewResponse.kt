/*
 * The companion builds one TypeFactory for the base class and registers four subclasses under
 * their labels: Simple, Nps, Html and Fullscreen.
 */
package inapp.response

import app.button.style.TypeFactory

/** The view model of an in-app message, read by its "_type" label. */
abstract class BaseViewResponse {
    companion object {
        val typeFactory = TypeFactory(BaseViewResponse::class.java).apply {
            registerSubtype(SimpleInappModelResponse::class.java, "Simple")
            registerSubtype(NpsInappModelResponse::class.java, "Nps")
            registerSubtype(HtmlInappModelResponse::class.java, "Html")
            registerSubtype(FullscreenResponse::class.java, "Fullscreen")
        }
    }
}
