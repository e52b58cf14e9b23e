/*
 * Handles two buttons on the app-info screen with one listener class, and the action code given to
 * the constructor picks which one.
 */
package app.ui.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.dalbelix.kdex.fragment.preferences.AppInfoFragment;

public final class AppInfoClickListener implements View.OnClickListener {
    public final int action;
    public final AppInfoFragment fragment;

    public AppInfoClickListener(AppInfoFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        AppInfoFragment fragment = this.fragment;
        // Action 0 opens a web download page through an ACTION_VIEW intent. Any other code pops
        // the navigation back stack of the fragment's activity.
        switch (action) {
            case 0:
                String url = "https://downloads.example/mwdownloads/download/link/id/1083/";
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                // Fragment.startActivity throws IllegalStateException when the fragment is not
                // attached, so a click after detaching is dropped.
                if (fragment.isAdded()) {
                    fragment.startActivity(intent);
                }
                return;
            default:
                androidx.navigation.c_2.a(fragment.getActivity()).popBackStack();
                return;
        }
    }
}
