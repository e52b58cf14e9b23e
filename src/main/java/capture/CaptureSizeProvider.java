/*
 * Reports, as one array, every Size a capture may use.
 */
package capture;

import android.util.Size;

/** The output sizes a capture can be made at. */
public interface CaptureSizeProvider {
    Size[] getSupportedSizes();
}
