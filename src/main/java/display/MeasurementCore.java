package display;

import android.view.View;

/** Where a loaded image is shown (as Glide's ViewTarget): the view that displays it. */
public abstract class MeasurementCore {
    public final View view;

    protected MeasurementCore(View view) {
        this.view = view;
    }
}
