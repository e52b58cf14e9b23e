package app.state;

/** The state of a stored value (as DataStore's State): its data, a read failure, and so on. */
public abstract class SpecResult<T> {
}
