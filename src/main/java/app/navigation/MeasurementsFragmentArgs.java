/*
 * Reads the jumpToMonitor flag of the measurements screen from a Bundle, defaulting to false, and
 * bases equality, hash and text form on that flag alone.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public final class MeasurementsFragmentArgs {

    public final HashMap arguments = new HashMap();

    public static MeasurementsFragmentArgs fromBundle(Bundle bundle) {
        MeasurementsFragmentArgs args = new MeasurementsFragmentArgs();
        // When b_2.v returns false, false is stored explicitly, so getJumpToMonitor never unboxes
        // null for an object built here.
        if (!com.google.android.libraries.places.internal.b_2.v(bundle, "jumpToMonitor", MeasurementsFragmentArgs.class)) {
            args.arguments.put("jumpToMonitor", false);
        } else {
            args.arguments.put("jumpToMonitor", bundle.getBoolean("jumpToMonitor"));
        }
        return args;
    }

    public final boolean getJumpToMonitor() {
        // Unboxes the stored Boolean; a key removed from the public map would make this throw.
        return (Boolean) this.arguments.get("jumpToMonitor");
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || MeasurementsFragmentArgs.class != obj.getClass()) return false;
        MeasurementsFragmentArgs that = (MeasurementsFragmentArgs) obj;
        return this.arguments.containsKey("jumpToMonitor") == that.arguments.containsKey("jumpToMonitor")
                && this.getJumpToMonitor() == that.getJumpToMonitor();
    }

    public final int hashCode() {
        int result = 31;
        // The result is 31 plus 1 for true, so the only hashes are 31 and 32.
        return result + (this.getJumpToMonitor() ? 1 : 0);
    }

    public final String toString() {
        return "MeasurementsFragmentArgs{jumpToMonitor=" + this.getJumpToMonitor() + "}";
    }
}
