package com.dalbelix.kdex;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.IOException;
import java.net.BindException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import replacement.LocalServer;

/**
 * The app's start as the start command and the tests run it: the replacement server, the
 * permissions a user grants, the launcher intent of the manifest.
 */
public final class AppStart {
    public static LocalServer server;

    private AppStart() {}

    /** The settings and SDK servers (string resources settings_server_url, sdk_server_url). */
    public static synchronized void server() throws IOException {
        if (server != null) return;
        try {
            server = new LocalServer(8765, Path.of("src/test/server-files").toAbsolutePath()).start();
        } catch (BindException alreadyServed) {
            // started by another sandbox of this JVM
        }
    }

    public static com.icegreen.greenmail.util.GreenMail mail;

    /**
     * The SMTP server of the alert e-mail (settings_smtp_host, settings_smtp_port), with the app's
     * account; each call starts it empty.
     */
    public static synchronized void mail() throws Exception {
        if (mail == null) {
            com.icegreen.greenmail.util.ServerSetup smtp = new com.icegreen.greenmail.util.ServerSetup(3025, "127.0.0.1", "smtp");
            smtp.setServerStartupTimeout(20000); // the first start in a sandbox loads many classes
            com.icegreen.greenmail.util.GreenMail server = new com.icegreen.greenmail.util.GreenMail(smtp);
            server.setUser("alerts@kdex.example", "alerts", "alerts");
            server.start();
            mail = server;
        }
        mail.purgeEmailFromAllMailboxes();
    }

    /** Starts the app from its launcher intent; the activity is resumed and the main looper idle. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        server();
        mail();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
        idle();
        return controller;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** Taps the shown view with this id, as a user does, and lets the app answer. */
    public static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        if (view == null || !view.isShown()) throw new AssertionError("not shown: " + activity.getResources().getResourceName(id));
        view.performClick();
        idle();
    }
}
