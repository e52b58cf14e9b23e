/*
 * A plain holder for the four mail parts; all four are null until filled.
 */
package events;

/** An RH calibration is overdue: the e-mail to send about it (no mail without a recipient). */
public class RhCalibrationEvent {
    public String recipient;
    public String fromName;
    public String subject;
    public String body;
}
