package app.state;

/** A message handed to the store's single writer (as DataStore's Message). */
public abstract class StateMessage {
}
