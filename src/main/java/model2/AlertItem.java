/*
 * Alert row: a ScoredBaseItem that is always flagged and reports kind 2. It adds a prefix, a
 * suffix and its own code, exposed through CodedItem. The copy constructor builds a sibling alert
 * that differs only in its value string.
 */
package model2;

import listing.CodedItem;

public final class AlertItem extends ScoredBaseItem implements CodedItem {
    public final String code3;
    public final String prefix;
    public final String suffix;

    public AlertItem(int id, String str, String str2, String code, int seq, int pri, String str3, String str4, String code3) {
        super(id, str, str2, code, seq, pri, true);
        this.prefix = str3;
        this.suffix = str4;
        this.code3 = code3;
    }

    @Override
    public final int getKind() {
        return 2;
    }

    @Override
    public final String getSuffix() {
        return this.suffix;
    }

    @Override
    public final String getPrefix() {
        return this.prefix;
    }

    /**
     * Returns code3, not the inherited code field given to the base constructor.
     */
    @Override
    public final String getCode() {
        return this.code3;
    }

    /**
     * Priority is copied as it stands now. Color, sender, area, title, summary, event and
     * alertLevel are not copied and fall back to their base defaults.
     */
    public AlertItem(AlertItem alert, String str) {
        super(alert.id, alert.label, str, alert.code, alert.sequence, alert.priority, alert.flagged);
        this.prefix = alert.prefix;
        this.suffix = alert.suffix;
        this.code3 = alert.code3;
    }
}
