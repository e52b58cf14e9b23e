package org.threeten.bp;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * The app's tab set-up for a TabLayoutMediator, kept where R8 put it. Kind 9 (the onboarding
 * pages) leaves each tab as a plain page indicator, with no text or icon.
 */
public final class TabConfigStrategy implements TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;

    public TabConfigStrategy(int kind) {
        if (kind != 9) {
            throw new IllegalArgumentException("Unknown tab strategy " + kind);
        }
        this.kind = kind;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab tab, int position) {
    }
}
