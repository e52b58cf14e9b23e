package io.realm.internal;

import com.google.android.gms.internal.measurement.x_2;

/**
 * Stand-in for an R8-merged class (R8 name b_2). Built from a class name it is a toString helper
 * (Guava's MoreObjects.ToStringHelper): values hang in a chain of x_2 holders (kind 26, X the
 * value, Y the next holder) after an empty head; Z is the last holder, where the next one is added.
 */
public final class b_2 {
    private final String className;
    private final x_2 head = new x_2(26);
    public Object Z = head;

    public b_2(String className) {
        this.className = className;
    }

    /** "ClassName{value1, value2}". */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(32).append(className).append('{');
        String separator = "";
        for (x_2 holder = (x_2) head.Y; holder != null; holder = (x_2) holder.Y) {
            sb.append(separator).append(holder.X);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
