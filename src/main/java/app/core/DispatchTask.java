/*
 * Runs one of four behaviours chosen by the action code, casting subject and target to whatever
 * that action expects. Action 0 initializes a ServiceComponent, then either reposts itself to the
 * worker or calls the owning DelayedTask's execute if it is still scheduled. Action 1 reads a
 * configuration string into an AtomicReference and wakes a waiter. Action 2 logs a billing event
 * and reports a fixed result. Any other action pushes a converted item onto the front of a
 * holder's queue.
 */
package app.core;

import com.google.android.gms.internal.ads.PK;
import com.google.android.gms.internal.ads.Qs;
import com.google.android.gms.internal.ads.RK;
import com.google.android.gms.internal.ads.tE;

import java.util.concurrent.atomic.AtomicReference;

import billinglog.BillingLogs;
import holders.ResultHolder;

public final class DispatchTask implements Runnable {
    public final int action;
    public final Object subject;
    public final Object target;

    public DispatchTask(final Object subject, final int action, final Object target) {
        this.action = action;
        this.subject = subject;
        this.target = target;
    }

    private final void loadSetting() {
        // Locks the target reference and calls notify in finally, so a thread waiting on that same
        // monitor wakes even if the lookup throws.
        synchronized (this.target) {
            try {
                final AtomicReference reference = (AtomicReference) this.target;
                final AppRuntime runtime = ((AppEventService) this.subject).appRuntime;
                reference.set(runtime.config.getString(runtime.getAppId().getId(), Lists.requestedSetting));
            }
            finally {
                this.target.notify();
            }
        }
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                ((ServiceComponent) this.target).init();
                // When Config.isEnabled is true, the task posts itself to the worker and execute
                // is not called on this pass.
                if (Config.isEnabled()) {
                    ((ServiceComponent) this.target).getWorker().post(this);
                }
                else {
                    // Reads and then clears scheduledAt before calling execute, so a cancelled
                    // task (scheduledAt 0) skips execute and each schedule fires execute at most
                    // once.
                    final boolean scheduled = ((DelayedTask) this.subject).scheduledAt != 0L;
                    ((DelayedTask) this.subject).scheduledAt = 0L;
                    if (scheduled) {
                        ((DelayedTask) this.subject).execute();
                    }
                }
                return;
            }
            case 1: {
                this.loadSetting();
                return;
            }
            case 2: {
                final androidx.appcompat.widget.k_2 billingLogger = ((com.android.billingclient.api.c_2) this.target).f_3;
                final com.android.billingclient.api.f result = com.android.billingclient.api.s_2.m;
                billingLogger.e(BillingLogs.createEvent(24, 8, result));
                ((com.android.billingclient.api.n_2) this.subject).a(result, null);
                return;
            }
            default: {
                final ResultHolder holder = (ResultHolder) this.target;
                holder.getClass();
                // Only the first array element is used; if it is null, the queue is left
                // unchanged.
                final Qs[] array = (Qs[]) this.subject;
                final Qs first = array[0];
                if (first != null) {
                    final RK result = PK.k(first);
                    final tE queue = holder.queue;
                    // Adds under the queue's monitor so other code that synchronizes on it sees a
                    // consistent deque.
                    synchronized (queue) {
                        queue.a.addFirst(result);
                    }
                }
                return;
            }
        }
    }

    /**
     * Takes target before subject, the reverse of the first constructor, and does not use the
     * boolean.
     */
    public DispatchTask(Object target, Object subject, int action, boolean b) {
        this.action = action;
        this.target = target;
        this.subject = subject;
    }
}
