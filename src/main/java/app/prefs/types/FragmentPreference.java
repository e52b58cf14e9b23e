/*
 * An unchecked exception carrying the fragment a strict check flagged, so handlers can tell which
 * one it was.
 */
package app.prefs.types;

import androidx.fragment.app.I_2;

/**
 * A misuse of a fragment that strict checking reports (as AndroidX's fragment strict-mode
 * Violation): it keeps the fragment concerned, and key is the message.
 */
public abstract class FragmentPreference extends RuntimeException {
    public final I_2 fragment;

    public FragmentPreference(I_2 fragment, String key) {
        super(key);
        this.fragment = fragment;
    }
}
