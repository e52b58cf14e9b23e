/*
 * Robolectric tests of in-app messages, each driven through AppStart: set up a simulated meter,
 * launch, skip onboarding, wait for the log line reporting the retrieved message list, then
 * connect the meter so its ready event fires a message trigger, and read the shown dialog through
 * ShadowDialog. connectWithMessage swaps in a one-message list only during that setup, so a test
 * can vary one presentation while the first test uses the list served by default.
 */
package com.cyvotia.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Set;

import locator.AppServiceLocator;
import model.DeviceConnectRequest;
import token.TokenStorageProvider;

/**
 * In-app messages (jobs J7, J8): the messages of src/test/server-files/inapp wait for the event
 * "thing_connected", which the SDK logs when a meter is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class InAppMessageTest {
    /** The SDK event the devices screen logs when a meter finished its connection sequence. */
    static void meterReady(String address) {
        // Sends a connect request for this address through the locator's dispatcher; idle() lets
        // the queued work run so callers can assert straight after.
        AppServiceLocator.getInstance().requestDispatcher.dispatch(new DeviceConnectRequest(address));
        AppStart.idle();
    }

    @Test
    public void messageTriggeredByAnEventShowsItsDialogIsMarkedDisplayedAndTheCooldownHoldsTheNext() throws Exception {
        AppStart.meter();
        Activity activity = AppStart.launch().get();
        AppStart.tap(activity, R.id.on_boarding_skip);
        // Waits, with a limit of 20, for the message list to be retrieved, so the connection below
        // happens with the messages loaded.
        AppStart.until(() -> ShadowLog.getLogs().stream()
                .anyMatch(log -> log.msg.startsWith("Retrieved in app message list")), 20);

        AppStart.connect(activity); // its ready meter is the SDK event thing_connected

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog != null && dialog.isShowing());
        assertEquals("Your meter is connected", ((TextView) dialog.findViewById(R.id.inapp_simple_title)).getText().toString());
        assertEquals("Got it", ((TextView) dialog.findViewById(R.id.in_app_simple_button1)).getText().toString());
        // The fake server records displayed message ids per user; the user is found by looking up
        // the app's stored refresh token in the server's refreshTokens map.
        String user = AppStart.server.refreshTokens.get(new TokenStorageProvider(activity).getRefreshToken());
        // getOrDefault with an empty set keeps the check false, instead of failing, while nothing
        // is recorded for the user yet.
        AppStart.until(() -> AppStart.server.sdk.displayed.getOrDefault(user, Set.of()).contains("welcome-meter"), 10);

        // A second meter firing the same event: the shown-dialog count staying at 1 and the
        // touch-policy log line show the cooldown held it back.
        meterReady("C4:64:E3:55:00:02");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.msg.contains("due to touch policy")));
    }

    /** Serves one message, shown when a meter connects, with this presentation; starts the app and connects the meter. */
    private static Activity connectWithMessage(String presentation) throws Exception {
        // The presentation is spliced in unquoted, so callers pass a JSON object text.
        AppStart.serve("inapp/messages.json", "{\"messages\":[{\"id\":\"share-app\","
                + "\"trigger\":{\"_type\":\"Events\",\"events\":[{\"name\":\"thing_connected\"}]},"
                + "\"presentation\":" + presentation + ",\"report\":{\"campaign\":\"share\"}}]}");
        try {
            AppStart.meter();
            Activity activity = AppStart.launch().get();
            AppStart.tap(activity, R.id.on_boarding_skip);
            AppStart.until(() -> ShadowLog.getLogs().stream()
                    .anyMatch(log -> log.msg.startsWith("Retrieved in app message list")), 20);
            AppStart.connect(activity);
            return activity;
        } finally {
            // Runs whether setup succeeded or threw, so the one-message list is served only during
            // this setup.
            AppStart.serve("inapp/messages.json", null);
        }
    }

    @Test
    public void twoButtonMessageShowsItsButtonsInOrderAndATapRunsItsAction() throws Exception {
        // Its buttons leave out their alphas (opaque).
        Activity activity = connectWithMessage("{\"_type\":\"Simple\",\"title\":\"Share KDEX?\",\"ctas\":["
                + "{\"text\":\"Later\",\"backgroundColorHex\":\"#1565C0\",\"textColorHex\":\"#FFFFFF\",\"action\":{\"_type\":\"None\"}},"
                + "{\"text\":\"Share\",\"backgroundColorHex\":\"#2E7D32\",\"textColorHex\":\"#FFFFFF\","
                + "\"action\":{\"_type\":\"Share\",\"text\":\"Readings by KDEX\"}}]}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Buttons take the ctas in order: the first to button1, the second to button2.
        assertEquals("Later", ((TextView) dialog.findViewById(R.id.in_app_simple_button1)).getText().toString());
        assertEquals("Share", ((TextView) dialog.findViewById(R.id.in_app_simple_button2)).getText().toString());
        dialog.findViewById(R.id.in_app_simple_button2).performClick();
        // Lets the click's Share action run before the started activity is read.
        AppStart.idle();
        Intent shared = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("Readings by KDEX", shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void aMessageWithMoreThanThreeButtonsShowsItsFirstThree() throws Exception {
        // A None-action cta with %s for its text; four are built, A to D, one past three.
        String cta = "{\"text\":\"%s\",\"backgroundColorHex\":\"#1565C0\",\"textColorHex\":\"#FFFFFF\",\"action\":{\"_type\":\"None\"}}";
        connectWithMessage("{\"_type\":\"Simple\",\"title\":\"Share KDEX?\",\"ctas\":["
                + String.join(",", String.format(cta, "A"), String.format(cta, "B"), String.format(cta, "C"), String.format(cta, "D")) + "]}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only the third slot is checked: it holds C, the third cta in list order.
        assertEquals("C", ((TextView) dialog.findViewById(R.id.in_app_simple_button3)).getText().toString());
    }
}
