/*
 * Base for work that runs once after a delay on the host's main looper. schedule records the clock
 * time in scheduledAt and posts the shared DispatchTask, cancel clears scheduledAt and removes
 * that post, and subclasses supply execute. A single handler is created lazily and shared by all
 * instances.
 */
package app.core;

import android.os.Handler;

import guards.Guards;

public abstract class DelayedTask {
    public static volatile com.google.android.gms.internal.measurement.S_2 handler;
    public final ServiceComponent host;
    public final DispatchTask runnable;
    /**
     * Zero means nothing is pending; DispatchTask reads it before calling execute, so a cancel
     * made before the post runs prevents execute.
     */
    public volatile long scheduledAt;

    public DelayedTask(final ServiceComponent host) {
        Guards.checkNotNull(host);
        this.host = host;
        this.runnable = new DispatchTask(this, 0, host);
    }

    public final Handler getHandler() {
        // Double-checked locking on the volatile field: once the handler exists, callers skip the
        // lock.
        if (DelayedTask.handler != null) {
            return DelayedTask.handler;
        }
        synchronized (DelayedTask.class) {
            if (DelayedTask.handler == null) {
                DelayedTask.handler = new com.google.android.gms.internal.measurement.S_2(this.host.getContext().getMainLooper());
            }
            return DelayedTask.handler;
        }
    }

    public abstract void execute();

    public final void cancel() {
        this.scheduledAt = 0L;
        this.getHandler().removeCallbacks(this.runnable);
    }

    public final void schedule(final long delayMillis) {
        this.cancel();
        // A negative delay leaves the task cancelled and posts nothing.
        if (delayMillis >= 0L) {
            this.scheduledAt = this.host.getClock().currentTime();
            if (this.getHandler().postDelayed(this.runnable, delayMillis)) {
                return;
            }
            // If the handler rejects the post, scheduledAt stays set even though nothing will run.
            this.host.getLogger().warning.log(delayMillis, "Failed to schedule delayed post. time");
        }
    }
}
