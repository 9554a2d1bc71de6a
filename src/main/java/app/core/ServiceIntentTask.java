/*
 * Runs for one service start id on behalf of a ServiceClient and asks its host whether the service
 * may stop for that id. Only when the host returns true does it log completion and pass the intent
 * to handleWakefulIntent.
 */
package app.core;

import android.content.Intent;

public final class ServiceIntentTask implements Runnable {
    public final Intent intent;
    public final ServiceClient owner;
    public final MeasurementLogger logger;
    public final int startId;

    public ServiceIntentTask(ServiceClient owner, int startId, MeasurementLogger logger, Intent intent) {
        this.owner = owner;
        this.startId = startId;
        this.logger = logger;
        this.intent = intent;
    }

    @Override
    public final void run() {
        ServiceClient serviceClient = this.owner;
        // The client's host is cast here, so it must implement ServiceHost or run throws
        // ClassCastException.
        ServiceHost measurementJobDispatcher = (ServiceHost) serviceClient.host;
        int startId = this.startId;
        if (measurementJobDispatcher.stopSelfIfDone(startId)) {
            this.logger.info.logWithValue(startId, "Local AppMeasurementService processed last upload request. StartId");
            serviceClient.getLogger().info.log("Completed wakeful intent.");
            measurementJobDispatcher.handleWakefulIntent(this.intent);
        }
    }
}
