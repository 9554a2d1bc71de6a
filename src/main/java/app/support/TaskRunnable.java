/*
 * A Runnable whose kind selects one of three tasks. Kind 0 fails a pending consent form load with
 * a timeout error, kind 1 marks a service client as disconnected, and any other kind reports an
 * empty list to an ad callback.
 */
package app.support;

import adsclient.AdCallbackHolder;

import analytics.DisconnectTask;
import analytics.ServiceClient;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.Ac;
import com.google.android.gms.internal.ads.bi;

import java.util.Collections;

public final class TaskRunnable implements Runnable {
    // Selects which task run() performs.
    public final int kind;
    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                ConsentFormLoader loader = (ConsentFormLoader) target;
                ErrorInfo error = new ErrorInfo(4, "Web view timed out.");
                // getAndSet(null) claims and clears the pending response in one atomic step, so if
                // it has already been taken the timeout delivers nothing, and a second run
                // delivers nothing either.
                ResponseHolder pending = (ResponseHolder) loader.pendingResponse.getAndSet(null);
                if (pending != null) {
                    pending.deliver(error.toFormError());
                    return;
                }

                return;
            }
            case 1: {
                DisconnectTask task = (DisconnectTask) target;
                ServiceClient client = task.client;
                // The service is cleared before handleDisconnect runs, so that handler already
                // sees the client with no service.
                client.service = null;
                client.handleDisconnect();
                return;
            }

            default: {
                Ac listener = ((AdCallbackHolder) target).callback;

                // With no callback there is nothing to notify; a RemoteException is logged rather
                // than rethrown.
                if (listener != null) {
                    try {
                        listener.p3(Collections.emptyList());
                    } catch (RemoteException remote) {
                        bi.h("Could not notify onComplete event.", remote);
                    }
                }
            }
        }
    }
}
