/*
 * Measures how long a screen has been shown and logs that time as an engagement event, with the
 * elapsed milliseconds stored under _et. lastEventTime marks the last recorded engagement and
 * screenStartTime the start of the current screen span; both start at elapsedRealtime when the
 * object is built. After each successful recording, a one-hour RuntimeDelayedTask is scheduled
 * again.
 */
package app.core;

import android.os.Bundle;
import android.os.SystemClock;

import com.google.android.gms.internal.measurement.c5_2;
import com.google.android.gms.internal.measurement.d5_2;

public final class EngagementTimer {
    public final AppHost host;
    public long lastEventTime;
    public long screenStartTime;
    public final RuntimeDelayedTask timer;

    public EngagementTimer(final AppHost host) {
        this.host = host;
        this.timer = new RuntimeDelayedTask(this, host.appRuntime, 1);
        host.appRuntime.clock.getClass();
        this.screenStartTime = this.lastEventTime = SystemClock.elapsedRealtime();
    }

    /**
     * Returns false and records nothing when force is false and less than a second has passed
     * since lastEventTime. When suppressEvent is true, it keeps the gap since lastEventTime, skips
     * the _e event and leaves screenStartTime as it is.
     */
    public final boolean recordEngagement(final long screenStartTime, final boolean force, final boolean suppressEvent) {
        this.host.init();
        this.host.prepare();
        ((d5_2) c5_2.d.c.zza()).getClass();
        final AppRuntime appServices = host.appRuntime;
        // Both branches stamp lastActivity with wall-clock time, but when the flag is set the
        // stamp happens only if the runtime is enabled.
        if (!appServices.config.getBoolean(null, Lists.engagementNeedsEnabled)) {
            final SessionState sessionState = appServices.sessionState;
            AppRuntime.checkNotNull(sessionState);
            appServices.clock.getClass();
            sessionState.lastActivity.setTimeoutMillis(System.currentTimeMillis());
        } else if (appServices.isEnabled()) {
            final SessionState sessionState = appServices.sessionState;
            AppRuntime.checkNotNull(sessionState);
            appServices.clock.getClass();
            sessionState.lastActivity.setTimeoutMillis(System.currentTimeMillis());
        }
        // Example: with lastEventTime 5000 and an argument of 5600, elapsed is 600, below 1000, so
        // an unforced call returns early and neither timestamp moves.
        long elapsed = screenStartTime - this.lastEventTime;
        if (!force && elapsed < 1000L) {
            final MeasurementLogger logger = appServices.logger;
            AppRuntime.checkInitialized(logger);
            logger.debug.log(elapsed, "Screen exposed for less than 1000 ms. Event not sent. time");
            return false;
        }
        if (!suppressEvent) {
            // When the event is not suppressed, elapsed covers the whole span since
            // screenStartTime; for example 2000 to 9000 gives 7000, and screenStartTime becomes
            // 9000.
            elapsed = screenStartTime - this.screenStartTime;
            this.screenStartTime = screenStartTime;
        }
        final MeasurementLogger logger = appServices.logger;
        AppRuntime.checkInitialized(logger);
        logger.debug.log(elapsed, "Recording user engagement, ms");
        final Bundle bundle = new Bundle();
        bundle.putLong("_et", elapsed);
        final boolean measurementEnabled = appServices.config.isMeasurementEnabled();
        final ConsentManager consentManager = appServices.consentManager;
        AppRuntime.checkComponent(consentManager);
        // Consent state is written into the bundle even when the event is then suppressed.
        EventStore.writeToBundle(consentManager.getState(!measurementEnabled), bundle, true);
        if (!suppressEvent) {
            final AppEventService events = appServices.events;
            AppRuntime.checkComponent(events);
            events.logEvent("auto", "_e", bundle);
        }
        // lastEventTime advances even when the event is suppressed, so the next call measures from
        // here.
        this.lastEventTime = screenStartTime;
        final DelayedTask timer = this.timer;
        timer.cancel();
        // 3600000 ms is one hour.
        timer.schedule(3600000L);
        return true;
    }
}
