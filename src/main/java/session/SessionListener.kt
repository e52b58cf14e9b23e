/*
 * Single-method callback interface; the user id may be null.
 */
package session

/** Told when a signed-in session starts, with the user's id. */
interface SessionListener {
    fun startSession(userId: String?)
}
