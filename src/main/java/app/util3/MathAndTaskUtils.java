/*
 * Static helpers that do not depend on each other: overflow-checked long and int arithmetic with
 * floor modulus and floor division, null checks, PendingTask helpers, DeferrableSurface
 * acquire/release, component builders, and two Realm-backed routines that derive a pressure or
 * altitude unit from a device reading. The task helpers share one pattern. They attach a listener
 * on TaskExecutors.DIRECT as success, failure and completion callback, enqueue it in the
 * PendingTask's listenerQueue and call flushListeners. The await methods then read the outcome
 * through getResultOrThrow. Both Realm routines open the default instance and close it on their
 * normal return paths.
 */
package app.util3;

import app.camera.AppContextHelper;
import camera.AwaitListener;
import app.camera.CameraXConfigProvider;
import checks.Preconditions;
import components.Dependency;
import components.TraceCallBuilder;
import components.TraceCallHolder;
import concurrent.Config;
import core.AlertCalculator;
import core.CallbackExecutor;
import device.DeviceInfo2;
import drawable.DrawableLoader;
import app.alerts.EventTypePredicate;
import format.DeviceStateFlags;
import futures.FutureCombiner;
import app.util.AppUtils;
import app.holder.ResolvedValue;
import logging.AppLog;
import thermal.units.MeasurementUnits;
import app.model.realm.BlobRecord;
import app.model.realm.DeviceRecord;
import app.task.TaskRunner;
import app.state2.BundleKey;
import strings.StringFactory;
import app.tasks.DeferrableSurface;
import surface.ParseState;
import app.tasks.SurfaceClosedException;
import app.sync.MultiTaskRunner;
import tasks.CompleteListenerEntry;
import tasks.CompletionCallback;
import tasks.CountingCompletionListener;
import tasks.ObservableTask;
import tasks.PendingTask;
import tasks.TaskExecutors;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.e0_2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.EditText;

import j$.util.Collection$_EL;
import j$.util.Optional;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.xmlpull.v1.XmlPullParserException;

public abstract class MathAndTaskUtils {

    /**
     * Wraps the two strings in a ResolvedValue and builds a scope-1 component for
     * ResolvedValue.class whose factory is an AppContextHelper built around that instance.
     */
    public static TraceCallHolder createValueComponent(String first, String second) {
        ResolvedValue resolvedValue = new ResolvedValue(first, second);
        TraceCallBuilder builder = TraceCallHolder.builderFor(ResolvedValue.class);
        builder.scope = 1;
        builder.factory = new AppContextHelper(resolvedValue, 9);
        return builder.build();
    }

    /**
     * Builds a component for the same ResolvedValue.class type. It declares a Context dependency
     * and uses a MultiTaskRunner carrying the name and config provider as its factory, instead of
     * a prebuilt value.
     */
    public static TraceCallHolder createContextComponent(String name, CameraXConfigProvider cameraXConfigProvider) {
        TraceCallBuilder builder = TraceCallHolder.builderFor(ResolvedValue.class);
        builder.scope = 1;
        builder.addDependency(Dependency.of(Context.class));
        builder.factory = new MultiTaskRunner(20, name, cameraXConfigProvider);
        return builder.build();
    }

    /**
     * The -1 case is handled separately because Long.MIN_VALUE * -1 wraps back to Long.MIN_VALUE.
     * Dividing that by -1 gives Long.MIN_VALUE again, so the division test below would miss the
     * overflow.
     */
    public static long checkedMultiplyByInt(int factor, long value) {
        if (factor == -1) {
            if (value != Long.MIN_VALUE) {
                return -value;
            }
            throw new ArithmeticException("Multiplication overflows a long: " + value + " * " + factor);
        }
        // 0 and 1 return without multiplying; the 0 case also keeps the division test from
        // dividing by zero.
        if (factor == 0) {
            return 0L;
        }
        if (factor == 1) {
            return value;
        }
        long factorLong = factor;
        long product = value * factorLong;
        // The product is exact only if dividing it back by the factor recovers the value. For
        // example, Long.MAX_VALUE * 2 wraps to -2, and -2 / 2 = -1 differs from the value, so the
        // call throws.
        if (product / factorLong == value) {
            return product;
        }
        throw new ArithmeticException("Multiplication overflows a long: " + value + " * " + factor);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return DrawableLoader.getInstance().loadDrawable(context, resId);
    }

