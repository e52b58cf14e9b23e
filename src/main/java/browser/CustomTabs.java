/*
 * Builds a VIEW intent for the URL, adds a SESSION extra holding a null binder so a browser with
 * Custom Tabs treats it as a tab request, and starts it from the given activity.
 */
package browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/** Opens a link in a Custom Tab of the user's browser (a browser without Custom Tabs opens it as a plain link). */
public final class CustomTabs {
    private CustomTabs() {
    }

    public static void open(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        Bundle extras = new Bundle();
        // The Custom Tabs protocol: a session extra (none here) marks the intent as a Custom Tab request.
        extras.putBinder("android.support.customtabs.extra.SESSION", null);
        intent.putExtras(extras);
        // startActivity throws ActivityNotFoundException when nothing can handle the URL.
        activity.startActivity(intent);
    }
}
