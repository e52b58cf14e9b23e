/*
 * Holds one static ProxyHandler built with argument 5, created at class initialization and shared
 * by every user.
 */
package app.state;

import com.dalbelix.kdex.managers.ProxyHandler;

public abstract class SharedResources {

    public static final ProxyHandler pool = new ProxyHandler(5);
}
