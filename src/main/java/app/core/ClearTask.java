/*
 * Sets the service's session timeout from a stored timestamp, then submits a new empty
 * AtomicReference to the runtime's task runner.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class ClearTask implements Runnable {
    public final AppEventService host;
    public final long timestampMillis;

    public ClearTask(final AppEventService appEventService, final long timestampMillis) {
        this.host = appEventService;
        this.timestampMillis = timestampMillis;
    }

    @Override
    public final void run() {
        final long timestampMillis = this.timestampMillis;
        final AppEventService host = this.host;
        // Runs before the submit, so the timeout is already set when the task runner gets the
        // reference.
        host.setSessionTimeout(timestampMillis, true);
        host.appRuntime.getTaskRunner().submit(new AtomicReference<>());
    }
}
