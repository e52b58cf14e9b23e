/*
 * Forwards to View's matrix transforms, which rewrite the passed matrix in place and return
 * nothing; callers must run on API 29 or later.
 */
package viewcompat;

import android.graphics.Matrix;
import android.view.View;

/** Maps a matrix between a view's local and the window's coordinates (API 29+). */
public final class MeasurementClient {
    private MeasurementClient() {}

    public static void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    public static void transformToLocal(View view, Matrix matrix) {
        view.transformMatrixToLocal(matrix);
    }
}
