/*
 * Holds nine GuardedLiveData channels for chart state, all created in the constructor. Of these,
 * only modeLiveData and indexLiveData are fed by the two setters here.
 */
package app.viewmodel;

import android.app.Application;

public final class ChartStateViewModel extends androidx.lifecycle.a_2 {

    public final GuardedLiveData resetLiveData, visibleLiveData, modeLiveData, rangeLiveData,
            zoomLiveData, scrollLiveData, indexLiveData, selectionLiveData, updateLiveData;

    public ChartStateViewModel(Application application) {
        super(application);

        visibleLiveData = new GuardedLiveData();
        modeLiveData = new GuardedLiveData();
        rangeLiveData = new GuardedLiveData();
        zoomLiveData = new GuardedLiveData();
        scrollLiveData = new GuardedLiveData();
        indexLiveData = new GuardedLiveData();
        selectionLiveData = new GuardedLiveData();
        resetLiveData = new GuardedLiveData();
        updateLiveData = new GuardedLiveData();
    }

    public final void setVisible(boolean visible) {
        // Sends 12 when visible and 13 otherwise, and sends them on modeLiveData.
        modeLiveData.j(visible ? 12 : 13);
    }

    public final void setIndex(int index) {
        // The index is passed on unchanged, with no range check.
        indexLiveData.j(index);
    }
}
