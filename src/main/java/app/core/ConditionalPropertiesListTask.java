/*
 * Fetches conditional user properties for an origin and name from the remote measurement service
 * and delivers them to an a0_2 callback through the runtime's EventStore. The list starts empty
 * and is replaced only when the remote call returns. The finally block sends whatever the list
 * holds, so the callback is answered even after the early returns for a missing service or a
 * RemoteException.
 */
package app.core;

import android.os.RemoteException;

import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.measurement.internal.zzq;

import java.util.ArrayList;

public final class ConditionalPropertiesListTask implements Runnable {
    public final String origin;
    public final String name;
    public final zzq appInfo;
    public final a0_2 callback;
    public final ServiceBridge service;

    public ConditionalPropertiesListTask(
                                            ServiceBridge service,
                                            String origin,
                                            String name,
                                            zzq appInfo,
                                            a0_2 callback) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.appInfo = appInfo;
        this.callback = callback;
    }

    @Override
    public final void run() {
        zzq appInfo = this.appInfo;
        String name = this.name;
        String origin = this.origin;
        a0_2 callback = this.callback;
        ServiceBridge service = this.service;

        AppRuntime appRuntime = service.runtime;
        // Stays empty unless the remote call returns, so this is the list sent on both failure
        // paths.
        ArrayList conditionalProps = new ArrayList<>();

        try {
            IMeasurementService remote = service.remoteService;
            if (remote == null) {
                Logger logger = appRuntime.logger;
                AppRuntime.requireInitialized(logger);
                logger.error.logWithTwoArgs(origin, "Failed to get conditional properties; not connected to service", name);
                // This return still runs the finally block, so the callback receives the empty
                // list.
                return;
            }

            conditionalProps = EventStore.toArrayList(remote.getConditionalUserProperties(origin, name, appInfo));
            // Reached only when getConditionalUserProperties returned without throwing.
            service.markActive();
        } catch (RemoteException e) {
            Logger logger = appRuntime.logger;
            AppRuntime.requireInitialized(logger);
            logger.error.logWithThreeArgs(origin, "Failed to get conditional properties; remote exception", name, e);
            return;
        } finally {
            // the callback always receives the list, empty when fetching failed
            EventStore store = appRuntime.eventStore;
            AppRuntime.requireReady(store);
            store.sendList(callback, conditionalProps);
        }
    }
}
