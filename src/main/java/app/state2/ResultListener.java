/*
 * A callback that receives a NavController and a NavDestination.
 */
package app.state2;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public interface ResultListener {
    void onResult(NavController navController, NavDestination bundleResult);
}
