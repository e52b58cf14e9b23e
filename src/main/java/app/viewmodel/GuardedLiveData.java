/*
 * When b.Z is above zero no observer is registered; otherwise each observer is wrapped in
 * SwitchObserver kind 0.
 */
package app.viewmodel;

import androidx.lifecycle.D_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

public final class GuardedLiveData extends D_2 {

    @Override
    public final void e(LifecycleOwner rec, Observer current) {
        if (b.Z > 0) {
            return;
        }
        super.e(rec, new SwitchObserver(0, this, current));
    }
}
