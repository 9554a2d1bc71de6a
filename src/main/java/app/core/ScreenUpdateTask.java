/*
 * Applies a screen change to the owner's ScreenController, flushing pending log output first. A
 * non-null screen name always installs a new ScreenInfo and id. A null name clears the current
 * screen only when no id is stored yet or the stored id equals this task's id.
 */
package app.core;

public final class ScreenUpdateTask implements Runnable {
    public final String screenClass;
    public final String screenId;
    public final long timestamp;
    public final AppMeasurementOwner owner;
    public final String screenName;

    public ScreenUpdateTask(AppMeasurementOwner owner, String screenName, String screenId, String screenClass, long timestamp) {
        this.owner = owner;
        this.screenName = screenName;
        this.screenId = screenId;
        this.screenClass = screenClass;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        // For example, name "Home" with id "a" replaces the stored screen even when the stored id
        // is "b".
        if (screenName != null) {
            final ScreenInfo screenInfo = new ScreenInfo(this.screenClass, screenName, this.timestamp);
            ScreenController controller = this.owner.controller;
            controller.getLogger().flushPending();
            String current = controller.screenId;
            if (current != null) {
                current.equals(this.screenId);
            }
            controller.screenId = this.screenId;
            controller.currentScreen = screenInfo;
            return;
        }
        ScreenController controller = owner.controller;
        controller.getLogger().flushPending();
        String current = controller.screenId;
        // Clears the current screen only if the id is unset or unchanged.
        if (current == null || current.equals(this.screenId)) {
            controller.screenId = this.screenId;
            controller.currentScreen = null;
        }
    }
}
