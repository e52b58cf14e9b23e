package app.viewmodel;

import androidx.lifecycle.D_2;
import androidx.lifecycle.X_2;

/**
 * Holds a single holdings field, created empty with each instance and never reassigned.
 */
public final class HoldingsHolder extends X_2 {

    public final D_2 holdings;

    public HoldingsHolder() {
        this.holdings = new D_2();
    }
}
