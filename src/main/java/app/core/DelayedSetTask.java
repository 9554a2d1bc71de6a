/*
 * Defers a call to the owner's handleTimestamp, passing the timestamp captured when the task was
 * built rather than one read when it runs.
 */
package app.core;

public final class DelayedSetTask implements Runnable {
    public final DelayedTaskOwner owner;
    public final long timestamp;

    public DelayedSetTask(DelayedTaskOwner owner, long timestamp) {
        this.owner = owner;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        owner.handleTimestamp(this.timestamp);
    }
}
