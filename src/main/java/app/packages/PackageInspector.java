/*
 * Answers questions about the app's own package through the context handed to from.
 */
package app.packages;

import android.content.Context;
import android.os.Build;

/** Questions about the app's own package. */
public final class PackageInspector {
    private final Context context;

    private PackageInspector(Context context) {
        this.context = context;
    }

    public static PackageInspector from(Context context) {
        return new PackageInspector(context);
    }

    public boolean isInstantApp() {
        // Below API 26 the && short-circuits: the package manager is not asked and the answer is
        // false.
        return Build.VERSION.SDK_INT >= 26 && context.getPackageManager().isInstantApp();
    }
}
