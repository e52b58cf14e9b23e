package device;

import com.dalbelix.kdex.appsettings.pojo.BleProfile;
import com.dalbelix.kdex.appsettings.pojo.DeviceInfo;
import com.dalbelix.kdex.managers.ServiceRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the model descriptor reached through descriptor.getModel(): name, code and
 * product image of a device model.
 */
public final class ModelInfo {
    private final DeviceInfo info;
    /** Numeric model code (0 when the model has none). */
    public final int code;
    /** Model string, e.g. "K5XXX". */
    public final String name;

    ModelInfo(DeviceInfo info) {
        this.info = info;
        int c = 0;
        if (info != null) {
            try {
                c = Integer.parseInt(info.getModelCodeOrZero());
            } catch (NumberFormatException ignored) {
            }
        }
        code = c;
        name = info == null ? "" : info.getModelString();
    }

    public String getName() {
        return info == null ? "" : info.getModelString();
    }

    /** Product image name of the model, or "" when the model lists none. */
    public String getImage() {
        if (info == null) return "";
        try {
            return info.getProductImageUrl();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public String getImageName() {
        return getImage();
    }

    public String getIconName() {
        return getImage();
    }

    /**
     * Service names of the model's BLE profiles. Each profile name is looked up in the service
     * registry; a name without a profile definition counts as a standard service.
     */
    static List<String> services(DeviceInfo info, boolean custom) {
        List<String> out = new ArrayList<>();
        if (info == null || info.getBleProfiles() == null) return out;
        for (String profileName : info.getBleProfiles()) {
            BleProfile profile = ServiceRegistry.getInstance().findProfile(profileName);
            if (profile == null) {
                if (!custom) out.add(profileName);
                continue;
            }
            List<String> names = custom ? profile.getCustomServices() : profile.getStandardServices();
            if (names != null) out.addAll(names);
        }
        return out;
    }
}
