package app.core;

/**
 * Receives the timestamp of a delayed task when it runs.
 */
public interface DelayedTaskOwner {
    void handleTimestamp(long timestamp);
}
