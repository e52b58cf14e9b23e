package viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.D_2;

import java.util.ArrayList;
import java.util.List;

import app.model.realm.DeviceRecord;
import device.DeviceInfo2;
import io.realm.M_2;
import io.realm.N_2;
import repository.DeviceRepository;

/**
 * The rename screen's model: the product images of the device's model to choose from, the image
 * chosen so far, and the rename itself, kept on the device and in its stored record (whose vendor
 * is the stored name and firmware the image, as DeviceSyncTransaction writes them).
 */
public final class DeviceRenameViewModel extends AndroidViewModel {
    public final DeviceInfo2 device;
    /** The images of the device's model, in the pager's order. */
    public final D_2 images = new D_2();
    public final String selectedImage;
    private final DeviceRepository repository = new DeviceRepository();

    public DeviceRenameViewModel(Application application, DeviceInfo2 device) {
        super(application);
        this.device = device;
        this.selectedImage = device.imagePath;
        List<String> productImages = device.getAppSettings().getDeviceInfo().getProductImages();
        images.j(productImages == null ? new ArrayList<String>() : new ArrayList<>(productImages));
        repository.open();
    }

    /** Gives the device its new name and image, and stores both in its record when it has one. */
    public void rename(String name, String image) {
        device.name = name;
        device.imagePath = image;
        String address = device.address;
        repository.store.realm.S(new M_2() {
            @Override
            public void l(N_2 realm) {
                DeviceRecord record = repository.store.findDevice(address);
                if (record != null) {
                    record.setVendor(name);
                    record.setFirmware(image);
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        repository.close();
    }
}
