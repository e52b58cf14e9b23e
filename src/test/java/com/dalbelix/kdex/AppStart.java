/*
 * Starts the app the way a device would, for the Robolectric tests and the launcher. It keeps one
 * replacement HTTP server and one SMTP server per JVM in static fields, waiting for their ports
 * while another run holds them. launch starts both servers and resets process-wide state through
 * newProcess whenever Robolectric hands over a new Application. It then creates the content
 * providers, grants permissions and Bluetooth LE, and builds the launcher activity. The other
 * helpers drive the app afterwards: until advances looper time and real time together, connect
 * waits for the meter's sequence and records the device, and the tap helpers click shown views and
 * idle.
 */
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
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import android.os.Process;
import com.dalbelix.kdex.managers.DeviceManager;
import device.DeviceConnection;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.util.ReflectionHelpers;
import java.util.concurrent.TimeUnit;
import androidx.recyclerview.widget.RecyclerView;
import com.dalbelix.kdex.managers.SharedStateHolder;
import device.DeviceInfo2;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import replacement.LocalServer;
import sim.SimulatedMeter;

/**
 * The app's start as the start command and the tests run it: the replacement server, the
 * permissions a user grants, the launcher intent of the manifest.
 */
public final class AppStart {
    /**
     * Null until server() succeeds; tests read its refresh-token map and SDK state directly.
     */
    public static LocalServer server;

    private AppStart() {}

