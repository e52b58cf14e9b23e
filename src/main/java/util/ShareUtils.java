/*
 * Builds a share intent that passes one file by content URI.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** Share intents for exported files. */
public final class ShareUtils {
    private ShareUtils() {
    }

    /**
     * An ACTION_SEND intent carrying file (through the app's FileProvider, readable by the
     * receiver) with subject and body as the e-mail subject and text. Callers wrap it in a chooser.
     */
    public static Intent buildShareIntent(Context context, File file, String subject, String body) {
        // The authority is the package name plus ".fileprovider" and must match a FileProvider the
        // app declares; a file outside that provider's paths throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // Without this grant, the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }
}
