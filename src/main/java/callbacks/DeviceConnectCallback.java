/*
 * One object serves both as a Realm transaction (kind 5) and as a Picasso callback (kinds 24 and
 * 10), with kind choosing the branch and source and target cast to what that kind expects. execute
 * runs inside the transaction with the Realm it is handed. onSuccess and onError either record and
 * log a kind 10 registration outcome or run the follow-up step through next.
 */
package callbacks;

import actions.IndexedAction;

import app.model.realm.SessionRecord;

import com.squareup.picasso.Callback;

import device.DeviceConnection;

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
 * the image loaded or not. Kind 10 is the outcome of registering a ready meter with the SDK:
 * source is the devices screen and target the meter's DeviceConnection; it may run off the main
 * thread, so it only records and logs the outcome.
 */
public class DeviceConnectCallback implements Realm.Transaction, Callback {
    public final int kind;
    public final Object source;
    public final Object target;
    /** Kind 10: the meter was registered. */
    public boolean registered;

    public DeviceConnectCallback(int kind, Object source, Object target) {
        this.kind = kind;
        this.source = source;
        this.target = target;
    }

    public DeviceConnectCallback(int kind, Object source, Object target, boolean registered) {
        this(kind, source, target);
        this.registered = registered;
    }

    @Override
    public void execute(Realm realm) {
        // The casts assume kind 5; a source that is not a RealmList throws ClassCastException
        // here.
        RealmList alerts = (RealmList) source;
        // copyToRealmOrUpdate returns the managed copy, and it is that copy, not the unmanaged
        // target, that goes into the list.
        SessionRecord alert = realm.copyToRealmOrUpdate((SessionRecord) target);
        // The contains check keeps the list free of duplicates when the alert was already
        // attached.
        if (!alerts.contains(alert)) {
            alerts.add(alert);
        }
    }

    @Override
    public void onSuccess() {
        if (kind == 10) {
            // Only set here, so a failed registration keeps the value given to the constructor.
            registered = true;
            Timber.d("Thing %s registered", ((DeviceConnection) target).address);
            return;
        }
        // Runs on success and, through onError, on failure alike, so a failed image load never
        // stalls the next step.
        next();
    }

    @Override
    public void onError(Exception e) {
        if (kind == 10) {
            Timber.w(e, "Thing %s not registered", ((DeviceConnection) target).address);
            return;
        }
        Timber.w(e, "Could not load %s", source);
        next();
    }

    private void next() {
        // A null target or one of any other type does nothing.
        if (target instanceof IndexedAction) {
            ((IndexedAction) target).perform();
        } else if (target instanceof b_2) {
            ((b_2) target).b();
        }
    }
}
