/*
 * Opens one named private SharedPreferences file through the static factory and exposes it along
 * with fresh editors, so instances made from any context read and write the same file.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The SDK session's private preferences ("copilot_auth", shared with token.TokenStorageProvider). */
public final class PrefsStore {
    public final SharedPreferences preferences;

    private PrefsStore(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static PrefsStore from(Context context) {
        return new PrefsStore(context.getSharedPreferences("copilot_auth", Context.MODE_PRIVATE));
    }

    /** A new editor; changes take effect on apply or commit. */
    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }
}
