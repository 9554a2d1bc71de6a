/*
 * Wraps a required AppRuntime so service components can reach its shared logger; the constructor
 * rejects a missing runtime through Checks.notNull before storing it.
 */
package app.core;

import android.content.Context;

import org.checkerframework.dataflow.qual.Pure;

import common.Checks;
import time.Clock;

public class BaseServiceComponent implements ServiceComponent {

    public final AppRuntime appRuntime;

    public BaseServiceComponent(AppRuntime appRuntime) {
        Checks.notNull(appRuntime);
        this.appRuntime = appRuntime;
    }

    /**
     * Pushes out queued log output. The logger is read from the runtime at call time and checked
     * for null before flushPending runs.
     */
    public void flush() {
        Logger logger = appRuntime.logger;
        AppRuntime.requireNonNull(logger);
        logger.flushPending();
    }

    @Override
    @Pure
    public final Logger getLogger() {
        throw null;
    }

    @Override
    @Pure
    public final Config getConfig() {
        throw null;
    }

    @Override
    @Pure
    public final Context getContext() {
        throw null;
    }

    @Override
    @Pure
    public final MeasurementLogger getServices() {
        throw null;
    }

    @Override
    @Pure
    public final Clock getClock() {
        throw null;
    }
}
