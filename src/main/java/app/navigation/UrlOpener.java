/*
 * A dialog callback: on the positive answer it opens the URL made from the portal prefix string
 * plus the stored url. The neutral and negative answers do nothing.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;
import com.dalbelix.kdex.R;

import com.dalbelix.kdex.fragment.DeviceSettingsFragment;

import ui.DialogCallback;

public final class UrlOpener implements DialogCallback {

    public final DeviceSettingsFragment fragment;
    public final String url;

    public UrlOpener(DeviceSettingsFragment deviceSettingsFragment, String url) {
        this.fragment = deviceSettingsFragment;
        this.url = url;
    }

    @Override // ui.DialogCallback
    public void onNeutral() {
    }

    @Override // ui.DialogCallback
    public void onNegative() {
    }

    @Override // ui.DialogCallback
    public void onPositive() {
        // The url field is appended as-is; for example, prefix P and url "abc" give "Pabc".
        String string = this.fragment.getString(R.string.device_portal_url_prefix) + this.url;
        this.fragment.getClass();
        // ACTION_VIEW leaves it to the system to pick an app that handles the parsed URI.
        this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
    }
}
