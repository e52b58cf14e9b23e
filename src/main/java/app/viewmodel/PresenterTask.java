/*
 * Runs one of three realm4 steps for a GraphViewModel and is posted to its worker handler. Kind 0
 * reads the PreferenceRecord through realm4 and passes it with a SettingsChangeListener to m0.e.
 * Kind 1 closes realm4, and any other kind assigns realm4 a fresh io.realm.N_2.V() result.
 */
package app.viewmodel;

import app.alerts2.SettingsChangeListener;
import app.model.realm.PreferenceRecord;

import io.realm.m0;

public final class PresenterTask implements Runnable {
    public final int kind;
    public final GraphViewModel owner;

    public PresenterTask(GraphViewModel owner, int id) {
        this.kind = id;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch(kind) {
            case 0: {
                GraphViewModel viewModel = owner;
                // Needs realm4 to be assigned already, which the kind 2 task posted just before
                // provides.
                PreferenceRecord settings = (PreferenceRecord) viewModel.realm4
                        .b0(PreferenceRecord.class)
                        .l();
                SettingsChangeListener callback = new SettingsChangeListener(viewModel, 2);
                m0.e(settings, callback);
                break;
            }

            case 1: {
                io.realm.e_2 realm = owner.realm4;
                // A null realm4, left when the assigning task never ran, is skipped.
                if(realm != null) {
                    realm.close();
                }
                break;
            }

            default: {
                GraphViewModel viewModel = owner;
                viewModel.realm4 = io.realm.N_2.V();
                break;
            }
        }
    }
}
