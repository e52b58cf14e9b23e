package device;

import android.database.DataSetObservable;

import java.util.ArrayList;

/**
 * Stands in for the device's alert-definition holder (device.alertEvents): the device's alert
 * definitions (AlertInfoEvent items) plus observers told when the stored alerts change.
 */
public final class AlertEvents extends DataSetObservable {
    public final ArrayList eventsList = new ArrayList();
}
