package app.viewmodel;

import androidx.lifecycle.D_2;
import androidx.lifecycle.E_2;
import androidx.lifecycle.t_2;

public final class GuardedLiveData extends D_2 {

    @Override
    public final void e(t_2 rec, E_2 current) {
        if (b.Z > 0) {
            return;
        }
        // Each observer receives non-null values once, then the value is reset.
        super.e(rec, new SwitchObserver(0, this, current));
    }
}
