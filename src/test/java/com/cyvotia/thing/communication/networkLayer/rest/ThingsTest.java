package com.cyvotia.thing.communication.networkLayer.rest;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;

import com.dalbelix.kdex.AppStart;
import com.dalbelix.kdex.R;
import com.dalbelix.kdex.managers.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import app.core.TypedHolder;
import bluetooth.BluetoothService;
import callbacks.DeviceConnectCallback;
import command.BeaconCommand;
import device.DeviceInfo2;
import locator.AppServiceLocator;
import module.AppModule;
import token.TokenStorageProvider;

/** Things (job J4): a meter that becomes ready is associated with the user's account. */
@RunWith(RobolectricTestRunner.class)
public class ThingsTest {
    @Before
    public void newProcess() {
        AppServiceLocator.singleton = null;
    }

    @Test
    public void readyMeterIsAssociatedAndListed() throws Exception {
        Context app = ApplicationProvider.getApplicationContext();
        AppStart.tap(AppStart.launch().get(), R.id.on_boarding_skip);
        AppStart.until(() -> AppModule.defaultPreferences(app).getBoolean("copilot_signup_complete", false), 10);
        // as the devices screen registers a meter that finished its connection sequence
        DeviceInfo2 meter = new DeviceInfo2(app, "KD-5500 0001", "C4:64:E3:55:00:01",
                SessionManager.getInstance().settings.getDeviceAppSettings().get(0));
        BluetoothService service = (BluetoothService) ((BeaconCommand) AppServiceLocator.getInstance().commandHolder.command).service;
        DeviceConnectCallback registration = new DeviceConnectCallback(10, null, meter, false);
        service.dataCallback.fetch(meter.address, registration);
        AppStart.until(() -> registration.registered, 10);

        TokenStorageProvider tokens = new TokenStorageProvider(app);

        ThingRestClient things = new ThingRestClient(app.getString(R.string.sdk_server_url), new TypedHolder(tokens));
        List<?> listed = (List<?>) ((Map<?, ?>) things.api.fetchThings().execute().body()).get("things");
        assertEquals(1, listed.size());
        assertEquals("C4:64:E3:55:00:01", ((Map<?, ?>) listed.get(0)).get("physicalId"));
    }
}
