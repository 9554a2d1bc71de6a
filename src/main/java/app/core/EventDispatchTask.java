/*
 * Runs one of three jobs chosen by kind and casts its four Object fields to suit that job. Kind 0,
 * set by the typed constructor, asks the remote measurement service to log a zzaw event and return
 * it as bytes, then always passes those bytes, or null, to an a0_2 callback through the
 * EventStore. Kind 1 passes the Integer and LW from a Pair, together with the callback and service
 * fields, to c on the handler at source.b.h. Any other kind reports one item against two
 * ArrayDeques, labelled to and of.
 */
package app.core;

import android.os.RemoteException;
import android.util.Pair;

import com.google.android.gms.internal.ads.DW;
import com.google.android.gms.internal.ads.IW;
import com.google.android.gms.internal.ads.It;
import com.google.android.gms.internal.ads.LW;
import com.google.android.gms.internal.ads.NU;
import com.google.android.gms.internal.ads.tU;
import com.google.android.gms.internal.measurement.a0_2;
import com.google.android.gms.measurement.internal.zzaw;

import java.util.ArrayDeque;

import signals.DequeReporter;

public final class EventDispatchTask implements Runnable {
    public final int kind;
    public final Object service;
    public final Object event;
    public final Object name;
    public final Object callback;

    /**
     * Generic constructor for any kind. The fields hold whatever run casts them to for that kind,
     * so the roles their names suggest apply only to kind 0.
     */
    public EventDispatchTask(Object event, Object name, Object callback, Object service, int kind) {
        this.kind = kind;
        this.event = event;
        this.name = name;
        this.callback = callback;
        this.service = service;
    }

    public EventDispatchTask(ServiceBridge service, zzaw event, String name, a0_2 callback) {
        this.kind = 0;
        this.service = service;
        this.event = event;
        this.name = name;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                a0_2 callback = (a0_2) this.callback;
                ServiceBridge bridge = (ServiceBridge) this.service;
                AppRuntime runtime = bridge.runtime;
                byte[] bundle = null;
                try {
                    IMeasurementService remote = bridge.remoteService;
                    if (remote == null) {
                        Logger logger = runtime.logger;
                        AppRuntime.requireInitialized(logger);
                        logger.error.log("Discarding data. Failed to send event to service to bundle");
                        // This return still runs finally, so the callback is answered with null.
                        return;
                    }
                    bundle = remote.logEventAndBundle((zzaw) this.event, (String) this.name);
                    bridge.markActive();
                } catch (RemoteException e) {
                    Logger logger = runtime.logger;
                    AppRuntime.requireInitialized(logger);
                    logger.error.logWithArg(e, "Failed to send event to the service to bundle");
                } finally {
                    // the callback always receives the result, null when sending failed
                    EventStore store = runtime.eventStore;
                    AppRuntime.requireReady(store);
                    store.sendBytes(callback, bundle);
                }
                return;
            }
            case 1: {
                tU source = (tU) this.event;
                NU handler = source.b.h;
                Pair pair = (Pair) this.name;
                handler.c((Integer) pair.first, (LW) pair.second, (DW) this.callback, (IW) this.service);
                return;
            }
            default: {
                DequeReporter reporter = (DequeReporter) this.event;
                It item = (It) this.name;
                // The same item is reported twice, first against the deque in callback and then
                // against the one in service.
                reporter.report(item, (ArrayDeque) this.callback, "to");
                reporter.report(item, (ArrayDeque) this.service, "of");
                return;
            }
        }
    }
}
