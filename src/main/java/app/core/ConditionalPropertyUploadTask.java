package app.core;

import com.google.android.gms.measurement.internal.zzac;
import com.google.android.gms.measurement.internal.zzq;

/**
 * Sends a conditional user property to the remote service, or logs and drops it when not
 * connected.
 */
public final class ConditionalPropertyUploadTask implements Runnable {
    public final ServiceBridge service;
    public final zzq property;
    public final zzac event;
    public final boolean flag;

    public ConditionalPropertyUploadTask(
                                    ServiceBridge service,
                                    zzq property,
                                    boolean flag,
                                    zzac event) {
        this.service = service;
        this.property = property;
        this.flag = flag;
        this.event = event;
    }

    @Override
    public final void run() {
        ServiceBridge bridge = this.service;
        IMeasurementService remote = bridge.remoteService;
        // With no connection the property is dropped, not queued for a retry.
        if (remote == null) {
            Logger logger = bridge.runtime.logger;
            AppRuntime.requireInitialized(logger);
            logger.error.log("Discarding data. Failed to send conditional user property to service");
        } else {
            zzq property = this.property;
            // When flag is set, null is sent in place of the event, with the app info still
            // passed.
            bridge.sendToService(remote, this.flag ? null : event, property);
            bridge.markActive();
        }
    }
}
