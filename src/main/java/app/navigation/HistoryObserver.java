/*
 * One Observer class whose kind picks which HistoryFragment change it handles. Kinds 0 and 1 map
 * integer states to toolbar item ids and flags passed to b_2.r, kind 2 shows a count, and kind 3
 * sets the loading indicator's visibility. Kinds 4 and 5, and every other kind, set the visibility
 * of the sync, export and select-mode menu items from a Boolean. States not listed are ignored,
 * and each value is unboxed, so a null one throws.
 */
package app.navigation;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.fragment.HistoryFragment;

public final class HistoryObserver implements Observer {
    public final int kind;
    public final HistoryFragment fragment;

    public HistoryObserver(HistoryFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object p0) {
        switch (this.kind) {
            case 0: {
                Integer state = (Integer) p0;
                HistoryFragment fragment = this.fragment;
                // 14 and 16 call showLoading and pass false for the sessions and logs filter
                // items. 15 and 17 call hideLoading and pass true, with 15 also passing false for
                // the cancel item, and any other state changes nothing.
                switch (state) {
                    case 14:
                        fragment.showLoading();
                        com.google.android.libraries.places.internal.b_2.r(fragment.binding.toolbar, R.id.menu_sessions_filter, false);
                        break;
                    case 15:
                        fragment.hideLoading();
                        com.google.android.libraries.places.internal.b_2.r(fragment.binding.toolbar, R.id.menu_history_cancel, false);
                        com.google.android.libraries.places.internal.b_2.r(fragment.binding.toolbar, R.id.menu_sessions_filter, true);
                        break;
                    case 16:
                        fragment.showLoading();
                        com.google.android.libraries.places.internal.b_2.r(fragment.binding.toolbar, R.id.menu_logs_filter, false);
                        break;
                    case 17:
                        fragment.hideLoading();
                        com.google.android.libraries.places.internal.b_2.r(fragment.binding.toolbar, R.id.menu_logs_filter, true);
                        break;
                    default:
                        break;
                }
                return;
            }
            case 1: {
                Integer state = (Integer) p0;
                HistoryFragment fragment = this.fragment;
                int num = state;
                Toolbar toolbar;
                boolean checked;
                // 12 passes true and 13 passes false for the select-mode item; any other value
                // returns before the call.
                if (num != 12) {
                    if (num != 13) {
                        return;
                    }
                    toolbar = fragment.binding.toolbar;
                    checked = false;
                } else {
                    toolbar = fragment.binding.toolbar;
                    checked = true;
                }
                com.google.android.libraries.places.internal.b_2.r(toolbar, R.id.menu_history_select_mode, checked);
                return;
            }
            case 2: {
                Integer count = (Integer) p0;
                HistoryFragment fragment = this.fragment;
                fragment.binding.countText.setText(String.valueOf(count));
                // 0 is View.VISIBLE, so the counter is shown every time a count arrives.
                fragment.binding.countText.setVisibility(0);
                return;
            }
            case 3: {
                Integer visibility = (Integer) p0;
                HistoryFragment fragment = this.fragment;
                int num = visibility;
                // Only View.VISIBLE (0), INVISIBLE (4) and GONE (8) are applied. For example, 4
                // keeps value at 4, 8 replaces it with 8, and 5 returns without touching the
                // indicator.
                if (num != 0) {
                    int value = 4;
                    if (num != 4) {
                        value = 8;
                        if (num != 8) {
                            return;
                        }
                    }
                    fragment.binding.loadingIndicator.setVisibility(value);
                } else {
                    fragment.binding.loadingIndicator.setVisibility(0);
                }
                return;
            }
            case 4: {
                Boolean visible = (Boolean) p0;
                this.fragment.binding.toolbar.getMenu().findItem(R.id.menu_history_sync).setVisible(visible);
                return;
            }
            case 5: {
                Boolean visible = (Boolean) p0;
                this.fragment.binding.toolbar.getMenu().findItem(R.id.menu_history_export).setVisible(visible);
                return;
            }
            // Reached by kind 6 and by any other unmatched kind, including negative ones.
            default: {
                Boolean visible = (Boolean) p0;
                this.fragment.binding.toolbar.getMenu().findItem(R.id.menu_history_select_mode).setVisible(visible);
                return;
            }
        }

    }
}