    /**
     * Null-safe equality: two nulls are equal, a single null is unequal, and otherwise the first
     * object's equals decides.
     */
    public static boolean objectsEqual(Object first, Object second) {
        if (first == null) {
            return second == null;
        }
        if (second == null) {
            return false;
        }
        return first.equals(second);
    }

    public static int compareLongs(long x, long y) {
        return x < y ? -1 : x > y ? 1 : 0;
    }

    /**
     * The result takes the sign of y. Adding y lifts a negative remainder, and the second % undoes
     * that addition for a non-negative one. For floorModInt(-7, 3): -7 % 3 = -1, then +3 = 2, then
     * 2 % 3 = 2.
     */
    public static int floorModInt(int x, int y) {
        return ((x % y) + y) % y;
    }

    /**
     * Floor modulus of a long value by an int modulus. For a positive modulus the result lies in
     * [0, modulus), so the int cast keeps it intact. For floorModIntLong(5, -12): -12 % 5 = -2,
     * then +5 = 3, then 3 % 5 = 3.
     */
    public static int floorModIntLong(int modulus, long value) {
        return (int) (((value % modulus) + modulus) % modulus);
    }

    /**
     * Long form of floorModInt; for example, floorModLong(-1, 10) = 9.
     */
    public static long floorModLong(long x, long y) {
        return ((x % y) + y) % y;
    }

    /**
     * Input type 0 is TYPE_NULL, so this returns true whenever the field has any input type set.
     */
    public static boolean hasInputType(EditText editText) {
        return editText.getInputType() != 0;
    }

    /**
     * Multiplies in long, where the product of two ints always fits, and narrows only inside int
     * range. For example, 65536 * 65536 = 4294967296 exceeds Integer.MAX_VALUE and throws.
     */
    public static int checkedMultiplyInt(int x, int y) {
        long product = (long) x * y;
        if (product >= -2147483648L && product <= 2147483647L) {
            return (int) product;
        }
        throw new ArithmeticException(StringFactory.concat("Multiplication overflows an int: ", x, " * ", y));
    }

    public static long checkedAdd(long x, long y) {
        long sum = x + y;
        // Addition can only overflow when x and y share a sign and the sum's sign differs from x.
        // Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE: x ^ sum is negative and x ^ y is not, so the
        // call throws.
        if (((x ^ sum) >= 0) | ((x ^ y) < 0)) {
            return sum;
        }
        throw new ArithmeticException("Addition overflows a long: " + x + " + " + y);
    }

    public static long checkedSubtract(long x, long y) {
        long difference = x - y;
        // Subtraction overflows only when x and y differ in sign and the difference's sign differs
        // from x. Long.MIN_VALUE - 1 wraps to Long.MAX_VALUE, fails both tests and throws.
        if (((x ^ difference) >= 0) || ((x ^ y) >= 0)) {
            return difference;
        }
        throw new ArithmeticException("Subtraction overflows a long: " + x + " - " + y);
    }

