package shadows;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;
import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stands in for Google Play services' fused location service, which a device has and Robolectric
 * has not: the fused client of play-services-location asks the platform's LocationManager (GPS
 * provider) instead, so the positions it delivers are those fed to Robolectric's location shadows.
 * Only the calls the app makes are served: requestLocationUpdates with a callback and a looper,
 * and removeLocationUpdates of that callback. Registered in robolectric.properties (with the
 * package instrumented), for the start and the tests alike.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {
    /** The platform listeners standing for the app's callbacks. */
    private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    @Resetter
    public static void reset() {
        listeners.clear();
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(android.app.Activity activity) {
        return client(activity);
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return client(context);
    }

    private static FusedLocationProviderClient client(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[] {FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("requestLocationUpdates") && args.length == 3 && args[1] instanceof LocationCallback) {
                        LocationRequest request = (LocationRequest) args[0];
                        LocationCallback callback = (LocationCallback) args[1];
                        // Each location comes in a LocationResult of its own, whereas the real
                        // client can batch several locations into one result when the request
                        // allows delayed delivery.
                        LocationListener listener = location -> callback.onLocationResult(
                                LocationResult.create(Collections.singletonList(location)));
                        synchronized (listeners) {
                            listeners.put(callback, listener);
                        }
                        // Only the request's interval reaches the GPS provider here, with a
                        // minimum distance of 0, while the real fused client also applies the
                        // request's priority, minimum update distance and its other settings.
                        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0f, listener,
                                args[2] != null ? (Looper) args[2] : Looper.getMainLooper());
                        // The returned task is already complete, while the real client's task
                        // completes once the service has taken the request.
                        return Tasks.forResult(null);
                    }
                    if (name.equals("removeLocationUpdates") && args.length == 1 && args[0] instanceof LocationCallback) {
                        LocationListener listener;
                        synchronized (listeners) {
                            listener = listeners.remove(args[0]);
                        }
                        if (listener != null) manager.removeUpdates(listener);
                        return Tasks.forResult(null);
                    }
                    if (name.equals("toString")) return "FusedLocationProviderClient over LocationManager";
                    if (name.equals("hashCode")) return System.identityHashCode(proxy);
                    if (name.equals("equals")) return proxy == args[0];
                    throw new UnsupportedOperationException(name + " is not served by the location stand-in");
                });
    }
}
