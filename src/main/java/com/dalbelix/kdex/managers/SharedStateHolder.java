/*
 * A multipurpose holder: what primary, secondary and flag mean depends on type, which the chosen
 * constructor sets. Type 0 and other plain int types hold a synchronized list of DeviceInfo2, with
 * secondary as the current device. Type 1 wraps an ImageReader behind a lock object; type 2
 * completes a list result and cancels its timeout; type 3 tracks requests with a pause flag; type
 * 4 holds a listener registration and its dispatcher; type 5 is a lock with a lazily created
 * action queue. Type 6 picks Gson instance constructors, and type 7 holds camera info with a
 * capability flag. Each instance method casts the fields to one type's layout, so calling it on a
 * holder of another type throws ClassCastException.
 */
package com.dalbelix.kdex.managers;

import app.camera.CameraHelpers;
import app.camera.CameraSupport;
import camera.CaptureOptions;
import camera.ImageAvailableBridge;
import app.camera.Scheduler;
import camera.WrappedImage;

import app.tasks.CaptureEventListener;
import tasks.ImageReaderSource;

import app.camera2.ContextHolder;
import app.camera2.ValueHolder;

import device.DeviceInfo2;
import device.DeviceConnection;

import compat.CompatHelper;

import futures.ResultCallback;

import listeners.RegistrationKey;
import listeners.RegistrationOwner;

import remote.ClientCall;
import remote.ClientConnection;
import remote.ListenerDispatcher;

import holders.ErrorFactory;
import holders.ListenerRegistration;

import pending.CompletionAction;
import pending.PendingResult;
import pending.ResultSource;

import requests.TrackedRequest;

import util.CollectionUtil;

import logging.Logger2;

import profiles.RangeConstraints;

import concurrent.CompleterHandle;

import cameracompat.CameraInfoProvider;

import reflect.InstanceConstructor;
import construction.ReflectionSupport;

import reflection.ReflectionUtil;

import records.RecordSupport;

import factories.MessageThrower;

import android.hardware.camera2.CameraCharacteristics;
import android.media.Image;
import android.media.ImageReader;
import android.text.TextUtils;
import android.view.Surface;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.SortedMap;
import java.util.SortedSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ConcurrentNavigableMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

