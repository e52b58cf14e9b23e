/*
 * Holds the imageUri argument of the fullscreen image screen, read from a Bundle by fromBundle.
 * equals, hashCode and toString all go through that one key.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public final class FullscreenImageFragmentArgs {

    public final HashMap arguments = new HashMap();

    public static FullscreenImageFragmentArgs fromBundle(Bundle bundle) {
        FullscreenImageFragmentArgs args = new FullscreenImageFragmentArgs();
        // When b_2.v returns false, imageUri is stored as null rather than left out, so
        // getImageUri then returns null.
        if (!com.google.android.libraries.places.internal.b_2.v(bundle, "imageUri", FullscreenImageFragmentArgs.class)) {
            args.arguments.put("imageUri", null);
        } else {
            args.arguments.put("imageUri", bundle.getString("imageUri"));
        }
        return args;
    }

    public final String getImageUri() {
        return (String) this.arguments.get("imageUri");
    }

    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || FullscreenImageFragmentArgs.class != obj.getClass()) return false;
        FullscreenImageFragmentArgs that = (FullscreenImageFragmentArgs) obj;
        // Key presence is compared before values, so a missing key and a key mapped to null count
        // as different.
        if (this.arguments.containsKey("imageUri") != that.arguments.containsKey("imageUri")) return false;
        return this.getImageUri() != null ? this.getImageUri().equals(that.getImageUri()) : that.getImageUri() == null;
    }

    public final int hashCode() {
        int result = 31;
        // Only the URI's hash is added to 31, so a null URI hashes to exactly 31.
        return result + (this.getImageUri() != null ? this.getImageUri().hashCode() : 0);
    }

    public final String toString() {
        return "FullscreenImageFragmentArgs{imageUri=" + this.getImageUri() + "}";
    }
}
