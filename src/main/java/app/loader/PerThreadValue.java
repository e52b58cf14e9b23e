/*
 * Gives each thread its own lazily built value, picked by a kind number fixed at construction: a
 * zero Long, date or time formatters, a handler wrapper bound to the current looper, a
 * StringBuilder prefix, and other per-thread objects. ThreadLocal calls initialValue on a thread's
 * first get (or the first get after remove), so mutable objects such as SimpleDateFormat and
 * StringBuilder are not shared between threads.
 */
package app.loader;

import handlers.HandlerWrapper;
import httpdate.DateUtil;
import threadstate.ThreadState;

import android.os.Handler;
import android.os.Looper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class PerThreadValue<T> extends ThreadLocal<T>{

    public final int kindValue;

    public PerThreadValue(int kindValue) {
        this.kindValue = kindValue;
    }

    @Override
    public final T initialValue() {
        // Kinds 8, 9 and 10 build the same type. Any kind outside 0 to 10, including negatives,
        // falls to the default branch.
        switch (kindValue) {
            case 0:
                return (T) Long.valueOf(0);
            case 1:
                return (T) new SimpleDateFormat("yyyy:MM:dd", Locale.US);
            case 2:
                return (T) new SimpleDateFormat("HH:mm:ss", Locale.US);
            case 3:
                return (T) new SimpleDateFormat("yyyy:MM:dd HH:mm:ss", Locale.US);
            case 4: {
                HandlerWrapper wrapper;
                // The main thread gets a handler on the main looper, and another looper thread
                // gets one on its own looper.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    wrapper = new HandlerWrapper(new Handler(Looper.getMainLooper()));
                } else if (Looper.myLooper() != null) {
                    Handler handler = new Handler(Looper.myLooper());
                    wrapper = new HandlerWrapper(handler);
                } else {
                    // A thread with no looper gets null. ThreadLocal stores that null and does not
                    // call initialValue again on that thread until remove.
                    wrapper = null;
                }
                return (T) wrapper;
            }
            case 5:
                return (T) new StringBuilder("Picasso-");
            case 6:
                // Non-lenient parsing rejects out-of-range fields instead of rolling them over.
                // The zone from DateUtil keeps output independent of the device default.
                DateFormat simpleDateFormat = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
                simpleDateFormat.setLenient(false);
                simpleDateFormat.setTimeZone(DateUtil.TIME_ZONE);
                return (T) simpleDateFormat;
            case 7:
                return (T) new io.realm.d_2();
            case 8:
                return (T) new org.threeten.bp.k_2();
            case 9:
                return (T) new org.threeten.bp.k_2();
            case 10:
                return (T) new org.threeten.bp.k_2();
            default:
                return (T) new ThreadState();
        }
    }
}
