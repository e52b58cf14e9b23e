/*
 * Wraps a parameter Bundle; toString prints its contents, which EventEntry uses in its own text.
 */
package app.nativelib;

import android.os.Bundle;

/** The parameters of a measurement event, held in a Bundle of their own. */
public final class CodePointLength {
    public final Bundle bundle;

    public CodePointLength(Bundle bundle) {
        this.bundle = bundle;
    }

    /** A copy of the parameters. */
    public Bundle toBundle() {
        // Shallow: keys can change freely, but nested values stay shared with the held bundle.
        return new Bundle(bundle);
    }

    @Override
    public String toString() {
        return bundle.toString();
    }
}
