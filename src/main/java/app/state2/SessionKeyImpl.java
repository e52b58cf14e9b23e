/*
 * A NavController subclass that only passes the Context to its superclass constructor.
 */
package app.state2;

import android.content.Context;

import androidx.navigation.NavController;

public final class SessionKeyImpl extends NavController {
    public SessionKeyImpl(Context context) {
        super(context);
    }
}
