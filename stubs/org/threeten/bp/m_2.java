package org.threeten.bp;

import com.google.gson.internal.LinkedTreeMap;

import java.util.ArrayDeque;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for an R8-merged group of small app objects kept under this name; kind says which:
 * 6 is the event posted when a device's external name arrives; 11, 12 and 13 make the default
 * instance of a collection type for JSON parsing (an ArrayDeque, a ConcurrentHashMap, a
 * string-keyed LinkedTreeMap).
 */
public final class m_2 implements reflect.InstanceConstructor {
    public final int kind;

    public m_2(int kind) {
        this.kind = kind;
    }

    public Object construct() {
        switch (kind) {
            case 11:
                return new ArrayDeque<>();
            case 12:
                return new ConcurrentHashMap<>();
            case 13:
                return new LinkedTreeMap<>();
            default:
                throw new IllegalStateException("Kind " + kind + " makes no instances");
        }
    }
}
