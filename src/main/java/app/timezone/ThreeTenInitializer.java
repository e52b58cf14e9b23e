/*
 * Installs AssetZoneRulesProvider at most once per process. The first init call sets the
 * initialized flag and tries to store the provider in f_2.b. Every later call returns without
 * doing anything.
 */
package app.timezone;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.threeten.bp.zone.f_2;

/**
 * Configure the location of the app's time zone database.
 */
public abstract class ThreeTenInitializer {

    public static final AtomicBoolean initialized = new AtomicBoolean();

    public static void init(Context context) {
        // The flag is set before the checks below, so later calls return silently even if this
        // call throws.
        if(!initialized.getAndSet(true)) {
            AssetZoneRulesProvider provider = new AssetZoneRulesProvider(context);
            if(f_2.a.get()) {
                throw new IllegalStateException("Already initialized");
            }

            // Install the provider unless another initializer has already been set.
            AtomicReference initializer = f_2.b;
            do {
                // compareAndSet stores the provider only while the reference is null. A non-null
                // value already there ends the loop and throws.
                if(initializer.compareAndSet(null, provider)) {
                    return;
                }
            } while(initializer.get() == null);
            throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
        }
    }
}
