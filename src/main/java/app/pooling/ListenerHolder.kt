/*
 * Holds a view's pooling-container listeners in a plain growable list of any type.
 */
package app.pooling

/** The pooling-container listeners attached to one view, kept under its listener-holder tag. */
class ListenerHolder {
    val listeners = ArrayList<Any>()
}
