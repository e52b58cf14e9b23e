/*
 * ScoredItem of kind 3 that adds a number plus a prefix, suffix and code exposed through
 * CodedItem. Its value is always the empty string.
 */
package model2;

import listing.CodedItem;

public final class ValueItem extends ScoredItem implements CodedItem {
    public final int number;
    public final String code2;
    public final String prefix;
    public final String suffix;

    @Override
    public final int getKind() {
        return 3;
    }

    public ValueItem(int number, String str, float f, String str2, String str3, String str4, String str5, String str6, String code2) {
        // Maps str to label, f to weight, str2 to group, str3 to region, and str4 to zone, which
        // also becomes the base code.
        super(str, f, str2, str3, str4);
        this.number = number;
        this.prefix = str5;
        this.suffix = str6;
        this.code2 = code2;
    }

    @Override
    public final String getSuffix() {
        return this.suffix;
    }

    @Override
    public final String getPrefix() {
        return this.prefix;
    }

    @Override
    public final String getCode() {
        // Returns code2, which is separate from the base code that holds the zone.
        return this.code2;
    }

    public final int getNumber() {
        return this.number;
    }

    public final String getValue() {
        // Always empty, whatever was passed to the constructor.
        return "";
    }
}
