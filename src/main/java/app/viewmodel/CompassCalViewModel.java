/*
 * Drives a compass calibration screen through a chain of device replies that arrive on the
 * EventBus. An NkPEX status reply makes it request system-event streaming. The streaming reply
 * marks streaming and asks the device for the compass calibration screen. System events 9, 10 and
 * 11 then set stateLiveData to IDLE, COMPLETE or FAILED. Each handler ignores events whose device
 * serial differs from this.device's, and onCleared sends a stop request only when streaming was
 * started.
 */
package app.viewmodel;

import android.app.Application;

import app.calibration.CompassCalibrationState;
import device.ConnectedDevice;
import events.NkPexStatusEvent;
import events.ScreenSetEvent;
import events.StreamingEvent;
import events.SystemEvent;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class CompassCalViewModel extends androidx.lifecycle.AndroidViewModel {

    /**
     * Set only by the streaming reply; onCleared reads it to decide whether a stop request is
     * needed.
     */
    public boolean streaming;
    public boolean nkPexReady;
    /**
     * Must be set before the first bus event is delivered, because every handler reads
     * device.serial.
     */
    public ConnectedDevice device;
    /**
     * Starts at IDLE and changes only through onSystemEventReceived, so observers see IDLE until
     * the device reports an outcome.
     */
    public androidx.lifecycle.D_2<CompassCalibrationState> stateLiveData;

    public CompassCalViewModel(Application application) {
        super(application);
        stateLiveData = new androidx.lifecycle.D_2<>(CompassCalibrationState.IDLE);
        // Matches the unregister in onCleared: the meter's answers come over the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onCleared() {
        // Unregistering comes first, so no handler runs while the stop request goes out.
        EventBus.getDefault().unregister(this);

        if (this.device != null && this.streaming) {
            this.device.eventSender.sendStopStreamSysEvents();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNkPexStatusUpdate(NkPexStatusEvent event) {
        // Events from other connected devices share the bus, so each handler first compares
        // serials.
        if (event.device.serial.equals(this.device.serial)) {
            timber.log.Timber.d("NkPEX status update");
            this.device.eventSender.sendStartStreamSysEvents();
            this.nkPexReady = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetScreenSuccess(ScreenSetEvent event) {
        if (event.device.serial.equals(this.device.serial))
            timber.log.Timber.d("Successfully changed screen on device %s", this.device.serial);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStartStopStreamingSystemEvents(StreamingEvent event) {
        if (event.device.serial.equals(this.device.serial)) {
            timber.log.Timber.d("Event streaming state changed");
            // Any StreamingEvent for this device counts as started here. The calibration screen is
            // requested only after this reply, which keeps the order status → streaming → screen.
            this.streaming = true;
            this.device.eventSender.sendGotoCompassCalScreen();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSystemEventReceived(SystemEvent event) {
        if (event.device.serial.equals(this.device.serial)) {
            // Type 8 only logs and leaves the state as it is. Types other than 8 to 11 match no
            // case and change nothing.
            switch(event.eventType) {
                case 8:
                    timber.log.Timber.d("Compass Cal started EVENT");
                    return;
                case 9:
                    timber.log.Timber.d("Compass Cal stopped EVENT");
                    stateLiveData.j(CompassCalibrationState.IDLE);
                    break;
                case 10:
                    timber.log.Timber.d("Compass Cal success EVENT");
                    stateLiveData.j(CompassCalibrationState.COMPLETE);
                    break;
                case 11:
                    timber.log.Timber.d("Compass Cal failed EVENT");
                    stateLiveData.j(CompassCalibrationState.FAILED);
            }

        }
    }
}
