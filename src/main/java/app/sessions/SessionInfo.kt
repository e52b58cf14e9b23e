/*
 * A session id plus a connection that supplies the meter-side session on request; both ids may be
 * null.
 */
package app.sessions

/**
 * The recording session a measurement screen saves: its id, and the meter connection it runs on.
 */
class SessionInfo(@JvmField val id: String?, @JvmField val connection: Connection) {
    /** The meter connection; its session names the meter. */
    fun interface Connection {
        fun session(): Session
    }

    /** The meter side of a session: id is the meter's id. */
    class Session(@JvmField val id: String?)
}
