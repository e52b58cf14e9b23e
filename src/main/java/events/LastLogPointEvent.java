/*
 * A plain holder; point is a ThreeTen backport LocalDateTime and carries no time zone.
 */
package events;

import org.threeten.bp.LocalDateTime;

/** The time of the newest log point of a device. */
public class LastLogPointEvent {
    public String deviceId;
    public LocalDateTime point;
}
