/*
 * Each call returns a new plain view intent with no flags, so it needs an activity context to
 * start from.
 */
package app.util3;

import android.content.Intent;
import android.net.Uri;

/** The intent of the help menu item: the vendor's support page in the browser. */
public final class HelpIntents {
    private HelpIntents() {
    }

    public static Intent create() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://vendor.example/contact/contact-us"));
    }
}
