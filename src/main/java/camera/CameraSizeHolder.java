/*
 * Holds a processor quirk, looked up from the global DeviceQuirks list for each instance. Also
 * holds a shared default size of 320 by 240 and default stream options.
 */
package camera;

import android.util.Size;

import options.StreamOptions;

import app.compat.DeviceQuirks;
import quirk.ProcessorQuirk;

public final class CameraSizeHolder {
    public final ProcessorQuirk processor = (ProcessorQuirk) DeviceQuirks.quirks.get(ProcessorQuirk.class);
    public static final Size DEFAULT_SIZE = new Size(320, 240);
    public static final StreamOptions DEFAULT_OPTIONS = new StreamOptions(false);

}
