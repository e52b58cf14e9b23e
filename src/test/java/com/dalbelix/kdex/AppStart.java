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

    /** Starts the app from its launcher intent; the activity is resumed and the main looper idle. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        server();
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

    /** Taps the shown view whose text is this (or the clickable view holding it), as a user does. */
    public static void tapText(Activity activity, String text) {
        tapText(activity.getWindow().getDecorView(), text);
    }

    /** The same within one window's views (a dialog's). */
    public static void tapText(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("not shown: " + text + " in " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static View find(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Lets the main looper run until the condition holds (work on other threads posts back), for up to 10 s. */
    public static void idleUntil(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        if (!condition.getAsBoolean()) throw new AssertionError("still waiting after 10 s");
    }

    /** The navigation of the activity's screens (the one host in alarm_container). */
    public static androidx.navigation.NavController nav(Activity activity) {
        return ((androidx.navigation.fragment.NavHostFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.alarm_container)).getNavController();
    }

    /** Has the replacement server answer GET path with content (null: its folder's file again). */
    public static void serve(String path, String content) throws IOException {
        server();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:8765/" + path).openConnection();
        c.setRequestMethod(content == null ? "DELETE" : "PUT");
        if (content != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        if (c.getResponseCode() != 200) throw new IOException("server answered " + c.getResponseCode());
        c.disconnect();
    }
}
