/*
 * Declares the calls of a measurement service as an IInterface, so each call may throw
 * RemoteException. Most calls identify the calling app with a zzq argument. The ByAppId variants
 * and logEventAndBundle take an appId string instead, setCurrentScreen takes a package name, and
 * logEventAndBundle returns its result as a byte array.
 */
package app.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzlc;
import com.google.android.gms.measurement.internal.zzq;

import java.util.List;

public interface IMeasurementService extends IInterface {
    void setCurrentScreen(long timestamp, String screenName, String screenClass, String packageName) throws RemoteException;

    void onAppLaunched(zzq app) throws RemoteException;

    void setUserProperty(zzlc property, zzq app) throws RemoteException;

    void setDefaultEventParameters(Bundle parameters, zzq app) throws RemoteException;

    /**
     * List results are raw Lists, so callers must cast their elements.
     */
    List getUserPropertiesByAppId(String appId, String origin, String name, boolean includeInternal) throws RemoteException;

    void setConditionalUserProperty(zzac property, zzq app) throws RemoteException;

    byte[] logEventAndBundle(zzaw event, String appId) throws RemoteException;

    void onAppUpdated(zzq app) throws RemoteException;

    void logEvent(zzaw event, zzq app) throws RemoteException;

    List getUserPropertiesForApp(String origin, String name, boolean includeInternal, zzq app) throws RemoteException;

    String getAppInstanceId(zzq app) throws RemoteException;

    void onConsentChanged(zzq app) throws RemoteException;

    List getConditionalUserProperties(String origin, String name, zzq app) throws RemoteException;

    void onDataReset(zzq app) throws RemoteException;

    List getConditionalUserPropertiesByAppId(String appId, String origin, String name) throws RemoteException;
}
