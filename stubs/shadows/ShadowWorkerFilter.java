package shadows;

import android.os.Handler;
import android.os.Looper;
import android.widget.Filter;
import java.lang.reflect.Method;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Filters on a worker thread, as the platform's Filter does on a device, and publishes the
 * results on the caller's looper. Robolectric's own Filter shadow filters on the calling (main)
 * thread, where the place search's blocking wait for its answer (Tasks.await) is refused.
 * Registered in robolectric.properties, for the start and the tests alike.
 */
@Implements(Filter.class)
public class ShadowWorkerFilter {
    /** One worker for all filters: requests are filtered in the order they are made. */
    private static final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "Filter");
        t.setDaemon(true);
        return t;
    });

    @RealObject
    private Filter filter;

    @Implementation
    protected void filter(CharSequence constraint, Filter.FilterListener listener) {
        Handler caller = new Handler(Looper.myLooper());
        // Every request is filtered here, one after another, while the platform's Filter drops
        // requests still waiting when a new one arrives and publishes on the looper of the thread
        // that built the Filter, not the caller's.
        worker.execute(() -> {
            try {
                Method perform = Filter.class.getDeclaredMethod("performFiltering", CharSequence.class);
                Class<?> resultsType = Class.forName("android.widget.Filter$FilterResults", false, Filter.class.getClassLoader());
                Method publish = Filter.class.getDeclaredMethod("publishResults", CharSequence.class, resultsType);
                perform.setAccessible(true);
                publish.setAccessible(true);
                Object results = perform.invoke(filter, constraint);
                int count = results == null ? -1 : resultsType.getField("count").getInt(results);
                caller.post(() -> {
                    try {
                        publish.invoke(filter, constraint, results);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                    if (listener != null) listener.onFilterComplete(count);
                });
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
    }
}
