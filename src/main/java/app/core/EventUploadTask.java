/*
 * Sends one zzaw event with its zzq to the remote measurement service through
 * ServiceBridge.sendToService, passing null instead of the event when clearPayload is set, and
 * then marks the bridge active. When no service is connected, the event is dropped and only an
 * error is logged.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzaw;
import com.google.android.gms.measurement.internal.zzq;

public final class EventUploadTask implements Runnable {
    public final ServiceBridge service;
    public final zzq appInfo;
    public final zzaw event;
    public final boolean clearPayload;

    public EventUploadTask(ServiceBridge service, zzq appInfo, boolean clearPayload, zzaw event) {
        this.service = service;
        this.appInfo = appInfo;
        this.clearPayload = clearPayload;
        this.event = event;
    }

    @Override
    public final void run() {
        ServiceBridge bridge = this.service;
        IMeasurementService remote = bridge.remoteService;
        if (remote == null) {
            Logger logger = bridge.runtime.logger;
            AppRuntime.requireInitialized(logger);
            logger.error.log("Discarding data. Failed to send event to service");
        } else {
            bridge.sendToService(remote, this.clearPayload ? null : event, this.appInfo);
            bridge.markActive();
        }
    }
}
