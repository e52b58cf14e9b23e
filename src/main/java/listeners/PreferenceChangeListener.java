/*
 * Reacts to a single preference key and keeps the flagged state of the More menu rows in step with
 * it. Only rows whose flag actually changes are redrawn.
 */
package listeners;

import android.content.SharedPreferences;

import com.dalbelix.kdex.fragment.preferences.MoreFragment;

import moremenu.MoreMenuAdapter;
import moremenu.MoreMenuItem;

/**
 * Watches the stored app-update version for the More menu: the check-for-updates row (menuId 9)
 * is flagged while a newer version is known (a stored version above 0).
 */
public final class PreferenceChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final MoreFragment fragment;

    public PreferenceChangeListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        MoreMenuAdapter adapter = fragment.adapter;
        // The menu rows exist only once the view has been created.
        if (!"update_available_vc".equals(key) || adapter == null) {
            return;
        }
        // A missing key reads as 0, so no update is flagged. A stored 42 sets the flag on, and a
        // stored 0 clears it.
        boolean available = preferences.getInt(key, 0) > 0;
        for (int i = 0; i < adapter.items.size(); i++) {
            MoreMenuItem item = adapter.items.get(i);
            // Rows that already match are skipped, so a repeated value redraws nothing. Every row
            // with menuId 9 is updated, not just the first.
            if (item.menuId == 9 && item.flagged != available) {
                item.flagged = available;
                // Redraws that one row only.
                adapter.notifyItemChanged(i);
            }
        }
    }
}
