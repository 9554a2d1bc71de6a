/*
 * Sends one zzac conditional user property with its zzq to the remote measurement service through
 * the ServiceBridge, or logs an error and drops it when no service is connected. The bridge is
 * marked active only after a send.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

public final class ConditionalPropertyUploadTask implements Runnable {
    public final ServiceBridge service;
    public final zzq appInfo;
    public final zzac conditionalProperty;
    public final boolean clearPayload;

    public ConditionalPropertyUploadTask(
                                    ServiceBridge service,
                                    zzq appInfo,
                                    boolean clearPayload,
                                    zzac conditionalProperty) {
        this.service = service;
        this.appInfo = appInfo;
        this.clearPayload = clearPayload;
        this.conditionalProperty = conditionalProperty;
    }

    @Override
    public final void run() {
        ServiceBridge bridge = this.service;
        IMeasurementService remote = bridge.remoteService;
        // remoteService is read once into a local, so the null check and the send use the same
        // reference even if the bridge field is changed meanwhile.
        if (remote == null) {
            Logger logger = bridge.runtime.logger;
            AppRuntime.requireInitialized(logger);
            logger.error.log("Discarding data. Failed to send conditional user property to service");
        } else {
            // When clearPayload is set, null is sent in place of the property, with the app info
            // still passed.
            bridge.sendToService(remote, this.clearPayload ? null : conditionalProperty, this.appInfo);
            bridge.markActive();
        }
    }
}