    /**
     * Releases surfaces in list order. Each element must be a DeferrableSurface or the cast throws
     * ClassCastException, and an exception from one release stops the remaining ones.
     */
    public static void releaseAll(List list) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ((DeferrableSurface) it.next()).release();
        }
    }

    public static void acquireAll(List list) throws SurfaceClosedException {
        // An empty list returns here because the do-while below would call get(0) before checking
        // the size.
        if (list.isEmpty()) {
            return;
        }
        // index counts successful acquisitions, so when acquire throws, the surface at index is
        // the one that failed and is not released.
        int index = 0;
        try {
            do {
                ((DeferrableSurface) list.get(index)).acquire();
                index++;
            } while (index < list.size());
        } catch (SurfaceClosedException e) {
            // Release the surfaces acquired before the failure.
            for (int previous = index - 1; previous >= 0; previous--) {
                ((DeferrableSurface) list.get(previous)).release();
            }
            // The original exception reaches the caller after the earlier surfaces have been
            // released again.
            throw e;
        }
    }

    /**
     * Returns the PendingTask without blocking. The task goes to the TaskRunner together with the
     * callable, and the runnable is then handed to the executor. A null executor fails the
     * precondition check first.
     */
    public static PendingTask callAsync(Executor executor, Callable callable) {
        Preconditions.checkNotNull(executor, "Executor must not be null");
        PendingTask pendingTask = new PendingTask();
        executor.execute(new TaskRunner(19, pendingTask, callable));
        return pendingTask;
    }

    /**
     * Appends " must not be null" to name for the message, whereas requireNonNull uses its message
     * as given.
     */
    public static void requireNonNullArg(Object obj, String name) {
        if (obj == null) {
            throw new NullPointerException(name.concat(" must not be null"));
        }
    }

    public static void requireNonNull(Object obj, String message) {
        if (obj == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Combines tasks into one PendingTask driven by a CountingCompletionListener sized to the
     * list. A null or empty list yields an already completed task with a null result.
     */
    public static PendingTask whenAll(List list) {
        if (list == null || list.isEmpty()) {
            return completedTask(null);
        }
        Iterator it = list.iterator();
        // Every element is checked before any listener is attached, so a null element throws
        // without registering anything on the other tasks.
        while (it.hasNext()) {
            if (((ObservableTask) it.next()) == null) {
                throw new NullPointerException("null tasks are not accepted");
            }
        }
        PendingTask pendingTask = new PendingTask();
        CountingCompletionListener countingCompletionListener = new CountingCompletionListener(list.size(), pendingTask);
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            // Each task gets the same counting listener as success, failure and completion
            // callback on the DIRECT executor. A duplicate entry is registered twice and counts
            // twice toward list.size().
            ObservableTask task = (ObservableTask) it2.next();
            CallbackExecutor callbackExecutor = TaskExecutors.DIRECT;
            task.addSuccessListener(callbackExecutor, countingCompletionListener);
            task.addFailureListener(callbackExecutor, countingCompletionListener);
            // The task must be a PendingTask to reach its listenerQueue. Any other ObservableTask
            // throws ClassCastException after its success and failure listeners were already
            // added.
            PendingTask pendingTask2 = (PendingTask) task;
            CompleteListenerEntry entry = new CompleteListenerEntry(callbackExecutor, (CompletionCallback) countingCompletionListener);
            pendingTask2.listenerQueue.enqueue(entry);
            pendingTask2.flushListeners();
        }
        return pendingTask;
    }

    /** Returns value; a null value throws NullPointerException naming it. */
    public static <T> T checkNotNullWithMessage(T value, String name) {
        if (value == null) {
            throw new NullPointerException(name + " must not be null");
        }
        return value;
    }

    /**
     * Returns a new PendingTask that already holds exc as its failure.
     */
    public static PendingTask failedTask(Exception exc) {
        PendingTask pendingTask = new PendingTask();
        pendingTask.setException(exc);
        return pendingTask;
    }

    /**
     * Returns a new PendingTask that already holds obj as its result; whenAll uses it with null
     * for empty input.
     */
    public static PendingTask completedTask(Object obj) {
        PendingTask pendingTask = new PendingTask();
        pendingTask.setResult(obj);
        return pendingTask;
    }

    /**
     * Wraps each surface's future with FutureCombiner.wrap in list order and passes them, with the
     * scheduler and executor, inside a ParseState to AppUtils.createConfig.
     */
    public static Config allAsTasks(List list, Executor executor, ScheduledExecutorService scheduledExecutorService) {
        ArrayList arrayList = new ArrayList();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(FutureCombiner.wrap(((DeferrableSurface) it.next()).getFuture()));
        }
        return AppUtils.createConfig(new ParseState(arrayList, scheduledExecutorService, executor));
    }

    /**
     * Acts only when the AltitudeBaroRef feature is on and readings holds an entry matching
     * EventTypePredicate(26); only the first match is used. The DeviceRecord is looked up by
     * deviceId, and without one nothing changes. The derived unit goes into both alertList and
     * readings.
     */
    public static void addAltitudeReading(DeviceInfo2 deviceInfo, ArrayList readings) {
        MeasurementUnits measurementUnitsAltitudeToUnit;
        if (deviceInfo.features.isEnabled("AltitudeBaroRef")) {
            Optional optionalFindFirst = Collection$_EL.stream(readings).filter(new EventTypePredicate(26)).findFirst();
            if (optionalFindFirst.isPresent()) {
                Realm realm = Realm.getDefaultInstance();
                String deviceId = deviceInfo.deviceId;
                RealmQuery query = realm.where(DeviceRecord.class);
                query.i("deviceId", deviceId);
                DeviceRecord deviceRecord = (DeviceRecord) query.l();
                if (deviceRecord == null) {
                    if (realm != null) {
                        realm.close();
                        return;
                    }
                    return;
                }
                // Paired is checked first, so a record that is both paired and active takes this
                // barometric path, which converts using the record's getLongitude() value.
                if (deviceRecord.isPaired()) {
                    double pressure = ((MeasurementUnits) optionalFindFirst.get()).value;
                    measurementUnitsAltitudeToUnit = AlertCalculator.pressureToUnit(deviceInfo.pressureCalculator.calcBaroFromStationPressure((float) pressure, (float) deviceRecord.getLongitude()));
                    deviceInfo.alertList.add(measurementUnitsAltitudeToUnit);
                    // Codes 6 and 7 exclude each other: activating 6 drops 7 from pendingById and
                    // activeCodes. The removal runs only on that transition, not when 6 was
                    // already active.
                    if (!deviceInfo.alertList.activeCodes.contains(6)) {
                        deviceInfo.alertList.activate(6);
                        deviceInfo.alertList.pendingById.remove(Integer.valueOf(7));
                        deviceInfo.alertList.activeCodes.remove(Integer.valueOf(7));
                    }
                    readings.add(measurementUnitsAltitudeToUnit);
                } else if (deviceRecord.isActive()) {
                    double pressure = ((MeasurementUnits) optionalFindFirst.get()).value;
                    measurementUnitsAltitudeToUnit = AlertCalculator.altitudeToUnit(deviceInfo.pressureCalculator.calcAltitudeFromStationPressure((float) pressure, (float) deviceRecord.getLatitude()));
                    deviceInfo.alertList.add(measurementUnitsAltitudeToUnit);
                    // Mirrors the paired branch: activating 7 clears code 6, again only when 7 was
                    // not yet active.
                    if (!deviceInfo.alertList.activeCodes.contains(7)) {
                        deviceInfo.alertList.activate(7);
                        deviceInfo.alertList.pendingById.remove(Integer.valueOf(6));
                        deviceInfo.alertList.activeCodes.remove(Integer.valueOf(6));
                    }
                    readings.add(measurementUnitsAltitudeToUnit);
                } else {
                    deviceInfo.alertList.pendingById.remove(Integer.valueOf(7));
                    deviceInfo.alertList.activeCodes.remove(Integer.valueOf(7));
                    deviceInfo.alertList.pendingById.remove(Integer.valueOf(6));
                    deviceInfo.alertList.activeCodes.remove(Integer.valueOf(6));
                }
                // Every path that opened the Realm closes it, including the early return for a
                // missing record.
                if (realm != null) {
                    realm.close();
                }
            }
        }
    }

    /**
     * Merges a type found while parsing. A null existing gives candidate, and the same instance
     * (compared with ==) is kept. Any other pair throws with both names and typedValue.data in the
     * message.
     */
    public static BundleKey resolveType(TypedValue typedValue, BundleKey existing, BundleKey candidate, String existingName, String candidateName) throws XmlPullParserException {
        if (existing == null || existing == candidate) {
            return existing != null ? existing : candidate;
        }
        throw new XmlPullParserException(DeviceStateFlags.buildMessage("Type is ", existingName, " but found ", candidateName, ": ").append(typedValue.data).toString());
    }

    public static void checkNotNegative(int value, String name) {
        if (value < 0) {
            // The builder is presized for the name plus the fixed text and the number.
            StringBuilder sb = new StringBuilder(name.length() + 40);
            sb.append(name);
            sb.append(" cannot be negative but was: ");
            sb.append(value);
            throw new IllegalArgumentException(sb.toString());
        }
    }

    /**
     * Factors of 1 return the other operand, and any zero returns 0 without dividing. The division
     * test alone misses Long.MIN_VALUE * -1, which wraps to Long.MIN_VALUE, because Long.MIN_VALUE
     * / -1 also gives Long.MIN_VALUE; that pair is tested explicitly.
     */
    public static long checkedMultiply(long x, long y) {
        if (y == 1L) {
            return x;
        }
        if (x == 1L) {
            return y;
        }
        if (x != 0L && y != 0L) {
            long product = x * y;
            if (product / y != x || x == Long.MIN_VALUE && y == -1L || y == Long.MIN_VALUE && x == -1L) {
                throw new ArithmeticException("Multiplication overflows a long: " + x + " * " + y);
            }
            return product;
        }
        return 0L;
    }

    public static int checkedSubtractInt(int x, int y) {
        int difference = x - y;
        // Throws only when x and y differ in sign and the result's sign differs from x. For
        // example, Integer.MIN_VALUE - 1 wraps to Integer.MAX_VALUE and throws.
        if ((x ^ difference) < 0 && (x ^ y) < 0) {
            throw new ArithmeticException(StringFactory.concat("Subtraction overflows an int: ", x, " - ", y));
        }
        return difference;
    }

    public static int checkedToInt(long value) {
        // Narrows a long, throwing outside int range: 2147483648L throws while -2147483648L
        // passes.
        if (value > 2147483647L || value < -2147483648L) {
            throw new ArithmeticException(com.google.android.libraries.places.internal.b_2.k(value,
                    "Calculation overflows an int: "));
        }
        return (int) value;
    }

    public static int checkedAddInt(int x, int y) {
        int sum = x + y;
        // Addition overflows only when x and y share a sign and the sum's sign differs. For
        // example, Integer.MAX_VALUE + 1 wraps to Integer.MIN_VALUE and throws.
        if ((x ^ sum) < 0 && (x ^ y) >= 0) {
            throw new ArithmeticException(StringFactory.concat("Addition overflows an int: ", x, " + ", y));
        }
        return sum;
    }

    public static long floorDivide(long dividend, long divisor) {
        // A non-negative dividend uses plain truncating division. A negative one is shifted up by
        // 1 first, so the result rounds toward negative infinity for a positive divisor:
        // floorDivide(-7, 2) = -6 / 2 - 1 = -4, and floorDivide(-6, 2) = -5 / 2 - 1 = -3.
        return dividend >= 0L ? dividend / divisor : (dividend + 1L) / divisor - 1L;
    }

    /**
     * Mode 0 is MODE_PRIVATE, so an existing file of that name in app storage is replaced, and the
     * writer uses the platform default charset. Returns true after close. Any IOException,
     * including failing to open the file, is logged and returns false.
     */
    public static boolean writeToFile(Context context, String contents, String fileName) {
        try {
            OutputStreamWriter writer = new OutputStreamWriter(context.openFileOutput(fileName, 0));
            writer.write(contents);
            writer.close();
            return true;
        } catch (IOException e) {
            Object[] args = new Object[0];
            AppLog.logger.error(e, "LocalStorageManager - writeToFile() - File write failed", args);
            return false;
        }
    }

    /**
     * Expects a finished task. Returns the result on success, throws CancellationException if the
     * PendingTask's canceled flag is set, and otherwise throws an ExecutionException wrapping the
     * task's exception.
     */
    public static Object getResultOrThrow(ObservableTask task) throws ExecutionException {
        if (task.isSuccessful()) {
            return task.getResult();
        }
        if (((PendingTask) task).canceled) {
            throw new CancellationException("Task is already canceled");
        }
        throw new ExecutionException(task.getException());
    }

    /**
     * Same Realm lookup as addAltitudeReading, but with no feature check, taking the reading
     * directly and appending to records instead of touching alerts. A paired or active record adds
     * two entries: the derived unit copied into a BlobRecord (raw bytes, sensor type, code, byte
     * length, value, enabled), then a fixed marker with empty bytes.
     */
    public static void appendDerivedRecords(DeviceInfo2 deviceInfo, e0_2 records, MeasurementUnits reading) {
        Realm realm = Realm.getDefaultInstance();
        String deviceId = deviceInfo.deviceId;
        RealmQuery query = realm.where(DeviceRecord.class);
        query.i("deviceId", deviceId);
        DeviceRecord deviceRecord = (DeviceRecord) query.l();
        if (deviceRecord == null) {
            if (realm != null) {
                realm.close();
            }
            return;
        }
        BlobRecord marker;
        // Paired wins over active here too. The paired path's marker carries 7, 60, 3; the
        // altitude path's marker carries 6, 31, 2.
        if (deviceRecord.isPaired()) {
            double pressure = reading.value;
            double altitude = deviceRecord.getLongitude();
            MeasurementUnits derived = AlertCalculator.pressureToUnit(deviceInfo.pressureCalculator.calcBaroFromStationPressure((float) pressure, (float) altitude));
            records.add(new BlobRecord(derived.rawBytes, Integer.valueOf(derived.sensorType), Integer.valueOf(derived.code), Integer.valueOf(derived.rawBytes.length),
                    derived.value, derived.enabled));
            marker = new BlobRecord(new byte[0], Integer.valueOf(7), Integer.valueOf(60), Integer.valueOf(3), 0.0, true);
        } else {
            // The record is neither paired nor active, so the Realm is closed and records is left
            // unchanged.
            if (!deviceRecord.isActive()) {
                realm.close();
                return;
            }
            double pressure = reading.value;
            double latitude = deviceRecord.getLatitude();
            MeasurementUnits derived = AlertCalculator.altitudeToUnit(deviceInfo.pressureCalculator.calcAltitudeFromStationPressure((float) pressure, (float) latitude));
            records.add(new BlobRecord(derived.rawBytes, Integer.valueOf(derived.sensorType), Integer.valueOf(derived.code), Integer.valueOf(derived.rawBytes.length),
                    derived.value, derived.enabled));
            marker = new BlobRecord(new byte[0], Integer.valueOf(6), Integer.valueOf(31), Integer.valueOf(2), 0.0, true);
        }
        records.add(marker);
        realm.close();
    }

    /**
     * Blocks the caller until the task completes or the timeout passes. Thread checks run before
     * the null checks, and an already complete task is answered without registering anything.
     */
    public static Object awaitWithTimeout(ObservableTask task, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException,
            TimeoutException {
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Preconditions.checkNotHandlerThread();
        Preconditions.checkNotNull(task, "Task must not be null");
        Preconditions.checkNotNull(unit, "TimeUnit must not be null");
        if (task.isComplete()) {
            return getResultOrThrow(task);
        }
        // The AwaitListener is registered the same way whenAll registers its listener, and the
        // thread then waits on its latch.
        AwaitListener listener = new AwaitListener(16);
        CallbackExecutor callbackExecutor = TaskExecutors.DIRECT;
        task.addSuccessListener(callbackExecutor, listener);
        task.addFailureListener(callbackExecutor, listener);
        PendingTask pendingTask = (PendingTask) task;
        CompleteListenerEntry entry = new CompleteListenerEntry(callbackExecutor, (CompletionCallback) listener);
        pendingTask.listenerQueue.enqueue(entry);
        pendingTask.flushListeners();
        // A false from await means the timeout elapsed before the latch opened; an interrupt
        // surfaces as InterruptedException.
        if (!((CountDownLatch) listener.latch).await(timeout, unit)) {
            throw new TimeoutException("Timed out waiting for Task");
        }
        return getResultOrThrow(task);
    }

    /**
     * Untimed form of awaitWithTimeout. It waits on the latch without limit and has no null check,
     * so a null task throws NullPointerException at isComplete.
     */
    public static Object await(PendingTask task) throws InterruptedException, ExecutionException {
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        Preconditions.checkNotHandlerThread();
        if (task.isComplete()) {
            return getResultOrThrow(task);
        }
        AwaitListener listener = new AwaitListener(16);
        CallbackExecutor callbackExecutor = TaskExecutors.DIRECT;
        task.addSuccessListener(callbackExecutor, listener);
        task.addFailureListener(callbackExecutor, listener);
        CompleteListenerEntry entry = new CompleteListenerEntry(callbackExecutor, (CompletionCallback) listener);
        task.listenerQueue.enqueue(entry);
        task.flushListeners();
        ((CountDownLatch) listener.latch).await();
        return getResultOrThrow(task);
    }
}