public final class SharedStateHolder
        implements ImageReaderSource,
        ResultCallback,
        RegistrationOwner,
        ClientCall {
    /**
     * Created on first use by getInstance as a type 0 device list.
     */
    public static SharedStateHolder instance;
    public final int type;
    public Object primary;
    /**
     * Per type, flag means: paused (3), listener detached (1), drop nulls (2), a drain is running
     * (5), Unsafe allowed (6), capability found (7); type 4 passes it to removeListener.
     */
    public boolean flag;
    public Object secondary;

    public SharedStateHolder(int type) {
        this.type = type;
        // Only 3 and 5 get their own layout. Any other value, including 0, gets a synchronized
        // list with flag false.
        switch (type) {
            case 3:
                // The set holds its requests weakly. The secondary list holds strong references to
                // requests parked while paused.
                this.primary = Collections.newSetFromMap(new WeakHashMap());
                this.secondary = new ArrayList();
                break;
            case 5:
                // For type 5, primary serves only as a monitor; enqueue creates the queue in
                // secondary on first use.
                this.primary = new Object();
                break;
            default:
                this.primary = Collections.synchronizedList(new ArrayList());
                this.flag = false;
                break;
        }
    }

    public SharedStateHolder(ListenerDispatcher dispatcher, ListenerRegistration registration) {
        this.type = 4;
        this.secondary = dispatcher;
        this.flag = true;
        this.primary = registration;
    }

    public SharedStateHolder(ImageReader imageReader) {
        this.type = 1;
        // For type 1, secondary is the lock that every ImageReader call takes. flag starts true
        // because no image listener is attached yet.
        this.secondary = new Object();
        this.flag = true;
        this.primary = imageReader;
    }

    public SharedStateHolder(boolean removeNulls, CompleterHandle completerHandle, ScheduledFuture scheduledFuture) {
        this.type = 2;
        this.flag = removeNulls;
        this.primary = completerHandle;
        this.secondary = scheduledFuture;
    }

    public SharedStateHolder(CameraInfoProvider cameraInfoProvider) {
        this.type = 7;
        this.primary = cameraInfoProvider;
        this.secondary = ValueHolder.fromCameraCharacteristics(cameraInfoProvider);
        boolean hasCapability = false;
        // The flag turns true only if the capability array contains the value 18. A missing array
        // or no match leaves it false.
        int[] capabilities = (int[]) cameraInfoProvider.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
        if (capabilities != null) {
            int length = capabilities.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (capabilities[i] == 18) {
                    hasCapability = true;
                    break;
                } else {
                    i++;
                }
            }
        }
        this.flag = hasCapability;
    }

    public SharedStateHolder(Map map, boolean useUnsafe, List list) {
        this.type = 6;
        this.secondary = map;
        this.flag = useUnsafe;
        this.primary = list;
    }

    /**
     * Narrows hashSet in place to the entries also allowed for captureOptions. An empty constraint
     * set leaves it untouched. hashSet must not be empty on entry. The copy is taken before
     * retainAll so the error message can list the original entries. Example: existing {A, B} with
     * constraints {B, C} gives {B}; with constraints {C} the set becomes empty and the method
     * throws.
     */
    public static void intersectConstraints(HashSet hashSet, CaptureOptions captureOptions, ValueHolder valueHolder) {
        CameraHelpers.checkState("Cannot update already-empty constraints.", !hashSet.isEmpty());
        Set constraints = ((RangeConstraints) valueHolder.mObjects).getConstraints(captureOptions);
        if (!constraints.isEmpty()) {
            HashSet hashSet2 = new HashSet(hashSet);
            hashSet.retainAll(constraints);
            if (hashSet.isEmpty()) {
                String join = TextUtils.join("\n  ", constraints);
                String join2 = TextUtils.join("\n  ", hashSet2);
                StringBuilder sb = new StringBuilder("Constraints of dynamic range cannot be combined with existing constraints.\nDynamic range:\n  ");
                sb.append(captureOptions);
                sb.append("\nConstraints:\n  ");
                sb.append(join);
                sb.append("\nExisting constraints:\n  ");
                sb.append(join2);
                throw new IllegalArgumentException(sb.toString());
            }
        }
    }

    /**
     * A requested encoding of 0 accepts any candidate encoding, 2 accepts any except 1, and any
     * other value must match exactly. A requested bitDepth of 0 accepts any depth. Example:
     * requested (2, 10) against candidate (1, 10) gives false, and (3, 8) against (3, 10) also
     * gives false.
     */
    public static boolean isCompatibleRange(CaptureOptions requested, CaptureOptions candidate) {
        CameraHelpers.checkState("Fully specified range is not actually fully specified.", candidate.isFullySpecified());
        int i = requested.encoding;
        int i2 = candidate.encoding;
        if (i == 2 && i2 == 1) {
            return false;
        }
        if (!(i == 2 || i == 0 || i == i2)) {
            return false;
        }
        int i3 = requested.bitDepth;
        return i3 == 0 || i3 == candidate.bitDepth;
    }

    /**
     * A candidate outside the allowed set is logged and rejected before any encoding check.
     */
    public static boolean isCandidateValid(CaptureOptions requested, CaptureOptions candidate, HashSet hashSet) {
        if (!hashSet.contains(candidate)) {
            StringBuilder sb = new StringBuilder("Candidate Dynamic range is not within constraints.\nDynamic range to resolve:\n  ");
            sb.append(requested);
            sb.append("\nCandidate dynamic range:\n  ");
            sb.append(candidate);
            Logger2.log("DynamicRangeResolver", sb.toString());
            return false;
        }
        return isCompatibleRange(requested, candidate);
    }

    /**
     * Returns a message only for interfaces and abstract classes; null means no such reason was
     * found.
     */
    public static String getUnsupportedTypeMessage(Class<?> cls) {
        int modifiers = cls.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: ".concat(cls.getName());
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + cls.getName() + "\nSee " + ReflectionSupport.guideUrl("r8-abstract-class");
        }
        return null;
    }

    /**
     * Returns the first candidate, in the LinkedHashSet's insertion order, whose encoding is not 1
     * and that passes isCandidateValid, so earlier entries win. Returns null when the requested
     * encoding is 1 or when no candidate fits. A null entry makes checkNotNull fail.
     */
    public static CaptureOptions findCompatibleRange(CaptureOptions requested, LinkedHashSet linkedHashSet, HashSet hashSet) {
        CaptureOptions candidate;
        if (requested.encoding == 1) {
            return null;
        }
        Iterator it = linkedHashSet.iterator();
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = (CaptureOptions) it.next();
            CameraHelpers.checkNotNull(candidate, "Fully specified DynamicRange cannot be null.");
            CameraHelpers.checkState("Fully specified DynamicRange must have fully defined encoding.", candidate.isFullySpecified());
            if (candidate.encoding != 1) {
                if (isCandidateValid(requested, candidate, hashSet)) {
                    break;
                }
            }
        }
        return candidate;
    }

    /**
     * The singleton is created on first call while the class lock is held.
     */
    public static synchronized SharedStateHolder getInstance() {
        SharedStateHolder sharedStateHolder;
        synchronized (SharedStateHolder.class) {
            if (instance == null) {
                instance = new SharedStateHolder(0);
            }
            sharedStateHolder = instance;
        }
        return sharedStateHolder;
    }

    /**
     * For type 3, each request that is neither complete nor cleared is cleared. It is then
     * restarted right away, or parked in the secondary list while flag marks the holder paused.
     */
    public void cleanUpIdleImages() {
        for (TrackedRequest request : (ArrayList<TrackedRequest>) CollectionUtil.snapshot((Set) this.primary)) {
            if (!request.isComplete() && !request.isCleared()) {
                request.clear();
                if (!flag) {
                    request.begin();
                } else {
                    ((ArrayList) this.secondary).add(request);
                }
            }
        }
    }

    public synchronized void setCurrent(DeviceInfo2 deviceInfo2) {
        this.secondary = deviceInfo2;
    }

    /**
     * For type 5, adding to the queue happens under the primary monitor, the same one drainQueue
     * uses.
     */
    public void enqueue(CompletionAction action) {
        synchronized (this.primary) {
            if (((ArrayDeque) secondary) == null) {
                secondary = new ArrayDeque();
            }
            ((ArrayDeque) secondary).add(action);
        }
    }

    /**
     * flag allows only one drainer at a time. A second caller returns at once, and the running
     * drainer picks up its actions because it polls until the queue is empty. If nothing was ever
     * enqueued, the method returns immediately.
     */
    public void drainQueue(PendingResult pendingResult) {
        synchronized (this.primary) {
            if (((ArrayDeque) secondary) == null || flag) {
                return;
            }
            flag = true;
        }

        while (true) {
            CompletionAction action;
            synchronized (this.primary) {
                action = (CompletionAction) ((ArrayDeque) secondary).poll();
                if (action == null) {
                    // flag is cleared under the same lock in which the queue was found empty, so a
                    // later drainQueue can start a new drain.
                    flag = false;
                    return;
                }
            }

            // The action runs outside the lock, so it can call enqueue without blocking on this
            // holder.
            action.onComplete(pendingResult);
        }
    }

    /**
     * For type 2, the result list is copied, and with flag set its nulls are removed: [a, null, b]
     * becomes [a, b]. The handle is then completed and the timeout future cancelled with
     * interruption.
     */
    @Override
    public void onSuccess(Object obj) {
        List list = (List) obj;
        boolean removeNulls = flag;
        ArrayList arrayList = new ArrayList(list);
        if (removeNulls) {
            arrayList.removeAll(Collections.singleton(null));
        }
        ((CompleterHandle) primary).set(arrayList);
        ((ScheduledFuture) secondary).cancel(true);
    }

    /**
     * Every type-1 reader call locks secondary, so no reader call can run while close is in
     * progress.
     */
    @Override
    public Surface getSurface2() {
        synchronized (secondary) {
            return ((ImageReader) primary).getSurface();
        }
    }

    @Override
    public void onFailure(Throwable th) {
        // Failure still completes the handle, with an empty unmodifiable list instead of an error.
        List list = Collections.unmodifiableList(Collections.emptyList());
        ((CompleterHandle) primary).set(list);
        ((ScheduledFuture) secondary).cancel(true);
    }

    /**
     * Returns null when no image is available or when the reader throws a RuntimeException with
     * exactly the message "ImageReaderContext is not initialized". Any other exception is
     * rethrown.
     */
    @Override
    public Scheduler acquireLatestImage2() {
        Image image;
        synchronized (secondary) {
            try {
                image = ((ImageReader) primary).acquireLatestImage();
            } catch (RuntimeException e) {
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }

                image = null;
            }

            if (image != null) {
                return new WrappedImage(image);
            }
        }

        return null;
    }

    @Override
    public synchronized ListenerRegistration getPendingState() {
        return (ListenerRegistration) primary;
    }

    /**
     * Clearing flag marks the listener as attached. Availability callbacks are posted on the main
     * handler and passed through ImageAvailableBridge along with the executor and the listener.
     */
    @Override
    public void setImageListener(CaptureEventListener captureEventListener, Executor executor) {
        synchronized (secondary) {
            flag = false;
            ImageAvailableBridge bridge = new ImageAvailableBridge(this, executor, captureEventListener);
            ((ImageReader) primary).setOnImageAvailableListener(bridge, CompatHelper.getMainHandler());
        }
    }

    /**
     * The key is read under the lock and unregistered outside it; a null key means there is
     * nothing to unregister.
     */
    @Override
    public void resetAndNotify() {
        RegistrationKey key;
        synchronized (this) {
            flag = false;
            key = (RegistrationKey) ((ListenerRegistration) primary).key;
        }

        if (key != null) {
            ((ListenerDispatcher) secondary).unregister(key, 2441);
        }
    }

    /**
     * Reads the key and flag and clears the registration in one locked step, so a concurrent
     * caller sees a null key. A null key reports FALSE to resultSource; otherwise removal goes
     * through the connection.
     */
    @Override
    public void loadAndDeliver(Object obj, Object obj2) {
        ClientConnection connection = (ClientConnection) obj;
        ResultSource resultSource = (ResultSource) obj2;
        RegistrationKey key;
        boolean currentFlag;
        synchronized (this) {
            key = (RegistrationKey) ((ListenerRegistration) primary).key;
            currentFlag = flag;
            ListenerRegistration registration = (ListenerRegistration) this.primary;
            registration.listener = null;
            registration.key = null;
        }
        if (key == null) {
            resultSource.setResult(Boolean.FALSE);
        } else {
            connection.removeListener(key, currentFlag, resultSource);
        }
    }

    /**
     * Same handling as acquireLatestImage2, but it takes the next queued image instead of the
     * newest one.
     */
    @Override
    public Scheduler acquireNextImage2() {
        Image image;
        synchronized (secondary) {
            try {
                image = ((ImageReader) primary).acquireNextImage();
            } catch (RuntimeException e) {
                if (!"ImageReaderContext is not initialized".equals(e.getMessage())) {
                    throw e;
                }

                image = null;
            }

            if (image != null) {
                return new WrappedImage(image);
            }
        }

        return null;
    }

    @Override
    public int getImageFormat2() {
        synchronized (secondary) {
            return ((ImageReader) primary).getImageFormat();
        }
    }

    @Override
    public int getHeight2() {
        synchronized (secondary) {
            return ((ImageReader) primary).getHeight();
        }
    }

    @Override
    public int getWidth2() {
        synchronized (secondary) {
            return ((ImageReader) primary).getWidth();
        }
    }

    @Override
    public int getMaxImages2() {
        synchronized (secondary) {
            return ((ImageReader) primary).getMaxImages();
        }
    }

    @Override
    public void detachListener() {
        synchronized (secondary) {
            flag = true;
            ((ImageReader) primary).setOnImageAvailableListener(null, null);
        }
    }

    /**
     * Passing the registration already held does nothing. A different registration clears the old
     * one's listener and key before replacing it.
     */
    @Override
    public void replaceHolder(ListenerRegistration registration) {
        synchronized (this) {
            ListenerRegistration current = (ListenerRegistration) this.primary;
            if (current != registration) {
                current.listener = null;
                current.key = null;
                this.primary = registration;
            }
        }
    }

    @Override
    public void close() {
        synchronized (secondary) {
            ((ImageReader) primary).close();
        }
    }

    /**
     * For type 3, null counts as removed. Both collections are always searched, and the request is
     * cleared only if either one held it. Example: a request only in the parked list returns true
     * and is cleared; a request in neither returns false and is left as it was.
     */
    public boolean removeTask(TrackedRequest request) {
        boolean removed = true;
        if (request == null) {
            return true;
        }

        boolean removeFromPending = ((Set) primary).remove(request);

        if (!((ArrayList) secondary).remove(request) && !removeFromPending) {
            removed = false;
        }

        if (removed) {
            request.clear();
        }

        return removed;
    }

    public synchronized DeviceInfo2 findByName(String str) {
        Iterator it = ((List) primary).iterator();
        while (it.hasNext()) {
            DeviceInfo2 deviceInfo2 = (DeviceInfo2) it.next();
            // Looked up by BLE address (what the scan, the connection sequence and the screens
            // pass); the first match wins.
            if (deviceInfo2.address.equals(str)) {
                return deviceInfo2;
            }
        }
        return null;
    }

    /**
     * For type 6, the steps run in a fixed order: map lookups for the type and raw type, EnumSet
     * and EnumMap, the filter check, a no-arg constructor, default Collection and Map factories,
     * the interface or abstract message, and finally the Unsafe path or an error. Example: List
     * has no constructor, so it falls through to the Collection branch and, being none of
     * SortedSet, Set or Queue, gets o_2(11).
     */
    public InstanceConstructor createAdapter(TypeToken typeToken) {
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        Map map = (Map) this.secondary;
        com.google.android.libraries.places.internal.b_2.s(map.get(type));
        com.google.android.libraries.places.internal.b_2.s(map.get(rawType));
        InstanceConstructor typeAdapter = null;
        if (EnumSet.class.isAssignableFrom(rawType)) {
            typeAdapter = new ValueHolder(type, 14);
        } else if (rawType == EnumMap.class) {
            typeAdapter = new ContextHolder(type, 15);
        }
        if (typeAdapter != null) {
            return typeAdapter;
        }
        ReflectionSupport.checkFilters((List) this.primary);
        InstanceConstructor factory = null;
        // Abstract classes and interfaces skip the constructor lookup.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            try {
                Constructor declaredConstructor = rawType.getDeclaredConstructor(new Class[0]);
                RecordSupport recordHelper = ReflectionUtil.recordHelper;
                String failureMessage = null;
                try {
                    // A failure here does not throw now; it becomes an ErrorFactory that carries
                    // the message.
                    declaredConstructor.setAccessible(true);
                } catch (Exception e) {
                    failureMessage = "Failed making constructor '" + ReflectionUtil.describeConstructor(declaredConstructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage() + ReflectionUtil.troubleshootingHint(e);
                }
                if (failureMessage != null) {
                    typeAdapter = new ErrorFactory(failureMessage, 4);
                } else {
                    typeAdapter = new com.google.android.material.datepicker.j_2(declaredConstructor, 18);
                }
                factory = typeAdapter;
            } catch (NoSuchMethodException unused) {
            }
        }
        if (factory != null) {
            return factory;
        }
        if (Collection.class.isAssignableFrom(rawType)) {
            if (SortedSet.class.isAssignableFrom(rawType)) {
                factory = new org.threeten.bp.o_2(10);
            } else if (Set.class.isAssignableFrom(rawType)) {
                factory = new org.threeten.bp.k_2(11);
            } else if (Queue.class.isAssignableFrom(rawType)) {
                factory = new org.threeten.bp.m_2(11);
            } else {
                factory = new org.threeten.bp.o_2(11);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            if (ConcurrentNavigableMap.class.isAssignableFrom(rawType)) {
                factory = new org.threeten.bp.k_2(12);
            } else if (ConcurrentMap.class.isAssignableFrom(rawType)) {
                factory = new org.threeten.bp.m_2(12);
            } else if (SortedMap.class.isAssignableFrom(rawType)) {
                factory = new org.threeten.bp.o_2(12);
            } else if ((type instanceof ParameterizedType) && !String.class.isAssignableFrom(TypeToken.get(((ParameterizedType) type).getActualTypeArguments()[0]).getRawType())) {
                factory = new org.threeten.bp.k_2(13);
            } else {
                factory = new org.threeten.bp.m_2(13);
            }
        }
        if (factory != null) {
            return factory;
        }
        String unsupportedTypeMessage = getUnsupportedTypeMessage(rawType);
        if (unsupportedTypeMessage != null) {
            return new MessageThrower(unsupportedTypeMessage, 2);
        }
        // With flag set, ContextHolder(rawType, 14) is returned. Otherwise the method returns an
        // ErrorFactory, adding an R8 hint when the class declares no constructors.
        if (this.flag) {
            typeAdapter = new ContextHolder(rawType, 14);
        } else {
            String str = "Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.";
            if (rawType.getDeclaredConstructors().length == 0) {
                str = CameraSupport.concat(str, " Or adjust your R8 configuration to keep the no-args constructor of the class.");
            }
            typeAdapter = new ErrorFactory(str, 3);
        }
        return typeAdapter;
    }

    public String toString() {
        switch (this.type) {
            case 3:
                // Type 3 reports how many requests it tracks and whether it is paused; type 6
                // shows its map.
                return super.toString() + "{numRequests=" + ((Set) this.primary).size() + ", isPaused=" + this.flag + "}";
            case 6:
                return ((Map) this.secondary).toString();
            default:
                return super.toString();
        }
    }

    /**
     * Not synchronized itself; peekNext calls it while holding the lock. As a side effect it sets
     * state to 1 on every ready device, and it sorts by DeviceInfo2's natural ordering.
     */
    public ArrayList collectReadyItems() {
        ArrayList arrayList = new ArrayList();

        for (DeviceInfo2 deviceInfo2 : (List<DeviceInfo2>) this.primary) {
            if (deviceInfo2.ready) {
                deviceInfo2.state = 1;
                arrayList.add(deviceInfo2);
            }
        }

        Collections.sort(arrayList);
        return arrayList;
    }

    /** The connected devices, ready or not, sorted as collectReadyItems sorts. */
    public synchronized ArrayList getConnectedDevices() {
        ArrayList arrayList = new ArrayList();
        for (DeviceInfo2 deviceInfo2 : (List<DeviceInfo2>) this.primary) {
            if (deviceInfo2.connected) {
                arrayList.add(deviceInfo2);
            }
        }
        Collections.sort(arrayList);
        return arrayList;
    }

    /**
     * The current device is kept while it is ready. Otherwise the first ready device in sorted
     * order becomes current. When none is ready, the method returns null and leaves secondary
     * unchanged.
     */
    public synchronized DeviceInfo2 peekNext() {
        DeviceConnection deviceConnection = (DeviceInfo2) secondary;

        if (deviceConnection == null || !deviceConnection.ready) {
            ArrayList items = collectReadyItems();
            if (items.isEmpty()) {
                return null;
            }

            DeviceInfo2 deviceInfo2 = (DeviceInfo2) items.get(0);

            setCurrent(deviceInfo2);
        }

        return (DeviceInfo2) secondary;
    }

    /**
     * The copy is taken under the lock, so callers can iterate it without holding the lock.
     */
    public synchronized ArrayList copyItems() {
        return new ArrayList((List) this.primary);
    }

    public synchronized boolean hasItems() {
        return !((List) this.primary).isEmpty();
    }

    public synchronized void addItem(DeviceInfo2 deviceInfo2) {
        // Duplicates, judged by equals, are ignored, so each device appears once.
        if (((List) primary).contains(deviceInfo2)) {
            return;
        }

        ((List) primary).add(deviceInfo2);
    }
}
