/*
 * Static reflection helper that climbs a class hierarchy, collecting the fields that carry an
 * annotation.
 */
package reflection;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

/** Reflection helper. */
public final class AlertCalculator {
    private AlertCalculator() {
    }

    /** The fields of type and its superclasses that carry the annotation (a HashSet). */
    public static Set<Field> getAnnotatedFields(Class<?> type, Class<? extends Annotation> annotation) {
        Set<Field> fields = new HashSet<>();
        // The loop stops before Object, whose fields are never scanned, and after a class with no
        // superclass. getDeclaredFields includes private and static fields but not inherited ones,
        // which the climb reaches.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.isAnnotationPresent(annotation)) {
                    fields.add(f);
                }
            }
        }
        return fields;
    }
}
