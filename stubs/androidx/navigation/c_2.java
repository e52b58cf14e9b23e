package androidx.navigation;

import android.app.Activity;
import android.view.View;

import com.dalbelix.kdex.R;

/**
 * Stands in for R8's name of the Navigation helpers (findNavController): a() finds the
 * controller of the activity's main host (R.id.nav_host), b() the one that holds a view. Both
 * hand it back as the app's own controller type, app.state2.NavController, made around the
 * library's NavController.
 */
public final class c_2 {
    private c_2() {
    }

    public static app.state2.NavController a(Activity activity) {
        return new app.state2.NavController(Navigation.findNavController(activity, R.id.nav_host));
    }

    public static app.state2.NavController b(View view) {
        return new app.state2.NavController(Navigation.findNavController(view));
    }
}
