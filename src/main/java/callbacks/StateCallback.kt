/*
 * done is volatile, so a flag set on one thread is seen by the posted runner on another.
 */
package callbacks

/**
 * A pending reaction of owner to a connectivity change, posted to run later; done once it is no
 * longer wanted (a newer change came in or the owner stopped).
 */
class StateCallback(val owner: Any) {
    @Volatile
    var done: Boolean = false
}
