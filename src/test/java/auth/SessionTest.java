/*
 * Launches the app, waits for the signup flag, and maps the stored refresh token to a user through
 * AppStart's server. After a simulated new process and launch, the token must change while still
 * belonging to the same user. That shows the session was resumed with the stored token rather than
 * a new account being created.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import com.dalbelix.kdex.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import module.AppModule;
import token.TokenStorageProvider;

/** The SDK session (job J1): started at the app's first start, resumed at the next one. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    @Test
    public void sessionStartsAtAppStartAndResumesOnTheNextWithTheStoredRefreshToken() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        TokenStorageProvider tokens = new TokenStorageProvider(app);
        AppStart.launch();
        // The signup-complete flag in the default preferences marks the first session as ready,
        // polled with a limit of 10.
        AppStart.until(() -> AppModule.defaultPreferences(app).getBoolean("copilot_signup_complete", false), 10);
        String first = tokens.getRefreshToken();
        String user = AppStart.server.refreshTokens.get(first);
        assertNotNull(user);

        AppStart.newProcess(); // the next start
        AppStart.launch();
        // The stored token changes once the new start has refreshed the session using the old one.
        AppStart.until(() -> !first.equals(tokens.getRefreshToken()), 10);

        assertNotEquals(first, tokens.getRefreshToken());
        assertEquals(user, AppStart.server.refreshTokens.get(tokens.getRefreshToken()));
    }
}
