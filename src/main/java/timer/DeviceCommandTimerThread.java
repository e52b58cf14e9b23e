/*
 * Runs the per-device loop on its own daemon thread, so it never keeps the process alive. Other
 * threads steer it only through the volatile flags. running must already be true when the thread
 * starts, or the loop exits at once. device and timerTask must be set beforehand, since run reads
 * them.
 */
package timer;

import android.os.SystemClock;

import device.DeviceConnection;

import logging.AppLog;

/**
 * The mass-data pump of one connected device: every TICK_MS it runs timerTask (one exchange with
 * the native mass-data module) until stopRequested is set. While paused, or not enabled, ticks are
 * skipped. The time of the last mass-data write is the keep-alive: when nothing was written for
 * KEEP_ALIVE_MS, the device status is asked for, so the link never goes quiet.
 */
public final class DeviceCommandTimerThread extends Thread {
    static final long TICK_MS = 20;
    static final long KEEP_ALIVE_MS = 10000;

    public volatile boolean running;
    public volatile boolean started;
    public volatile boolean enabled;
    public volatile boolean stopRequested;
    public volatile boolean paused;
    public CommandTimerTask timerTask;
    public DeviceConnection device;
    /**
     * Set at construction, so without a resetKeepAlive call the first status request comes
     * KEEP_ALIVE_MS after the thread is built, not after it starts.
     */
    private volatile long lastWrite = SystemClock.elapsedRealtime();

    public DeviceCommandTimerThread() {
        super("DeviceCommandTimer");
        setDaemon(true);
    }

    /** A mass-data write went out: the keep-alive starts over. */
    public void resetKeepAlive() {
        lastWrite = SystemClock.elapsedRealtime();
    }

    @Override
    public void run() {
        AppLog.logger.info("DeviceCommandTimerThread started for device %s", device.deviceName);
        while (running && !stopRequested) {
            if (enabled && !paused) {
                // elapsedRealtime is monotonic, so wall-clock changes do not trigger this. For
                // example, lastWrite 5000 and now 15001 give 10001 > 10000, so the status is
                // requested and lastWrite becomes 15001; a gap of exactly 10000 waits one more
                // tick.
                if (SystemClock.elapsedRealtime() - lastWrite > KEEP_ALIVE_MS && device.nativeLink != null) {
                    resetKeepAlive();
                    device.nativeLink.sendGetDeviceStatus();
                }
                // A failing exchange is logged and the loop goes on; the next tick tries again.
                try {
                    timerTask.run();
                } catch (RuntimeException e) {
                    AppLog.logger.error(e, "Mass-data exchange failed for device %s", device.deviceName);
                }
            }
            // Sleeps even while paused or disabled, so an idle pump wakes only every TICK_MS; an
            // interrupt ends the loop.
            try {
                Thread.sleep(TICK_MS);
            } catch (InterruptedException e) {
                break;
            }
        }
        // Cleared on every way out of the loop, so once run has ended, running reads false
        // whatever stopped it.
        running = false;
        AppLog.logger.info("DeviceCommandTimerThread stopped for device %s", device.deviceName);
    }
}
