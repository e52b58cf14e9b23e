/*
 * Click listener that restarts the devices fragment's scan: action 0 passes false to startScan and
 * any other action passes true.
 */
package app.navigation;

import android.view.View;

import com.dalbelix.kdex.fragment.DevicesFragment;

public final class DevicesToggleClickListener implements View.OnClickListener {
    public final int action;
    public final DevicesFragment fragment;

    public DevicesToggleClickListener(final DevicesFragment df, int action) {
        this.action = action;
        this.fragment = df;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 is special; every nonzero action, negative values included, takes the default
        // branch.
        switch (action) {
            case 0:
                this.fragment.startScan(false);
                break;
            default:
                this.fragment.startScan(true);
        }
    }
}
