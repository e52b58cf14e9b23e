/*
 * Converts event parameter values between three forms: bundles become plain maps, evaluated events
 * become bundle-backed EventEntry objects, and single values are written onto stored parameters by
 * their runtime type. Only toMap recurses, and only one level into bundle arrays or lists; the
 * other methods handle one flat level.
 */
package app.nativelib;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.d_2;
import com.google.android.gms.internal.measurement.g1_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.components.Component;

/** Converts event parameters between bundles, maps and the stored (protobuf) form. */
public final class EventUtils extends Component {
    public EventUtils(MeasurementRuntime host) {
        super(host);
        // Marking itself initialized here lets MeasurementRuntime.ensureActive accept this
        // component without a separate start-up step.
        initialized = true;
    }

    /** Sets a stored parameter's value: strings as text, whole numbers as long, the rest as double. */
    public void setParamValue(g1_2 param, Object value) {
        if (value instanceof String) {
            param.setStringValue((String) value);
        } else if (value instanceof Long || value instanceof Integer || value instanceof Short || value instanceof Byte) {
            param.setLongValue(((Number) value).longValue());
        } else if (value instanceof Boolean) {
            param.setLongValue((Boolean) value ? 1L : 0L);
        } else if (value instanceof Number) {
            param.setDoubleValue(((Number) value).doubleValue());
        } else {
            getLogger().error.logValue(value == null ? null : value.getClass().getName(), "Ignoring invalid (type) event param value");
        }
    }

    /** The bundle's values by key; bundles nested in arrays become lists of maps when withLists is set, else are dropped. */
    public static HashMap<String, Object> toMap(Bundle bundle, boolean withLists) {
        HashMap<String, Object> map = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            // Both Bundle[] and ArrayList values count as nested lists; an ArrayList holding no
            // bundles still yields a list, only an empty one, because items that are not bundles
            // are skipped.
            if (value instanceof Bundle[] || value instanceof ArrayList) {
                if (!withLists) {
                    continue;
                }
                ArrayList<Object> list = new ArrayList<>();
                Iterable<?> items = value instanceof Bundle[] ? java.util.Arrays.asList((Bundle[]) value) : (ArrayList<?>) value;
                for (Object item : items) {
                    if (item instanceof Bundle) {
                        // Nested bundles are converted with withLists false, so lists inside them
                        // are dropped and recursion stops after one level.
                        list.add(toMap((Bundle) item, false));
                    }
                }
                map.put(key, list);
            } else if (value != null) {
                map.put(key, value);
            }
        }
        return map;
    }

    /** An event of the "app" origin made from an evaluated event. */
    public static EventEntry toEvent(d_2 event) {
        Bundle bundle = new Bundle();
        // Double is tested before Number so fractional values stay double; other numbers become
        // long (an Integer 5 becomes 5L), and values of any other type are left out of the bundle.
        for (Map.Entry<String, Object> entry : event.c.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof String) {
                bundle.putString(entry.getKey(), (String) value);
            } else if (value instanceof Double) {
                bundle.putDouble(entry.getKey(), (Double) value);
            } else if (value instanceof Number) {
                bundle.putLong(entry.getKey(), ((Number) value).longValue());
            }
        }
        // The origin is always "app".
        return new EventEntry(event.a, new CodePointLength(bundle), "app", event.b);
    }
}
