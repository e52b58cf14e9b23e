/*
 * Collects static helpers: a direct and a main-thread CallbackExecutor, a builder for a device's
 * setting or command write, and a stroke for badge shapes. The main executor is made on first
 * request and then reused.
 */
package commands;

import android.os.Handler;
import android.os.Looper;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.ColorUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;

import command.BeaconCommand;

import core.CallbackExecutor;

import thermal.units.CharacteristicRegistry;

/**
 * Shared executors for future listeners and camera callbacks (as CameraXExecutors), the write
 * commands for a device's settings and commands, and the border of a level badge.
 */
public final class CommandFactory {
    /**
     * It is stateless, so one shared instance serves every caller.
     */
    private static final CallbackExecutor DIRECT = Runnable::run;
    private static CallbackExecutor main;

    private CommandFactory() {
    }

    /** Runs each task at once, on the thread that hands it over. */
    public static CallbackExecutor directExecutor() {
        return DIRECT;
    }

    /** Runs each task on the main thread, later (posted to the main looper). */
    public static synchronized CallbackExecutor mainExecutor() {
        // Created lazily under the class lock, so all callers share one Handler on the main
        // looper.
        if (main == null) {
            Handler handler = new Handler(Looper.getMainLooper());
            main = command -> {
                // post returns false when the looper is quitting; the task is then refused with
                // RejectedExecutionException instead of being dropped silently.
                if (!handler.post(command)) {
                    throw new java.util.concurrent.RejectedExecutionException(handler + " is shutting down");
                }
            };
        }
        return main;
    }

    /**
     * The write command for one device setting or command: the id as one byte, then the value as
     * a little-endian 32-bit int, addressed to the device's first characteristic of that group
     * ("Settings" or "Commands") in uuidSet, the device's characteristic registry. Null when the
     * device has no characteristic of that group.
     */
    public static BeaconCommand createCommand(int settingId, int value, String group, Object uuidSet) {
        // Any other object, including null, yields no command.
        if (!(uuidSet instanceof CharacteristicRegistry)) {
            return null;
        }
        CharacteristicRegistry registry = (CharacteristicRegistry) uuidSet;
        // Group names are matched exactly and case-sensitively; any other group gives null.
        List<?> characteristics = "Settings".equals(group) ? registry.settings
                : "Commands".equals(group) ? registry.commands : null;
        if (characteristics == null || characteristics.isEmpty()) {
            return null;
        }
        // Only the first characteristic's UUIDs are used and its own payload is ignored; elements
        // must be BeaconCommands.
        BeaconCommand target = (BeaconCommand) characteristics.get(0);
        // Five bytes: settingId cut to its low byte, then value low byte first. For example, id 3
        // with value 258 gives 03 02 01 00 00.
        byte[] payload = ByteBuffer.allocate(5).order(ByteOrder.LITTLE_ENDIAN)
                .put((byte) settingId).putInt(value).array();
        return new BeaconCommand(target.serviceUuid, target.characteristicUuid, payload);
    }

    /** Gives a level badge's shape a 2dp border in color at alpha (0 to 255). */
    public static void applyStroke(GradientDrawable drawable, int color, int alpha) {
        // density converts dp to pixels, using the system display metrics rather than the
        // drawable's context. On a density 2.75 screen, 2 × 2.75 = 5.5 rounds to 6 px.
        int width = Math.round(2 * Resources.getSystem().getDisplayMetrics().density);
        // alpha replaces the color's own alpha.
        drawable.setStroke(width, ColorUtils.setAlphaComponent(color, alpha));
    }
}
