package app.model.realm;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Stands in for the missing app.model.realm.DirectionConfig: the stored true-direction setting
 * of a device (whether the compass heading is corrected, and the declination offset in degrees).
 */
public class DirectionConfig extends RealmObject {
    public String deviceId;
    public boolean enabled;
    public double offset;

    public DirectionConfig() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public double getOffset() {
        return offset;
    }
}
