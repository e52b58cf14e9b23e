/*
 * ViewModel holding one holdings field, created in the no-argument constructor.
 */
package app.viewmodel;

import androidx.lifecycle.D_2;
import androidx.lifecycle.ViewModel;

public final class HoldingsHolder extends ViewModel {

    public final D_2 holdings;

    public HoldingsHolder() {
        this.holdings = new D_2();
    }
}
