/*
 * Holds the state the notification history screen reads: the session holder, the results, the
 * empty-state flag and the device key. Nothing in this class sets these fields, so they must be
 * assigned before onCleared runs.
 */
package app.notificationhistory;

import android.app.Application;

import androidx.lifecycle.D_2;

import app.data.realm.DataListBase;

import app.holder.MultiTypeHolder;

import io.realm.N_2;
import io.realm.v0_2;

public final class NotificationHistoryViewModel extends androidx.lifecycle.a_2 {

    public MultiTypeHolder sessionHolder;
    public v0_2 results;
    public D_2 emptyState;
    public String deviceKey;

    public NotificationHistoryViewModel(Application application) {
        super(application);
    }

    @Override
    public final void onCleared() {
        results.h();
        // The realm is closed only when it is non-null.
        N_2 realm = (N_2) ((DataListBase) sessionHolder.value).realm;
        if (realm != null) {
            realm.close();
        }
    }

}
