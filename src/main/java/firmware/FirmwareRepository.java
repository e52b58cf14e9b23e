/*
 * Both values are read once from string resources in the constructor and then stay fixed.
 */
package firmware;

import android.content.Context;

import com.dalbelix.kdex.R;

/**
 * Where the firmware files are served: the firmware folder of the settings and firmware file
 * server (string resource settings_server_url). deviceAddress is that folder's URL, from which the
 * update files are downloaded; productModel is the name of the firmware list in it, which lists
 * every model's current firmware (FwUpdateCheck picks the device's entry).
 */
public final class FirmwareRepository {
    public final String deviceAddress;
    public final String productModel;

    public FirmwareRepository(Context context) {
        // This is plain concatenation with no separator added. For example, a server URL resource
        // of base/ gives base/firmware, while base without the slash gives basefirmware.
        this.deviceAddress = context.getString(R.string.settings_server_url) + "firmware";
        this.productModel = context.getString(R.string.string_json_firmware_list_filename);
    }
}
