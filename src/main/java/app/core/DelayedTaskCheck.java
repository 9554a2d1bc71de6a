/*
 * A DelayedTask whose execute logs a warning, through the bridge's runtime logger, that tasks have
 * been queued for a long time.
 */
package app.core;

public final class DelayedTaskCheck extends DelayedTask {
    public final ServiceBridge bridge;

    public DelayedTaskCheck(ServiceBridge owner, AppRuntime appRuntime) {
        super(appRuntime);
        this.bridge = owner;
    }

    @Override
    public final void execute() {
        Logger logger = this.bridge.runtime.logger;
        AppRuntime.requireInitialized(logger);
        logger.warning.log("Tasks have been queued for a long time");
    }
}
