/*
 * Opens the settings hub, taps User manual and inspects the intent that was started. It must be a
 * VIEW of a content URI typed as PDF, with read permission granted. The app's file provider must
 * report the same type for that URI. The file behind it, in the cache's manuals folder, must be a
 * real PDF carrying the manual's title.
 */
package app.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.SettingsHub;
import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job F12: the device settings' User manual opens the model's manual in a PDF viewer. */
@RunWith(RobolectricTestRunner.class)
public class UserManualTest {
    @Test
    public void userManualHandsTheModelsManualToAPdfViewer() throws Exception {
        Activity activity = SettingsHub.open();
        AppStart.tapText(activity, "User manual");
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the activity's shadow.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        assertEquals("content://com.dalbelix.kdex.fileprovider/manuals/deviceManual.pdf", view.getData().toString());
        // The viewer is another app, so the intent must grant it read access to the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The provider itself must report the same MIME type for that URI as the intent carries.
        assertEquals("application/pdf", activity.getContentResolver().getType(view.getData()));
        // the file the provider serves for that address (cache-path "manuals", res/xml/file_paths.xml)
        String pdf = new String(Files.readAllBytes(new File(activity.getCacheDir(), "manuals/deviceManual.pdf").toPath()), StandardCharsets.ISO_8859_1);
        // ISO-8859-1 maps each byte to exactly one char, so binary PDF bytes read without decoding
        // errors and the header check sees the raw bytes.
        assertTrue(pdf.startsWith("%PDF"));
        assertTrue(pdf.contains("KD-5500 User Manual"));
    }
}
