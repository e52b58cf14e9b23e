package app.camera;

/** What an observer registered in an EntryDispatcher watches (as a camera's state source). */
public interface ObservationTarget {
}
