/*
 * Mutable record of a host's lifecycle stage and the state it was created with.
 */
package lifecycle;

import android.os.Bundle;

/**
 * Where a host (an activity or fragment) is in its lifecycle, for callbacks added to it later: 0
 * not created, 1 created, 2 started, 3 resumed, 4 stopped, 5 destroyed; savedBundle is the state
 * it was created with.
 */
public final class LifecycleHelper {
    /**
     * Java's default 0 means not created until it is first set.
     */
    public int state;
    public Bundle savedBundle;
}
