/*
 * Removes an app through the measurement controller on its worker thread. After prepare, it checks
 * the scheduler thread and that the controller has started, requires appInfo.c to be non-empty,
 * and then passes the zzq to removeApp.
 */
package app.core;

import com.google.android.gms.measurement.internal.zzq;

import checks.Checks;

public final class AppRemovalTask implements Runnable {
    public final AppMeasurementOwner owner;
    public final zzq appInfo;

    public AppRemovalTask(AppMeasurementOwner owner, zzq appInfo) {
        this.owner = owner;
        this.appInfo = appInfo;
    }

    @Override
    public final void run() {
        AppMeasurementOwner owner = this.owner;
        owner.controller.prepare();
        MeasurementController controller = owner.controller;
        controller.scheduler().checkOnWorkerThread();
        controller.verifyStarted();
        zzq appInfo = this.appInfo;
        Checks.requireNotEmpty(appInfo.c);
        controller.removeApp(appInfo);
    }
}
