package app.anchor

import android.content.Context

/** A block of a fullscreen in-app message that adds its view to the message's anchor layout. */
interface OptionsListener {
    /**
     * Builds the block's view and places it in anchorLayout. A block that makes CTA buttons adds
     * them to arrayList (each with its CTA as tag), for the renderer to wire up.
     */
    fun attach(context: Context, anchorLayout: AnchorLayout, arrayList: ArrayList<*>)
}
