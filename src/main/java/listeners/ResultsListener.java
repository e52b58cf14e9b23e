package listeners;

import app.alerts.MeasurementViewModel;

import io.realm.RealmChangeListener;

/**
 * Rebuilds the monitoring rows of a MeasurementViewModel whenever its saved widget records change.
 */
public final class ResultsListener implements RealmChangeListener {
    public final MeasurementViewModel owner;
    public final int kind;

    public ResultsListener(MeasurementViewModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChange(Object results) {
        owner.loadRows();
    }
}
