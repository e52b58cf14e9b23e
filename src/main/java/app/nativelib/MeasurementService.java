/*
 * Declares the calls made on the bound measurement service. Most take the app's metadata,
 * setCurrentScreen takes a package name, and each may throw RemoteException when the call crosses
 * processes.
 */
package app.nativelib;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** The bound measurement service (descriptor {@link #DESCRIPTOR}). */
public interface MeasurementService extends IInterface {
    /**
     * MeasurementConnection accepts a binder only if its local interface for this descriptor is a
     * MeasurementService.
     */
    String DESCRIPTOR = "com.google.android.gms.measurement.internal.IMeasurementService";

    void sendMeasurementEnabled(AppMetadata metadata) throws RemoteException;

    void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException;

    void sendConsent(AppMetadata metadata) throws RemoteException;

    void sendLaunch(AppMetadata metadata, Bundle defaultParams) throws RemoteException;

    String getAppInstanceId(AppMetadata metadata) throws RemoteException;

    void setDefaultEventParameters(AppMetadata metadata, Bundle parameters) throws RemoteException;
}
