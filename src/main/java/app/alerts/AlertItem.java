/*
 * Alert entry that is also a scored item: id, bearing, label, region and zone go to the base
 * class, while the type and three strings held here are exposed through AlertInfo with fixed kind
 * and category.
 */
package app.alerts;

import model2.ScoredItem;

/**
 * getKind is always 3 and getCategory always 1. The getters cross over: getAlertId returns subtitle,
 * getDeviceAddress returns title, getDisplayName returns details.
 */
public final class AlertItem extends ScoredItem implements AlertInfo {
    /**
     * Set once by the constructor and returned unchanged by getFnCode.
     */
    public final int alertType;
    public final String details;
    public final String subtitle;
    public final String title;

    public AlertItem(int alertType, String id, float bearing, String label, String region, String zone, String title, String subtitle, String details) {
        super(id, bearing, label, region, zone);
        this.alertType = alertType;
        this.title = title;
        this.subtitle = subtitle;
        this.details = details;
    }

    @Override
    public final int getKind() {
        return 3;
    }

    @Override
    public final int getCategory() {
        return 1;
    }

    @Override
    public final String getAlertId() {
        return this.subtitle;
    }

    @Override
    public final String getDeviceAddress() {
        return this.title;
    }

    @Override
    public final String getDisplayName() {
        return this.details;
    }

    @Override
    public final int getFnCode() {
        return this.alertType;
    }

    /**
     * Every alert reports an empty value.
     */
    @Override
    public final String getValue() {
        return "";
    }
}
