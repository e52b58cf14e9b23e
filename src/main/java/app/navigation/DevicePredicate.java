/*
 * Tests objects whose expected type is chosen by the constructor's int. 0 and 1 both pass open
 * DetailedEntry items, 2 passes IdentifiedRecord objects that are AccountRecord or
 * EventItemSingle, and any other value passes DeviceManual entries with a non-empty file name.
 * Passing an object of another type throws ClassCastException.
 */
package app.navigation;

import com.dalbelix.kdex.appsettings.pojo.DeviceManual;

import java.util.function.Predicate;

import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.IdentifiedRecord;
import model2.DetailedEntry;

public final class DevicePredicate implements Predicate {
    public final int kind;

    public DevicePredicate(int i) {
        this.kind = i;
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.kind) {
            case 0:
                return ((DetailedEntry) obj).open;
            case 1:
                return ((DetailedEntry) obj).open;
            case 2:
                IdentifiedRecord identifiedRecord = (IdentifiedRecord) obj;
                return (identifiedRecord instanceof AccountRecord) || (identifiedRecord instanceof EventItemSingle);
            default:
                return !((DeviceManual) obj).getFileName().isEmpty();
        }
    }
}
