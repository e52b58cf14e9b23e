package networkconfig.ui;

import android.app.Application;
import android.net.wifi.WifiManager;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.D_2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import device.DeviceInfo2;

import events.CellModemParamEvent;

import params.ParamType;

/**
 * The view model for Settings
 */
public final class NetworkSettingsViewModel extends AndroidViewModel {
    //<editor-fold desc="Variables">
    public CommandExecutor commandExecutor;
    public DeviceInfo2 featureFlags;
    public boolean manualMode;
    public ArrayList savedNetworks;
    public String[] comsTechOptions;
    public String[] carrierProfileOptions;
    public int carrierIndex;
    public int comsTechIndex;
    public boolean carrierDirty;
    public boolean comsTechDirty;
    public WifiManager wifiManager;
    public D_2 modemValueLive;
    public D_2 modemValueLive2;
    public D_2 modemValueLive3;
    public D_2 carrierProfileLive;
    public D_2 comsTechLive;
    public D_2 connectRequestLive;
    public D_2 busyLive;
    //</editor-fold>

    //<editor-fold desc="Utils">

    /**
     * If the given value differs from the current one
     *
     * @param liveData The shared variable
     * @param current The received message value
     * @return True if there is a new value, otherwise false.
     */
    public static boolean isDifferent(
            final D_2 liveData,
            final String current
    ) {
        // An unset value counts as empty, so comparing null with "" gives false.
        final String old = liveData.d() == null ? "" : (String) liveData.d();
        return !old.equals(current);
    }

    /**
     * Clamp the index into bounds
     * @param options - The options
     * @param i - the index
     * @return Returns the index if it is within bounds, otherwise 0
     */
    public static int clampIndex(final String[] options, final int i) {
        // Negative or too-large indexes are logged and fall back to 0; an empty array also yields
        // 0.
        if (i < 0 || i >= options.length) {
            timber.log.Timber.e("Idx is out of bounds. Index: %s", i);
            return 0;
        }

        return i;
    }
    //</editor-fold>

    @SuppressWarnings("UnusedDeclaration")
    @Subscribe(
            threadMode = ThreadMode.MAIN_ORDERED
    )
    public void onCellModemParamEvent(final CellModemParamEvent event) {

        // These zeros remain when the data is not a number, so unparsable data selects the first
        // option.
        int comsTechIndex = 0;
        int carrierProfileIndex = 0;


        //Needed to check against the bounds and prevent crashing
        final String[] carrierOptions = this.carrierProfileOptions;
        final String[] comsTechOptions = this.comsTechOptions;

        final ParamType type = (ParamType) ParamType.byId.get(event.paramType);

        timber.log.Timber.d("onCellModemParamEvent: Parameter type is: %s", event.paramType);
        timber.log.Timber.d("onCellModemParamEvent: Parameter data is: %s", event.data);

        //Handled by the parameter's position within ParamType
        switch (type.ordinal()) {
            // Positions 0, 3 and 4 pass the raw data on; 1 and 2 turn it into an index and publish
            // that option's label.
            case 0:
                this.modemValueLive.j(event.data);
                break;
            case 1:
                try {
                    carrierProfileIndex = clampIndex(carrierOptions, Integer.parseInt(event.data));
                } catch (NumberFormatException ignored) {/*ignore*/}


                // Stored index and published label always match. Example: data "7" with three
                // options gives index 0 and the first label.
                this.carrierIndex = carrierProfileIndex;
                this.carrierProfileLive.j(carrierOptions[carrierProfileIndex]);

                break;
            case 2:
                try {
                    comsTechIndex = clampIndex(comsTechOptions, Integer.parseInt(event.data));
                } catch (NumberFormatException ignored) {/*ignore*/}


                this.comsTechIndex = comsTechIndex;
                comsTechLive.j(comsTechOptions[comsTechIndex]);

                break;
            case 3:
                this.modemValueLive2.j(event.data);
                break;
            case 4:
                this.modemValueLive3.j(event.data);
                break;
            default:
                break;
        }

    }


    @Override
    public final void onCleared() {
        // Stops receiving modem parameter events once the view model is cleared.
        EventBus.getDefault().unregister(this);

    }


    public NetworkSettingsViewModel(
            final Application application
    ) {
        super(application);
    }

    /**
     * The network screen of one station (AppViewModelFactory builds it with the device): the
     * options of its pickers, the networks the phone remembers, and the station's modem
     * parameters, asked for at once (each answer comes back as a CellModemParamEvent).
     */
    public NetworkSettingsViewModel(final Application application, final DeviceInfo2 device) {
        super(application);
        featureFlags = device;
        comsTechOptions = application.getResources().getStringArray(com.dalbelix.kdex.R.array.network_technology_options);
        carrierProfileOptions = application.getResources().getStringArray(com.dalbelix.kdex.R.array.network_carrier_options);
        savedNetworks = new ArrayList<>(com.dalbelix.kdex.managers.AppPreferencesManager.getInstance().getWifiNetworks());
        wifiManager = (WifiManager) application.getSystemService(android.content.Context.WIFI_SERVICE);
        modemValueLive = new D_2();
        modemValueLive2 = new D_2();
        modemValueLive3 = new D_2();
        carrierProfileLive = new D_2();
        comsTechLive = new D_2();
        connectRequestLive = new D_2();
        busyLive = new D_2();
        EventBus.getDefault().register(this);
        commandExecutor = new CommandExecutor(this);
        for (ParamType type : new ParamType[] {ParamType.cmpt_APN, ParamType.cmpt_CARRIER_PROFILE, ParamType.cmpt_TECHNOLOGY,
                ParamType.cmpt_LTE_BANDS, ParamType.cmpt_NB_BANDS}) {
            commandExecutor.enqueue(new app.message.Envelope(type));
        }
    }


}
