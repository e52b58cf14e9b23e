/*
 * Callers call start first, then deliver messages with their time.
 */
package app.events;

/** A named receiver of timed messages that is started before use. */
public interface EventSink {
    void start();

    String getName();

    void onMessage(long time, String message);
}
