package org.threeten.bp;

import java.util.ArrayList;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Stands in for an R8-merged group of small app objects kept under this name; kinds 10, 11 and 12
 * make the default instance of a collection type for JSON parsing (a TreeSet, an ArrayList, a
 * TreeMap).
 */
public final class o_2 implements reflect.InstanceConstructor {
    public final int kind;

    public o_2(int kind) {
        this.kind = kind;
    }

    public Object construct() {
        switch (kind) {
            case 10:
                return new TreeSet<>();
            case 11:
                return new ArrayList<>();
            case 12:
                return new TreeMap<>();
            default:
                throw new IllegalStateException("Kind " + kind + " makes no instances");
        }
    }
}
