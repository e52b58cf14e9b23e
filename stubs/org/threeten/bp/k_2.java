package org.threeten.bp;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * Stands in for an R8-merged group of small app objects kept under this name; kind says which:
 * 6 is the event posted when a device acknowledges erasing its log; 11, 12 and 13 make the
 * default instance of a collection type for JSON parsing (a LinkedHashSet, a
 * ConcurrentSkipListMap, a LinkedHashMap). Made without a kind it is a plain per-thread token.
 */
public final class k_2 implements reflect.InstanceConstructor {
    public final int kind;

    public k_2() {
        this(0);
    }

    public k_2(int kind) {
        this.kind = kind;
    }

    public Object construct() {
        switch (kind) {
            case 11:
                return new LinkedHashSet<>();
            case 12:
                return new ConcurrentSkipListMap<>();
            case 13:
                return new LinkedHashMap<>();
            default:
                throw new IllegalStateException("Kind " + kind + " makes no instances");
        }
    }
}
