package callbacks;

import actions.IndexedAction;

import app.model.realm.SessionRecord;

import com.squareup.picasso.Callback;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.internal.b_2;

import timber.log.Timber;

/**
 * One callback class that serves several callers, told apart by kind. Kind 5 saves an edited
 * alert setup on a device record: source is the device record's alert list and target the alert.
 * The alert is stored (an alert with the same id is overwritten) and added to the list unless it
 * is already there. Kind 24 is the result callback of an image load: source is the image URL and
 * target the next step (an IndexedAction to perform, a b_2 to run, or null), which runs whether
 * the image loaded or not.
 */
public class DeviceConnectCallback implements Realm.Transaction, Callback {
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

    @Override
    public void onSuccess() {
        next();
    }

    @Override
    public void onError(Exception e) {
        Timber.w(e, "Could not load %s", source);
        next();
    }

    private void next() {
        if (target instanceof IndexedAction) {
            ((IndexedAction) target).perform();
        } else if (target instanceof b_2) {
            ((b_2) target).b();
        }
    }
}
