/*
 * Builds the manuals list once, in the constructor, from the session's settings at that moment,
 * and hands it to manuals. Later settings changes don't reach it.
 */
package manuals;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.D_2;

import com.dalbelix.kdex.appsettings.pojo.AppSettings;
import com.dalbelix.kdex.managers.SessionManager;

import java.util.ArrayList;
import java.util.Objects;

import app.alerts.ExtractorFunction;
import app.navigation.DevicePredicate;
import j$.util.Collection$_EL;
import j$.util.stream.Collectors;

/**
 * The user manuals of the meter models the app settings know: one entry (file and manual name)
 * for each model whose manual has a user manual, in the settings' order.
 */
public final class DeviceManualsViewModel extends AndroidViewModel {
    public final D_2 manuals = new D_2();

    public DeviceManualsViewModel(Application application) {
        super(application);
        AppSettings settings = SessionManager.getInstance().settings;
        ArrayList entries = new ArrayList();
        // Without settings the stream is skipped, and an empty list is still passed to manuals.
        if (settings != null) {
            // Nulls from the first mapping are dropped before the predicate runs, so the predicate
            // never receives null. The collected entries keep the settings' order.
            entries.addAll((java.util.Collection) Collection$_EL.stream(settings.getDeviceInfos())
                    .map(new ExtractorFunction(19))
                    .filter(Objects::nonNull)
                    .filter(new DevicePredicate(3))
                    .map(new ExtractorFunction(21))
                    .collect(Collectors.toList()));
        }
        manuals.j(entries);
    }
}
