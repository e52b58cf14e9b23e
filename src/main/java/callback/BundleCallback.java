/*
 * Single-method callback that hands its implementer an Android Bundle.
 */
package callback;

import android.os.Bundle;

public interface BundleCallback {
    void onBundle(Bundle bundle);
}
