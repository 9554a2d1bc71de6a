/*
 * Fetches conditional user properties from the remote measurement service and publishes them
 * through an AtomicReference that another thread waits on. run holds that reference's monitor for
 * the whole fetch. It sets either the fetched list or an empty list, and calls notify in finally
 * so the waiter wakes even when the fetch threw. The bridge is marked active only after a
 * successful remote call.
 */
package app.core;

import android.os.RemoteException;
import android.text.TextUtils;

import com.google.android.gms.measurement.internal.zzq;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class ConditionalPropertiesFetchTask implements Runnable {
    public final ServiceBridge service;
    /**
     * Shared with the waiting caller, and also the monitor used for synchronized and notify, so
     * both sides must lock this same object.
     */
    public final AtomicReference result;
    public final String origin;
    public final String name;
    public final zzq appInfo;

    public ConditionalPropertiesFetchTask(
                                            ServiceBridge service,
                                            AtomicReference result,
                                            String origin,
                                            String name,
                                            zzq appInfo) {
        this.service = service;
        this.result = result;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        // Object.notify throws IllegalMonitorStateException unless the caller holds the monitor,
        // so the lock must cover the finally block too.
        synchronized (this.result) {
            try {
                ServiceBridge bridge = this.service;
                IMeasurementService remote = bridge.remoteService;
                if (remote != null) {
                    if (TextUtils.isEmpty(null)) {
                        this.result.set(remote.getConditionalUserProperties(this.origin, this.name, this.appInfo));
                    } else {
                        this.result.set(remote.getConditionalUserPropertiesByAppId(null, this.origin, this.name));
                    }
                    this.service.markActive();
                } else {
                    Logger logger = bridge.runtime.logger;
                    AppRuntime.requireInitialized(logger);
                    logger.error.logWithThreeArgs(null, "(legacy) Failed to get conditional properties; not connected to service", this.origin, this.name);
                    // With no service connection the result is set to an empty list rather than
                    // left unchanged, so the woken waiter still gets a list.
                    this.result.set(Collections.emptyList());
                }
            } catch (RemoteException e) {
                Logger logger = this.service.runtime.logger;
                AppRuntime.requireInitialized(logger);
                logger.error.logWithThreeArgs(null, "(legacy) Failed to get conditional properties; remote exception", this.origin, e);
                this.result.set(Collections.emptyList());
            } finally {
                // wake up the thread waiting for the result
                this.result.notify();
            }
        }
    }
}
