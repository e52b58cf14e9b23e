/*
 * Starts the app outside a test run and saves a picture of its first screen. main runs the single
 * start test through JUnitCore, so that the class's Robolectric runner sets up the Android
 * environment; it prints any failure traces and exits with the result. The test launches with the
 * meter in range, prints the shown texts and draws the window under native graphics at the fixed
 * screen qualifiers. It writes the result as a PNG under target.
 */
package com.dalbelix.kdex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start outside the test runner: mvn -q test-compile exec:java */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    public static void main(String[] args) {
        // Request.method runs only the start test, still through the runner named by the class
        // annotation.
        Result r = new JUnitCore().run(Request.method(AppLauncher.class, "start"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1); // also stops the threads Robolectric leaves
    }

    @Test
    public void start() throws Exception {
        AppStart.meter(); // the simulated meter in range: the devices screen's scan lists it
        Activity activity = AppStart.launch().get();
        View decor = activity.getWindow().getDecorView();
        print(decor);
        // The bitmap takes the decor view's laid-out size, which the class's screen qualifiers
        // set.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/start.png");
    }

    static void print(View v) {
        AppStart.texts(v).forEach(text -> System.out.println("text: " + text));
    }
}
