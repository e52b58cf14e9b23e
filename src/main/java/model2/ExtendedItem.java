/*
 * Mutable alert detail record: urgency, severity, effective and expiring hours, headline, area,
 * sender, event and alert level. All stay at defaults, with alertLevel null, until assigned.
 */
package model2;

import alerts.AlertType;

public final class ExtendedItem extends BaseItem {
    public int urgency;
    public int severity;
    public int effectiveHour;
    public int expiresHour;
    public String headline;
    public String areaDesc;
    public String sender;
    public AlertType alertLevel;
    public String event;

    public ExtendedItem(String label, String code) {
        super(label, code);
    }
}
