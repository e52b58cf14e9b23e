/*
 * IntPredicate that is true when its argument equals the stored model code. Every variant behaves
 * the same way in each method, and and, negate and or delegate to the desugared default
 * implementations. ServiceMatcher builds it with variants 0 and 1 to scan a characteristic's field
 * name codes.
 */
package app.ble;

import j$.util.function.IntPredicate$_CC;

import java.util.function.IntPredicate;

public final class ModelCodeMatcher implements IntPredicate {
    public final int variant;
    public final int modelCode;

    /**
     * The argument order is model code first, then variant.
     */
    public ModelCodeMatcher(int i, int i2) {
        this.variant = i2;
        this.modelCode = i;
    }

    public final IntPredicate and(IntPredicate intPredicate) {
        switch (this.variant) {
            case 0:
                return IntPredicate$_CC.$default$and(this, intPredicate);
            default:
                return IntPredicate$_CC.$default$and(this, intPredicate);
        }
    }

    public final IntPredicate negate() {
        switch (this.variant) {
            case 0:
                return IntPredicate$_CC.$default$negate(this);
            default:
                return IntPredicate$_CC.$default$negate(this);
        }
    }

    public final IntPredicate or(IntPredicate intPredicate) {
        switch (this.variant) {
            case 0:
                return IntPredicate$_CC.$default$or(this, intPredicate);
            default:
                return IntPredicate$_CC.$default$or(this, intPredicate);
        }
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i) {
        switch (this.variant) {
            case 0:
                return i == this.modelCode;
            default:
                return i == this.modelCode;
        }
    }
}
