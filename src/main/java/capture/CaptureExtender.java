/*
 * Implementations build the processor from a Context; callers must handle a null processor and
 * treat the elements of getExtensions as untyped.
 */
package capture;

import android.content.Context;
import androidx.camera.extensions.internal.sessionprocessor.w_2;
import java.util.List;

/** A camera vendor extension: its session processor (null when it has none) and its sub-extensions. */
public interface CaptureExtender {
    w_2 createSessionProcessor(Context context);

    List<?> getExtensions();
}
