/*
 * When run, applies a timeout duration to the runtime's session timer and logs the new value at
 * info level.
 */
package app.core;

public final class SessionTimeoutTask implements Runnable {
    public final AppEventService service;
    public final long timeoutMillis;

    public SessionTimeoutTask(final AppEventService service, final long timeoutMillis) {
        this.service = service;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final void run() {
        final AppComponent component = this.service;
        final SessionState sessionState = component.appRuntime.sessionState;
        AppRuntime.checkNotNull(sessionState);
        SessionTimer sessionTimer = sessionState.sessionTimer;
        long timeoutMillis = this.timeoutMillis;
        // Set before logging, so the logged duration is already in effect.
        sessionTimer.setTimeoutMillis(timeoutMillis);
        final MeasurementLogger logger = component.appRuntime.logger;
        AppRuntime.checkInitialized(logger);
        logger.info.log(timeoutMillis, "Session timeout duration set");
    }
}
