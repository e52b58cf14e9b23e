package callbacks;

import app.model.realm.SessionRecord;

import io.realm.Realm;
import io.realm.RealmList;

/**
 * One callback class that serves several callers, told apart by kind. Kind 5 saves an edited
 * alert setup on a device record: source is the device record's alert list and target the alert.
 * The alert is stored (an alert with the same id is overwritten) and added to the list unless it
 * is already there.
 */
public class DeviceConnectCallback implements Realm.Transaction {
    public final int kind;
    public final Object source;
    public final Object target;

    public DeviceConnectCallback(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    @Override
    public void execute(Realm realm) {
        RealmList alerts = (RealmList) source;
        SessionRecord alert = realm.copyToRealmOrUpdate((SessionRecord) target);
        if (!alerts.contains(alert)) {
            alerts.add(alert);
        }
    }
}
