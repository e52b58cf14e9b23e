/*
 * Static helpers for reflective construction. One formats a constructor's signature for messages,
 * and the other adds a guide pointer when access failed under the module system.
 */
package reflection;

import construction.ReflectionSupport;

import java.lang.reflect.Constructor;

import records.RecordSupport;

/** Reflection helpers used when building instances for the JSON reader. */
public final class ReflectionUtil {
    public static final RecordSupport recordHelper = new RecordSupport();

    private ReflectionUtil() {
    }

    /** For example "app.Foo(java.lang.String, int)". */
    public static String describeConstructor(Constructor constructor) {
        StringBuilder sb = new StringBuilder(constructor.getDeclaringClass().getName()).append('(');
        Class[] types = constructor.getParameterTypes();
        for (int i = 0; i < types.length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(types[i].getName());
        }
        return sb.append(')').toString();
    }

    /** A pointer to the guide when the failure came from the module system; else empty. */
    public static String troubleshootingHint(Exception e) {
        // The check compares the class name, so it compiles and runs where
        // InaccessibleObjectException does not exist.
        if (e.getClass().getName().equals("java.lang.reflect.InaccessibleObjectException")) {
            return "\nSee " + ReflectionSupport.guideUrl("reflection-inaccessible");
        }
        return "";
    }
}
