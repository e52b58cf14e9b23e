/*
 * A mutable form with public fields, holding a Date instead of epoch milliseconds.
 */
package app.thing.model;

import java.util.Date;

/** An event of a thing as the app shows it. */
public final class EventModel {
    public Date date;
    public String name;
    public String value;
}
