/*
 * The constructor wraps the things client in ThingRegistration, which is exposed as dataCallback.
 * fetch builds a DeviceInfo2 from the callback's target and the address, then passes it to
 * associateThing together with an Outcome. The Outcome later calls the callback's onSuccess or
 * onError. Besides the client, the only state is each call's own Outcome.
 */
package bluetooth;

import app.button.style.SuccessResult;
import app.callback.DataCallback;
import app.camera.MeasurementClient;

import callbacks.DeviceConnectCallback;

import com.cyvotia.thing.communication.networkLayer.rest.ThingRestClient;

import device.DeviceConnection;
import device.DeviceDetails;

import kotlin.Unit;

import networking.MessageQueueHolder;

import org.threeten.bp.m_2;

import timber.log.Timber;

/**
 * The SDK's things service: the meters ("things", each known by its physical id, the BLE address)
 * registered with the user's account on the SDK's server. Its dataCallback registers a meter that
 * has become ready: it associates the meter (firmware, address, model) through the things API and
 * then tells the device-connect callback whether that worked.
 */
public final class BluetoothService {
    public final DataCallback dataCallback;

    public BluetoothService(ThingRestClient things) {
        dataCallback = new ThingRegistration(things);
    }

    private static final class ThingRegistration implements DataCallback {
        private final ThingRestClient things;

        ThingRegistration(ThingRestClient things) {
            this.things = things;
        }

        /** Not called for things: registration reports through fetch's callback. */
        @Override
        public void onResult(MessageQueueHolder result, m_2 elapsedTime) {
        }

        /** Associates the meter at address (the callback's target) and reports the outcome to callback. */
        @Override
        public void fetch(String address, DeviceConnectCallback callback) {
            // These empty strings remain when the target is not a DeviceConnection or has no
            // details. In that case the association still goes ahead with only the address filled
            // in.
            String firmware = "";
            String model = "";
            if (callback.target instanceof DeviceConnection) {
                DeviceDetails details = ((DeviceConnection) callback.target).info.getDetails();
                if (details != null) {
                    firmware = details.version;
                    model = details.getModel();
                }
            }
            // A new Outcome per call keeps this call's address and callback, so separate fetches
            // never share reporting state.
            things.associateThing(new app.device.DeviceInfo2(firmware, address, model), new Outcome(address, callback));
        }
    }

    /** Hands the association's outcome (a SuccessResult, an error response or a failure) to the callback. */
    private static final class Outcome implements MeasurementClient {
        private final String address;
        private final DeviceConnectCallback callback;

        Outcome(String address, DeviceConnectCallback callback) {
            this.address = address;
            this.callback = callback;
        }

        @Override
        public Unit invoke(Object outcome) {
            // Only a SuccessResult counts as success. Anything else, including null, is logged as
            // a warning and reported as an error.
            if (outcome instanceof SuccessResult) {
                callback.onSuccess();
            } else {
                Timber.w("Thing %s not registered: %s", address, outcome);
                // An Exception is passed on as it is. Any other outcome is wrapped in a new
                // Exception whose message is its string form, so null becomes "null".
                callback.onError(outcome instanceof Exception ? (Exception) outcome : new Exception(String.valueOf(outcome)));
            }
            return Unit.INSTANCE;
        }
    }
}
