package app.navigation;

import android.content.Intent;
import android.net.Uri;

import com.dalbelix.kdex.fragment.DeviceSettingsFragment;

import app.ui.DialogListener;

public final class UrlOpener implements DialogListener {

    public final DeviceSettingsFragment fragment;
    public final String url;

    public UrlOpener(DeviceSettingsFragment deviceSettingsFragment, String url) {
        this.fragment = deviceSettingsFragment;
        this.url = url;
    }

    @Override // app.ui.DialogListener
    public void onAccepted() {
    }

    @Override // app.ui.DialogListener
    public void onRejected() {
    }

    /**
     * The url is appended unchanged to the string resource. Only this callback acts. startActivity
     * throws ActivityNotFoundException if no app handles the VIEW intent.
     */
    @Override // app.ui.DialogListener
    public void openLink() {
        String string = this.fragment.getString(2132017275) + this.url;
        this.fragment.getClass();
        this.fragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(string)));
    }
}
