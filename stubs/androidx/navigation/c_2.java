package androidx.navigation;

import android.app.Activity;
import android.view.View;

import com.dalbelix.kdex.R;

/**
 * Stands in for R8's name of the Navigation helpers (findNavController): a() finds the
 * controller of the activity's main host (R.id.nav_host), b() the one that holds a view.
 */
public final class c_2 {
    private c_2() {
    }

    public static NavController a(Activity activity) {
        return Navigation.findNavController(activity, R.id.nav_host);
    }

    public static NavController b(View view) {
        return Navigation.findNavController(view);
    }
}
