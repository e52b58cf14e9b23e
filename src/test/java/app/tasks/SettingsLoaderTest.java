/*
 * Drives app starts against AppStart's local server, which serves content at PATH. A valid copy
 * with FileVersion raised to 1.5 must be stored and adopted. Malformed content must lead to the
 * connection-problem dialog. On a later process start, the stored 1.5 file must win over the
 * bundled 1.0 copy. Every serve is undone in a finally block, so a failed wait doesn't leave its
 * content served for later tests.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.SettingsHub;
import com.dalbelix.kdex.managers.SessionManager;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A3: the app's start refreshes the settings catalogue from the settings server, or tells it could not. */
@RunWith(RobolectricTestRunner.class)
public class SettingsLoaderTest {
    /**
     * Server path of the settings file. The baseline copy is read from src/test/server-files at
     * the same relative path.
     */
    static final String PATH = "NK_APP_RESOURCES/360024_LINK_WEATHER/355226_NailAppSettings.json";

    @Test
    public void newerSettingsOnTheServerAreStoredAndUsed() throws Exception {
        startWithVersion15OnTheServer();
        assertStoredVersion15();
        assertTrue(!SessionManager.getInstance().settings.getDeviceAppSettings().isEmpty());
    }

    @Test
    public void aFailedRefreshShowsTheConnectionProblem() throws Exception {
        // Content that is not valid JSON, so the refresh at start fails.
        AppStart.serve(PATH, "not settings {");
        try {
            Activity activity = AppStart.launch().get();
            // Polls with a limit of 30 until the shown dialog's text includes the connection
            // problem title.
            AppStart.until(() -> SettingsHub.dialog().contains(activity.getString(R.string.connection_problem_title)), 30);
        } finally {
            AppStart.serve(PATH, null);
        }
    }

    @Test
    public void newerStoredSettingsAreKeptOnDiskAtTheNextStart() throws Exception {
        startWithVersion15OnTheServer();

        AppStart.newProcess(); // the next start: the bundled copy (1.0) is older than the stored one
        AppStart.launch();
        assertStoredVersion15();
        // The in-memory settings after the restart also report 1.5, so the app loaded its stored
        // file rather than the bundled one.
        assertEquals("1.5", SessionManager.getInstance().settings.getFileVersion());
    }

    /** Starts the app with the settings server offering FileVersion 1.5, until the app uses it. */
    private static void startWithVersion15OnTheServer() throws Exception {
        // Raises only the version. The replace needs the file to spell it exactly as
        // "FileVersion": "1.0" with one space, or nothing changes and the wait below times out.
        String json = Files.readString(Path.of("src/test/server-files", PATH))
                .replace("\"FileVersion\": \"1.0\"", "\"FileVersion\": \"1.5\"");
        AppStart.serve(PATH, json);
        try {
            AppStart.launch();
            // Waits with a limit of 30 until the running app reports 1.5, which means the download
            // was parsed and adopted.
            AppStart.until(() -> "1.5".equals(SessionManager.getInstance().settings.getFileVersion()), 30);
        } finally {
            AppStart.serve(PATH, null);
        }
    }

    /** The settings file the app stored says FileVersion 1.5. */
    private static void assertStoredVersion15() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stored file lives in the app's files directory, under the name held in a string
        // resource.
        File stored = new File(app.getFilesDir(), app.getString(R.string.string_json_settings_filename));
        String text = Files.readString(stored.toPath());
        // The regex allows any whitespace around the colon, and (?s) lets .* cross line breaks.
        // The failure message shows the first 300 characters, or fewer for a shorter file.
        assertTrue(text.substring(0, Math.min(300, text.length())), text.matches("(?s).*\"FileVersion\"\\s*:\\s*\"1.5\".*"));
    }
}