    /** The settings and SDK servers (string resources settings_server_url, sdk_server_url). */
    public static synchronized void server() throws IOException {
        // One server is kept for the whole JVM, so later calls return at once.
        if (server != null) return;
        // The port may be held for a while by another test run on this machine: wait for it.
        for (int attempt = 0; server == null; attempt++) {
            try {
                server = new LocalServer(8765, Path.of("src/test/server-files").toAbsolutePath()).start();
            } catch (BindException alreadyServed) {
                if (attempt == 600) return; // started by another sandbox of this JVM
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait with the server still null.
                    return;
                }
            }
        }
    }

    /**
     * Puts the simulated meter in range (Bluetooth on) and its model's definitions into the app's
     * files; call before {@link #launch()}, so that the devices screen's scan lists it.
     */
    public static SimulatedMeter meter() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The model's definitions are written into the app's files before the meter itself is
        // installed, both on the Application Robolectric created for this test.
        SimulatedMeter.installDefinitions(app);
        return SimulatedMeter.install(app);
    }

    /**
     * Lets the app run (main looper, its worker threads, simulated time) until the condition
     * holds; fails after the given seconds of simulated time.
     */
    public static void until(java.util.function.BooleanSupplier condition, int seconds) throws InterruptedException {
        // simulated time runs as fast as real time, as the app's worker threads see it
        for (int i = 0; i < seconds * 100 && !condition.getAsBoolean(); i++) {
            // Each pass moves the main looper's clock 10 ms and sleeps 10 ms of real time, so
            // worker threads see time advance at the same pace. 100 passes make a second; with 20
            // seconds the loop allows up to 2000 passes, and it stops early once the condition
            // holds.
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        // A last idle runs whatever the final pass posted, and the condition is read once more, so
        // one that became true on the last pass still succeeds.
        idle();
        if (!condition.getAsBoolean()) throw new AssertionError("not reached in " + seconds + " s");
    }

    /**
     * On the devices screen: taps Connect on the simulated meter's row and waits until its
     * connection sequence has run to its end. Returns the connected device.
     */
    public static DeviceInfo2 connect(Activity activity) throws InterruptedException {
        // Only the rows the RecyclerView has laid out are searched, so the meter's row must be on
        // screen.
        RecyclerView list = activity.findViewById(R.id.deviceListView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.name_text);
            // Rows are matched by the shown name of the current simulated meter.
            if (name != null && SimulatedMeter.current().name.contentEquals(name.getText())) {
                View button = row.findViewById(R.id.device_action_button);
                if (!button.isShown()) throw new AssertionError("no Connect on the meter's row");
                button.performClick();
                // the sequence's last task (SignalReady) runs after its log sync (SyncLog), while which
                // several screens answer with a notice; a firmware below the minimum stops it earlier
                until(() -> meterDevice() != null && (meterDevice().readySignaled || !meterDevice().aboveMinFw)
                        && !com.dalbelix.kdex.managers.AnalyticsBridge.getInstance().isRestricted(SimulatedMeter.ADDRESS), 60);
                // the screens' answers to the ready event (posted to the main thread)
                for (int t = 0; t < 50; t++) {
                    // 50 more passes of paired 10 ms steps, half a second in all, let the screens'
                    // main-thread answers to the ready event run.
                    ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                    Thread.sleep(10);
                }
                // Recording the device lets newProcess release its link even if it later leaves
                // the shared list.
                linked.add(meterDevice());
                return meterDevice();
            }
        }
        throw new AssertionError("the meter is not listed: " + texts(list));
    }

    /** The navigation of the main screen (the host in R.id.alarm_container). */
    public static androidx.navigation.NavController nav(Activity activity) {
        return ((androidx.navigation.fragment.NavHostFragment) ((androidx.fragment.app.FragmentActivity) activity)
                .getSupportFragmentManager().findFragmentById(R.id.alarm_container)).getNavController();
    }

    /** The app's device for the simulated meter, or null. */
    public static DeviceInfo2 meterDevice() {
        // Searches the shared state with the meter's address; the result stays null until the app
        // has created that device.
        return SharedStateHolder.getInstance().findByName(SimulatedMeter.ADDRESS);
    }

    /** The app's process-wide singletons (static fields of their own type), dropped by {@link #newProcess()}. */
    private static final String[] SINGLETONS = {"app.ble.BleScanner", "com.dalbelix.kdex.managers.SharedStateHolder",
            "locator.AppServiceLocator", "com.dalbelix.kdex.managers.SessionManager", "com.dalbelix.kdex.managers.DataCacheManager",
            "com.dalbelix.kdex.managers.AnalyticsBridge", "com.dalbelix.kdex.managers.ServiceRegistry", "com.dalbelix.kdex.ServiceParser",
            "com.dalbelix.kdex.managers.LocalStorageManager", "com.dalbelix.kdex.NkMeasurementsHolder",
            "com.dalbelix.kdex.managers.AppPreferencesManager", "com.dalbelix.kdex.managers.LogSyncManager", "report.ReportLogger",
            "app.analytics.AnalyticsTracker"};
    /**
     * The Application last prepared by newProcess; a different instance from Robolectric means a
     * new test, and so a fresh process start.
     */
    private static Application started;
    /** The devices connected since the last newProcess(), listed or not (by identity: devices are equal by address). */
    private static final java.util.Set<Object> linked = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * The app starts over as a new process would: a new pid (BaseActivity's one-time setup runs
     * again), the links of the devices it held closed, and its singletons and event bus dropped.
     * launch() calls it for each test's new application; a test calls it for "the next start".
     */
    public static void newProcess() throws Exception {
        // Adds one to the current pid, so each call gives a pid not used before in this JVM.
        ShadowProcess.setPid(Process.myPid() + 1);
        // Dropping EventBus's default instance discards every subscriber the old screens
        // registered; the next getDefault builds a new bus.
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Devices still in the shared list join those that connect recorded; this must happen
        // before the singleton loop below nulls the shared state.
        if (SharedStateHolder.instance != null) linked.addAll(SharedStateHolder.instance.copyItems());
        for (Object device : linked) {
            // the native mass-data ports are few (8) and freed only with their objects (first:
            // the port is found through the link's port number, which disconnecting clears)
            if (((DeviceConnection) device).nativeLink != null) ((DeviceConnection) device).nativeLink.destroyPort();
            ((DeviceConnection) device).release();
        }
        linked.clear();
        // the old process's threads end with it: its keep-connected loops (ServiceTask) would reconnect its devices
        for (java.util.Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            // A thread counts as the old process's when any frame of its stack runs in
            // ServiceTask; it is interrupted and given up to two seconds to end.
            for (StackTraceElement frame : thread.getValue()) {
                if (frame.getClassName().equals(com.dalbelix.kdex.service.ServiceTask.class.getName())) {
                    thread.getKey().interrupt();
                    thread.getKey().join(2000);
                    break;
                }
            }
        }
        // The loop below only nulls fields typed as their own class, so this static map is cleared
        // by hand.
        com.dalbelix.kdex.managers.DataCacheManager.entriesByKey.clear(); // the shown channels, read again from the store
        // In each listed class, every static non-final field whose type is exactly that class is
        // set to null, so the old instances are no longer reachable through them; final fields and
        // fields of other types keep their values.
        for (String name : SINGLETONS) {
            Class<?> cls = Class.forName(name);
            for (Field f : cls.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers()) && f.getType() == cls) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // DeviceManager gets a new instance outright instead of a null field.
        DeviceManager.instance = new DeviceManager();
        app.camera.lifecycle.CameraProviderHolder.instance.providerFuture = null; // the camera runtime, made once per process
        // androidx.startup runs the manifest's initializers again; ProcessLifecycleOwner sees no activity yet
        ReflectionHelpers.setStaticField(androidx.startup.AppInitializer.class, "sInstance", null);
        // ProcessLifecycleOwner stays one object for the JVM, so its counters are set back to no
        // activity started or resumed, and its pause and stop flags are marked as sent, as before
        // the first activity of a new process.
        androidx.lifecycle.LifecycleOwner owner = androidx.lifecycle.ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "startedCounter", 0);
        ReflectionHelpers.setField(owner, "resumedCounter", 0);
        ReflectionHelpers.setField(owner, "pauseSent", true);
        ReflectionHelpers.setField(owner, "stopSent", true);
        // A new registry moved to CREATED replaces the old one, which the last test may have left
        // at STARTED or RESUMED.
        androidx.lifecycle.LifecycleRegistry lifecycle = new androidx.lifecycle.LifecycleRegistry(owner);
        lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_CREATE);
        ReflectionHelpers.setField(owner, "registry", lifecycle);
    }

    /**
     * Creates the manifest's content providers (androidx.startup's initializers among them), as a
     * device does when the process starts; Robolectric creates each only when first used.
     */
    private static void providers(Application app) throws Exception {
        // GET_PROVIDERS fills info.providers from the manifest; it stays null when there are none,
        // hence the early return.
        android.content.pm.PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(),
                android.content.pm.PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (android.content.pm.ProviderInfo provider : info.providers) {
            // Resolving a content URI for each authority makes Robolectric create and attach that
            // provider now.
            org.robolectric.shadows.ShadowContentResolver.getProvider(android.net.Uri.parse("content://" + provider.authority));
        }
    }

    /**
     * Null until mail() first succeeds; kept for the JVM and emptied on each call.
     */
    public static com.icegreen.greenmail.util.GreenMail mail;

    /**
     * The SMTP server of the alert e-mail (settings_smtp_host, settings_smtp_port), with the app's
     * account; each call starts it empty.
     */
    public static synchronized void mail() throws Exception {
        // The port may be held for a while by another test run on this machine: wait for it.
        for (int attempt = 0; mail == null; attempt++) {
            // Every attempt builds a new GreenMail on loopback port 3025, because a failed
            // instance is stopped and discarded.
            com.icegreen.greenmail.util.ServerSetup setup = new com.icegreen.greenmail.util.ServerSetup(3025, "127.0.0.1", "smtp");
            setup.setServerStartupTimeout(20000); // the first start in a sandbox loads many classes
            com.icegreen.greenmail.util.GreenMail smtp = new com.icegreen.greenmail.util.GreenMail(setup);
            smtp.setUser("alerts@kdex.example", "alerts", "alerts");
            try {
                smtp.start();
                mail = smtp;
            } catch (IllegalStateException held) {
                // A failed start is stopped before the retry; after 600 half-second waits the
                // error is rethrown.
                smtp.stop();
                if (attempt == 600) throw held;
                Thread.sleep(500);
            }
        }
        mail.purgeEmailFromAllMailboxes();
    }


    /** Starts the app from its launcher intent; the activity is resumed and the main looper idle. */
    public static ActivityController<? extends Activity> launch() throws Exception {
        // spinners select as on a device (the listener hears a change, after layout), not at once on
        // every setSelection: the measurements screen selects its device from an observer of the
        // device its spinner listener sets
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        // Both servers start before the app, so requests it makes while starting find them.
        server();
        mail();
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric supplies a new Application for each test, so newProcess runs once per test;
        // a second launch in the same test keeps the state the first one built.
        if (started != app) {
            newProcess();
            started = app;
        }
        // Providers are created after the reset, so androidx.startup, whose instance newProcess
        // cleared, runs its initializers on the new state.
        providers(app);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS);
        // a phone with Bluetooth LE, as the devices screen checks (its adapter is Robolectric's)
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The launcher intent comes from the manifest's MAIN and LAUNCHER entry, so the activity
        // started is whichever class the manifest names.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, launch).setup();
        controller.windowFocusChanged(true); // the shown activity's window has the focus
        idle();
        return controller;
    }

    public static void idle() {
        // Runs every task due on the main looper now, without moving its clock; delayed tasks wait
        // for until to advance time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts the screen shows, in view order. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View v, List<String> texts) {
        // Hidden views are skipped along with all their children, since isShown requires every
        // ancestor to be visible.
        if (!v.isShown()) return;
        // Depth-first: a view's own text comes before its children's, which gives view order;
        // empty texts are left out.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) texts.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), texts);
    }

    /** Taps the shown view (a button, a row) that shows this text, below root, and lets the app answer. */
    public static void tapText(View root, String text) {
        View view = withText(root, text);
        if (view == null) throw new AssertionError("no \"" + text + "\" in " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        idle();
    }

    private static View withText(View v, String text) {
        if (!v.isShown()) return null;
        // contentEquals compares the characters, so styled text matches too; the first shown match
        // in depth-first order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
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

    /** Has the replacement server answer GET path with content (null: its folder's file again). */
    public static void serve(String path, String content) throws IOException {
        server();
        // Port 8765 on the loopback address, the one server() starts on.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL("http://127.0.0.1:8765/" + path).openConnection();
        // PUT overrides the path's answer with the body, and DELETE drops the override so the
        // folder's file is served again.
        c.setRequestMethod(content == null ? "DELETE" : "PUT");
        if (content != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(content.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        // Any status other than 200 throws, so a test does not go on with content the server did
        // not accept.
        if (c.getResponseCode() != 200) throw new IOException("server answered " + c.getResponseCode());
        c.disconnect();
    }
}
