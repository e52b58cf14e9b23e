/*
 * Tests a quantity code by looking up its PageFlags in unitsByCode and returning pinned; every
 * mode does the same in test and in negate, and and, or and negate use the desugared default
 * helpers. The map must hold every code tested, since a missing code gives no flags to read.
 */
package app.viewmodel;

import com.dalbelix.kdex.managers.PageFlags;

import j$.util.function.Predicate$_CC;

import java.util.HashMap;
import java.util.function.Predicate;

public final class EnabledPredicate implements Predicate {
    public final int mode;
    public final HashMap unitsByCode;

    public EnabledPredicate(HashMap unitsByCode, int mode) {
        this.mode = mode;
        this.unitsByCode = unitsByCode;
    }

    public final Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public final Predicate negate() {
        Predicate result;
        switch(this.mode) {
            case 0:
                result = Predicate$_CC.$default$negate(this);
                break;
            case 1:
                result = Predicate$_CC.$default$negate(this);
                break;
            default:
                result = Predicate$_CC.$default$negate(this);
        }

        return result;
    }

    public final Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object value) {
        boolean result;
        switch(this.mode) {
            case 0:
                result = ((PageFlags)this.unitsByCode.get((Integer)value)).pinned;
                break;
            case 1:
                result = ((PageFlags)this.unitsByCode.get((Integer)value)).pinned;
                break;
            default:
                result = ((PageFlags)this.unitsByCode.get((Integer)value)).pinned;
        }

        return result;
    }
}
