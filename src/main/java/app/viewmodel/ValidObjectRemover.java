/*
 * Realm transaction that casts its target to the type chosen by variant and calls f on it when
 * RealmObject.h accepts it. Variants 0 and 3 use EventItemSingle, 1 and 4 use AccountRecord, and 2
 * and any other value use ItemRecord. The realm argument is not read.
 */
package app.viewmodel;

import app.model.realm.AccountRecord;
import app.model.realm.EventItemSingle;
import app.model.realm.IdentifiedRecord;
import app.model.realm.ItemRecord;

import io.realm.Realm;
import io.realm.RealmObject;

public final class ValidObjectRemover implements Realm.Transaction {
    public final int variant;
    public final IdentifiedRecord target;

    /**
     * The target must be an IdentifiedRecord or the constructor throws ClassCastException; execute
     * then also needs it to match the type of its variant.
     */
    public ValidObjectRemover(int variant, RealmObject target) {
        this.variant = variant;
        this.target = (IdentifiedRecord) target;
    }

    @Override
    public final void execute(Realm realm) {
        switch (variant) {
            case 0: {
                RealmObject valid = (EventItemSingle) target;
                if (RealmObject.h(valid)) {
                    valid.f();
                }
                return;
            }
            case 1: {
                RealmObject valid = (AccountRecord) target;
                if (RealmObject.h(valid)) {
                    valid.f();
                }
                return;
            }
            case 2: {
                RealmObject valid = (ItemRecord) target;
                if (RealmObject.h(valid)) {
                    valid.f();
                }
                return;
            }
            case 3: {
                RealmObject valid = (EventItemSingle) target;
                if (RealmObject.h(valid)) {
                    valid.f();
                }
                return;
            }
            case 4: {
                RealmObject valid = (AccountRecord) target;
                if (RealmObject.h(valid)) {
                    valid.f();
                }
                return;
            }
            default: {
                RealmObject valid = (ItemRecord) target;
                if (RealmObject.h(valid)) {
                    valid.f();
                }
                return;
            }
        }
    }
}
