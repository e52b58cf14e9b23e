/*
 * Serves a device rename screen. The constructor pairs each product image name with its built file
 * path and remembers the name whose path equals the device's imagePath. It also opens a repository
 * that onCleared closes, so the repository lives as long as the model. rename changes the device
 * object first, then writes its Name characteristic, then updates the stored record inside a block
 * passed to S.
 */
package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.D_2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.model.realm.DeviceRecord;
import app.viewmodel.TitledPair;
import com.dalbelix.kdex.managers.SessionManager;
import characteristics.NameCharacteristic;
import device.DeviceInfo2;
import io.realm.M_2;
import io.realm.N_2;
import repository.DeviceRepository;

/**
 * The rename screen's model: the product images of the device's model to choose from (each a
 * drawable name and the URL of the served picture, as the carousel's adapter binds them), the
 * image chosen so far, and the rename itself, kept on the device and in its stored record (whose
 * vendor is the stored name and firmware the image, as DeviceSyncTransaction writes them).
 */
public final class DeviceRenameViewModel extends AndroidViewModel {
    public final DeviceInfo2 device;
    /** The images of the device's model (TitledPair: name, URL), in the pager's order. */
    public final D_2 images = new D_2();
    /** The name of the device's current image, or null when it is none of its model's. */
    public final String selectedImage;
    private final DeviceRepository repository = new DeviceRepository();

    public DeviceRenameViewModel(Application application, DeviceInfo2 device) {
        super(application);
        this.device = device;
        List<String> productImages = device.getAppSettings().getDeviceInfo().getProductImages();
        ArrayList<TitledPair> pictures = new ArrayList<>();
        String selected = null;
        // A null image list counts as empty, which leaves images with no entries and selectedImage
        // null.
        for (String image : productImages == null ? new ArrayList<String>() : productImages) {
            TitledPair picture = new TitledPair();
            picture.title = image;
            picture.subtitle = SessionManager.getInstance().buildFilePath(image);
            // The match compares built paths, not names. If two names build the device's path, the
            // later one is selected; a null imagePath selects none.
            if (picture.subtitle.equals(device.imagePath)) selected = image;
            pictures.add(picture);
        }
        selectedImage = selected;
        images.j(pictures);
        repository.open();
    }

    /**
     * Gives the device its new name and image (when one is chosen), writes the name to the device's Name
     * characteristic when it has one, and stores both in its record when it has one.
     */
    public void rename(String name, String image) {
        device.name = name;
        // A null image leaves imagePath as it is, and the record's firmware is likewise left alone
        // below.
        if (image != null) device.imagePath = SessionManager.getInstance().buildFilePath(image);
        NameCharacteristic nameCharacteristic = device.characteristicRegistry == null ? null : device.characteristicRegistry.name;
        if (nameCharacteristic != null) {
            // US-ASCII turns every non-ASCII character into '?', so "Büro" is written as "B?ro".
            device.writeCharacteristic(name.getBytes(StandardCharsets.US_ASCII), nameCharacteristic.serviceUuid,
                    nameCharacteristic.characteristicUuid, "Device name not written");
        }
        // The address is read now, so the block writes to the record of the device's address at
        // call time.
        String address = device.address;
        repository.store.realm.S(new M_2() {
            @Override
            public void l(N_2 realm) {
                DeviceRecord record = repository.store.findDevice(address);
                // When no stored record has this address, nothing is saved, but the device object
                // keeps the new name anyway.
                if (record != null) {
                    record.setVendor(name);
                    if (image != null) record.setFirmware(image);
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        repository.close();
    }
}
