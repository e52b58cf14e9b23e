/*
 * One shared instance looks up the Unsafe singleton by reflection on every call and invokes
 * allocateInstance on it, so the new object has only default field values.
 */
package reflect;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Makes an instance of a class without running any of its constructors (as Gson's
 * UnsafeAllocator), through sun.misc.Unsafe.allocateInstance.
 */
public final class UnsafeInstances {
    public static final UnsafeInstances DEFAULT = new UnsafeInstances();

    private UnsafeInstances() {}

    public Object newInstance(Class<?> type) throws Exception {
        // Any lookup failure, such as the class being absent, propagates as the declared
        // Exception.
        Class<?> unsafeClass = Class.forName("sun.misc.Unsafe");
        Field field = unsafeClass.getDeclaredField("theUnsafe");
        field.setAccessible(true);
        Object unsafe = field.get(null);
        Method allocate = unsafeClass.getMethod("allocateInstance", Class.class);
        return allocate.invoke(unsafe, type);
    }
}
