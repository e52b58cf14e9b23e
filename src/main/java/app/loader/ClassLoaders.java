/*
 * Builds a DelegateLastClassLoader over a dex path, which resolves classes from that path before
 * the given parent, apart from boot classes.
 */
package app.loader;

import dalvik.system.DelegateLastClassLoader;

public abstract class ClassLoaders {

    public static DelegateLastClassLoader createDelegateLoader(ClassLoader classLoader, String dexPath) {
        // The constructor takes the dex path first and the parent second, the reverse of this
        // method's parameter order.
        return new DelegateLastClassLoader(dexPath, classLoader);
    }

    public static void noOp() {
    }
}
