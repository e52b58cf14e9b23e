/*
 * Carries the two start-up values as final fields, set once in the constructor and never checked.
 */
package app.nativelib;

import com.google.android.gms.internal.measurement.d0_2;

/** What the measurement runtime starts with: Play services version and the launch parameters (may be null). */
public final class InitParams {
    public final long gmpVersion;
    public final d0_2 launchParams;

    public InitParams(long gmpVersion, d0_2 launchParams) {
        this.gmpVersion = gmpVersion;
        this.launchParams = launchParams;
    }
}
