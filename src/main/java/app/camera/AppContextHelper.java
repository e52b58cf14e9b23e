/*
 * A single class that serves as several callback types: each interface method handles only the
 * kinds written for it and casts owner to the type that kind expects. A kind paired with the wrong
 * owner type fails with ClassCastException. l holds the transaction bodies for kinds 4 to 7 and
 * throws for any other kind. copyProfile, used by kind 6, updates a stored profile in place.
 */
package app.camera;

import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.navigation.fragment.NavHostFragment;

import app.arch.Mapper;
import app.core.DependencyKey;
import app.crashlytics.bridge.DeferredSessionBridge;
import app.deferred.DeferredProvider;
import app.model.realm.PreferenceRecord;
import app.provider.CameraProviderHandle;
import app.tracing.TraceWrappedCall;
import app.viewmodel.BaseSampleViewModel;
import app.viewmodel.MeasurementDetailsViewModel;
import app.viewmodel.SettingsViewModel;
import app.viewmodel.UnitSettingsViewModel;

import com.dalbelix.kdex.R;
import com.dalbelix.kdex.fragment.options.ComsConfigFragment;

import io.realm.M_2;
import io.realm.Realm;
import io.realm.RealmList;

import javax.inject.Provider;

/**
 * One small piece of work on behalf of owner; kind chooses which (and which type owner is):
 * 1 the save item of ComsConfigFragment's toolbar, 4 and 7 the first PreferenceRecord of
 * UnitSettingsViewModel and SettingsViewModel, 5 a day view's selection written into its current
 * log, 6 the edited measurement of MeasurementDetailsViewModel saved, 9 the component value of a
 * library-version component, 12 the native session bridge taken once the deferred provider has
 * it, 19 the camera provider bound to the owner context.
 */
public final class AppContextHelper implements M_2, TraceWrappedCall, Toolbar.OnMenuItemClickListener, DeferredProvider.Handler, Mapper {
    /**
     * Its type depends on kind: a fragment, a view model, a bridge, a factory or a plain value.
     */
    public final Object owner;
    public final int kind;

    public AppContextHelper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Kinds 4, 5, 6 and 7: the body of a write transaction. */
    @Override
    public void l(Realm realm) {
        // Kinds without a case throw, so using this helper as the transaction body for another
        // kind fails at once instead of committing nothing.
        switch (kind) {
            case 4: {
                // A new config starts with the default unit of every quantity as its favorites.
                PreferenceRecord config = new PreferenceRecord();
                RealmList favorites = config.getFavorites();
                UnitSettingsViewModel.addDefaultUnits(favorites);
                config.setFavorites(favorites);
                realm.copyToRealm(config);
                return;
            }
            case 5: {
                // The current log's attachments become the selection; the log's change listener
                // then refreshes the day.
                BaseSampleViewModel viewModel = (BaseSampleViewModel) owner;
                // With no current log nothing is written, and the transaction commits with no
                // change.
                if (viewModel.currentLog != null) {
                    // A fresh list replaces the old attachments, then receives all of selectedIds.
                    viewModel.currentLog.setAttachments(new RealmList());
                    viewModel.currentLog.getAttachments().addAll(viewModel.selectedIds);
                }
                return;
            }
            case 6: {
                MeasurementDetailsViewModel viewModel = (MeasurementDetailsViewModel) owner;
                // A session has no primary key: the stored one of the same device and start takes
                // the edited profile, photos and shown quantities.
                app.model.realm.AccountRecord edited = viewModel.measurement;
                app.model.realm.AccountRecord stored = (app.model.realm.AccountRecord) realm.b0(app.model.realm.AccountRecord.class)
                        .i("deviceId", edited.getUsername()).h("startTime", edited.getCreatedAt()).l();
                copyProfile(edited.getProfile(), stored.getProfile());
                // Cleared and refilled instead of reassigned, so the stored record keeps the same
                // list objects while taking the edited contents.
                stored.getRoles().clear();
                stored.getRoles().addAll(edited.getRoles());
                stored.getPermissions().clear();
                stored.getPermissions().addAll(edited.getPermissions());
                viewModel.dirty.k(false);
                return;
            }
            case 7: {
                SettingsViewModel viewModel = (SettingsViewModel) owner;
                // prefs gets the managed copy that copyToRealm returns, not the unmanaged object
                // passed in, so it refers to the stored record.
                viewModel.prefs = realm.copyToRealm(new PreferenceRecord());
                return;
            }
            default:
                throw new IllegalStateException("AppContextHelper kind " + kind + " is no transaction");
        }
    }

    /** Kind 9: the component's instance is the value it was made with. */
    @Override
    public Object resolveDependency(DependencyKey key) {
        // The key is ignored: every lookup returns owner, whatever is asked for.
        return owner;
    }

    /** Kind 12: the bridge forwards to the native component once it is available. */
    @Override
    public void handle(Provider provider) {
        ((DeferredSessionBridge) owner).delegate.set((DeferredSessionBridge) provider.get());
    }

    /** Kind 1: the save item stores nothing by itself; a valid name closes the screen. */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ComsConfigFragment fragment = (ComsConfigFragment) owner;
        // Any other item, or a name that validateName rejects, leaves the screen open. True is
        // returned either way, so every click counts as handled.
        if (item.getItemId() == R.id.action_save
                && fragment.validateName(fragment.binding.text.getText().toString())) {
            NavHostFragment.findNavController(fragment).navigateUp();
        }
        return true;
    }

    /**
     * Kind 19: the initialized camera runtime (what the pending provider completes with) becomes
     * the provider that binds use cases to the owner's lifecycle.
     */
    @Override
    public Object apply(Object input) {
        // A new handle is made on every call, and an input of any other type throws
        // ClassCastException.
        return new CameraProviderHandle((CameraProviderFactory) input);
    }

    /** Writes an edited record's name, notes and place into the stored record's profile. */
    public static void copyProfile(app.model.realm.ProfileRecord edited, app.model.realm.ProfileRecord stored) {
        // The edited name goes into displayName; the two sides use different accessors.
        stored.setDisplayName(edited.getName());
        stored.setNotes(edited.getNotes());
        // The stored location is updated field by field, not replaced, so both records must
        // already have one; a null location on either side throws NullPointerException.
        app.model.realm.LocationRecord place = stored.getLocation();
        app.model.realm.LocationRecord editedPlace = edited.getLocation();
        place.setCity(editedPlace.getCity());
        place.setCountry(editedPlace.getCountry());
        place.setLatitude(editedPlace.getLatitude());
        place.setLongitude(editedPlace.getLongitude());
    }
}
