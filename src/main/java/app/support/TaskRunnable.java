package app.support;

import adsclient.AdCallbackHolder;

import analytics.DisconnectTask;
import analytics.ServiceClient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ac;
import com.google.android.gms.internal.ads.bi;

import java.util.Collections;

/**
 * Runs one of three unrelated tasks chosen by kind; target must match the type that kind casts to.
 */
public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    public final Object target;

    public TaskRunnable(Object request, int kind) {
        this.kind = kind;
        this.target = request;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ConsentFormLoader location = (ConsentFormLoader) target;
                // Kind 0 reports a timeout as error code 4 to whoever is still waiting for the
                // form.
                ErrorInfo message = new ErrorInfo(4, "Web view timed out.");
                // getAndSet(null) hands the pending response to exactly one caller, so a timeout
                // racing with a normal result delivers at most once.
                ResponseHolder action = (ResponseHolder) location.pendingResponse.getAndSet(null);
                if (action != null) {
                    action.deliver(message.toFormError());
                    return;
                }

                return;
            }
            case 1: {
                DisconnectTask location = (DisconnectTask) target;
                ServiceClient accessor = location.client;
                // The service is cleared before the disconnect handler runs, so the handler sees
                // the client as disconnected.
                accessor.service = null;
                accessor.handleDisconnect();
                return;
            }

            default: {
                Ac listener = ((AdCallbackHolder) target).callback;

                if (listener != null) {
                    try {
                        // The listener is told of completion with an empty list; a remote failure
                        // is logged, not rethrown.
                        listener.p3(Collections.emptyList());
                    } catch (RemoteException remote) {
                        bi.h("Could not notify onComplete event.", remote);
                    }
                }
            }
        }
    }
}
