/*
 * Derives two quirk flags once, at construction, and the integer argument picks which quirk
 * lookups feed them.
 */
package camera;

import app.tasks.QuirkList;

import quirk.ActivationQuirk;
import quirk.AvailabilityQuirk;
import app.compat.DeviceQuirks;
import quirk.ModelQuirk;

public final class CameraCompatFlags {
    public boolean isActive;
    public final boolean isAvailable;

    // i selects which set of quirks is checked
    public CameraCompatFlags(QuirkList quirkList, int i) {
        // Mode 1 reads only the passed list and leaves isActive false. Every other value also
        // consults the global DeviceQuirks list to set isActive.
        switch (i) {
            case 1:
                this.isActive = false;
                this.isAvailable = quirkList.get(AvailabilityQuirk.class) != null;
                break;
            default:
                this.isAvailable = quirkList.contains(ModelQuirk.class);
                this.isActive = DeviceQuirks.quirks.get(ActivationQuirk.class) != null;
                break;
        }
    }
}
