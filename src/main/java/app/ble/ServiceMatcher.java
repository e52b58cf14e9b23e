/*
 * Predicates over service settings that look for a given characteristic type carrying a given
 * model code. Variant 0 takes a ServiceData and is true if any of its characteristics satisfies a
 * variant-2 matcher with the same type and code. Variants 1 and 2 take a ServiceCharacteristic and
 * are true when its type equals the stored type and its field name codes contain the model code.
 * Those two variants differ only in the ModelCodeMatcher variant, which does not change the
 * result.
 */
package app.ble;

import com.dalbelix.kdex.appsettings.pojo.ServiceCharacteristic;
import com.dalbelix.kdex.appsettings.pojo.ServiceData;

import j$.util.Collection$_EL;
import j$.util.DesugarArrays;
import j$.util.function.Predicate$_CC;

import java.util.function.Predicate;

public final class ServiceMatcher implements Predicate {
    public final int variant;
    public final String type;
    public final int modelCode;

    /**
     * The argument order is type, model code, then variant.
     */
    public ServiceMatcher(String str, int i, int i2) {
        this.variant = i2;
        this.type = str;
        this.modelCode = i;
    }

    public final Predicate and(Predicate predicate) {
        switch (this.variant) {
            case 0:
                return Predicate$_CC.$default$and(this, predicate);
            case 1:
                return Predicate$_CC.$default$and(this, predicate);
            default:
                return Predicate$_CC.$default$and(this, predicate);
        }
    }

    public final Predicate negate() {
        switch (this.variant) {
            case 0:
                return Predicate$_CC.$default$negate(this);
            case 1:
                return Predicate$_CC.$default$negate(this);
            default:
                return Predicate$_CC.$default$negate(this);
        }
    }

    public final Predicate or(Predicate predicate) {
        switch (this.variant) {
            case 0:
                return Predicate$_CC.$default$or(this, predicate);
            case 1:
                return Predicate$_CC.$default$or(this, predicate);
            default:
                return Predicate$_CC.$default$or(this, predicate);
        }
    }

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        switch (this.variant) {
            case 0:
                // The stream stops at the first matching characteristic; an empty characteristic
                // list gives false.
                return Collection$_EL.stream(((ServiceData) obj).getCharacteristics()).anyMatch(new ServiceMatcher(this.type, this.modelCode, 2));
            case 1:
                ServiceCharacteristic serviceCharacteristic = (ServiceCharacteristic) obj;
                // The type is compared first, so codes are scanned only for matching
                // characteristics. Example: with type t and codes [3, 7], model code 7 gives true
                // and 5 gives false.
                return serviceCharacteristic.getType().equals(this.type) && DesugarArrays.stream(serviceCharacteristic.getFieldNameCodes()).anyMatch(new ModelCodeMatcher(this.modelCode, 0));
            default:
                ServiceCharacteristic serviceCharacteristic2 = (ServiceCharacteristic) obj;
                return serviceCharacteristic2.getType().equals(this.type) && DesugarArrays.stream(serviceCharacteristic2.getFieldNameCodes()).anyMatch(new ModelCodeMatcher(this.modelCode, 1));
        }
    }
}
