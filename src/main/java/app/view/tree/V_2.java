/*
 * A single shared map with weak keys, so an entry goes away once nothing else holds its key.
 */
package app.view.tree;

import java.util.WeakHashMap;

/**
 * ViewCompat's table of each view's running property animator, under its minified name; the code
 * reads it only to have the class initialized.
 */
public final class V_2 {
    public static final WeakHashMap<Object, Object> a = new WeakHashMap<>();

    private V_2() {
    }
}
