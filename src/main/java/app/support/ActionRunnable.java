/*
 * A multi-purpose Runnable whose kind field picks one of several unrelated actions to run on
 * whatever thread it is posted to. The untyped target and payload are cast inside run() according
 * to kind, so a caller must pair each kind with matching object types or run() fails with a
 * ClassCastException. Kind 0 runs a script in a JsWebView, kind 1 resolves a config flag into a
 * waiting AtomicReference, kind 2 asks a connected analytics service to reset data, kind 3 puts
 * target into a queue held by payload, kind 4 may report a view through KF, and any other kind
 * hands a string to IF.
 */
package app.support;

import adsclient.AdsClientConfig;

import analytics.AnalyticsComponent;
import analytics.AnalyticsConfig;
import analytics.AnalyticsCore;
import analytics.AnalyticsLogger;
import analytics.AnalyticsService;
import analytics.ConfigFlag;
import analytics.ConfigFlags;
import analytics.ServiceClient;

import android.os.RemoteException;
import android.view.View;

import com.google.android.gms.internal.ads.IF;
import com.google.android.gms.internal.ads.KF;
import com.google.android.gms.internal.ads.O8;
import com.google.android.gms.internal.ads.QF;
import com.google.android.gms.internal.ads.W2_2;
import com.google.android.gms.internal.ads.Y8;
import com.google.android.gms.internal.ads.j3_2;
import com.google.android.gms.internal.ads.o6_2;
import com.google.android.gms.measurement.internal.zzq;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicReference;

public final class ActionRunnable implements Runnable {
    // Selects which action run() performs.
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionRunnable(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fills the same fields as the three-argument constructor, with payload given first.
     */
    public ActionRunnable(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    // Stores the resolved flag value in the reference and wakes the waiting thread.
    private final void runSync() {
        // Locks the AtomicReference itself because notify() needs its monitor held; the waiting
        // thread must wait on this same object.
        synchronized (target) {
            try {
                AtomicReference reference = (AtomicReference) target;
                AnalyticsCore core = ((AnalyticsComponent) payload).core;
                AnalyticsConfig config = core.config;
                String packageName = core.appInfo().packageName();
                ConfigFlag key = ConfigFlags.appStringFlag;
                String value;

                // With no package name, no override lookup is made and the flag resolves from
                // null.
                if (packageName == null) {
                    value = (String) key.resolve(null);
                } else {
                    value = (String) key.resolve(config.overrides.getValue(packageName, key.name));
                }

                reference.set(value);
            } finally {
                // Runs in finally so the waiter is woken even if resolving the flag throws,
                // instead of blocking indefinitely.
                target.notify();
            }
        }


    }


    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                JsWebView webview = (JsWebView) target;
                String script = (String) payload;
                boolean canEvaluate;

                // Probes once whether evaluateJavascript can be used; otherwise falls back to a javascript: URL.
                synchronized (FlagHolder.class) {

                    // A null value means the probe has not run yet; the outcome is kept in a
                    // static field under the class lock, so concurrent runnables probe only once
                    // per process.
                    if (FlagHolder.value == null) {
                        try {
                            webview.evaluateJavascript("(function(){})()", null);
                            FlagHolder.value = Boolean.TRUE;
                        } catch (IllegalStateException probeError) {
                            FlagHolder.value = Boolean.FALSE;
                        }
                    }

                    canEvaluate = FlagHolder.value;
                }

                if (canEvaluate) {
                    webview.evaluateJavascript(script, null);
                } else {
                    // String.valueOf turns a null script into the text "null" rather than
                    // throwing.
                    webview.loadUrl("javascript:".concat(String.valueOf(script)));
                }
                break;
            }
            case 1: {
                runSync();
                break;
            }
            case 2: {
                zzq request = (zzq) target;
                ServiceClient client = (ServiceClient) payload;
                AnalyticsService service = client.service;
                AnalyticsCore core = client.core;
                // A null service means the client is not connected: the failure is logged and
                // run() returns without calling handleCallComplete.
                if (service == null) {
                    AnalyticsLogger logger = core.logger;
                    AnalyticsCore.checkInitialized(logger);
                    logger.error.log("Failed to reset data on the service: not connected to service");
                    return;
                }

                try {
                    service.resetData(request);
                } catch (RemoteException e) {
                    AnalyticsLogger logger = core.logger;
                    AnalyticsCore.checkInitialized(logger);
                    logger.error.logWithCause(e, "Failed to reset data on the service: remote exception");
                }

                // Reached both after a successful reset and after a logged RemoteException.
                client.handleCallComplete();
                break;
            }
            case 3: {
                try {
                    ((BlockingQueue) ((W2_2) payload).d).put((j3_2) target);
                    return;
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so code further up the stack can see it; the
                    // item is not enqueued.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
            case 4: {
                KF kf = (KF) target;
                View adView = (View) payload;
                O8 timeKey = Y8.m4;
                // Only when both the flag stored under Y8.m4 and o6_2.i.a are true is the view
                // reported with QF.NOT_VISIBLE; otherwise nothing happens.
                if ((Boolean) AdsClientConfig.instance.flags.get(timeKey) && o6_2.i.a) {
                    kf.a(adView, QF.NOT_VISIBLE);
                    return;
                }
                break;
            }
            default: {
                // Every kind other than 0 through 4 lands here.
                IF source = (IF) target;
                String text = (String) payload;
                source.c.j0(text);
            }
        }

    }
}
