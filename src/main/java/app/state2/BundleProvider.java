/*
 * Supplies a Bundle together with an int code.
 */
package app.state2;

import android.os.Bundle;

public interface BundleProvider {
    Bundle getBundle();

    int getCode();
}
