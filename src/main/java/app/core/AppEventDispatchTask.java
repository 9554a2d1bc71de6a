/*
 * Captures one event's origin, name, timestamp, parameter bundle and three boolean flags when it
 * is built, so the event can be handed to another thread as a Runnable; run forwards every
 * captured value unchanged to the service's dispatchEvent.
 */
package app.core;

import android.os.Bundle;

public final class AppEventDispatchTask implements Runnable {
    public final AppEventService service;
    public final String origin;
    public final String name;
    public final long timestamp;
    public final Bundle params;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final boolean thirdFlag;

    public AppEventDispatchTask(final AppEventService service, final String origin, final String name, final long timestamp, final Bundle params, final boolean firstFlag, final boolean secondFlag, final boolean thirdFlag) {
        this.service = service;
        this.origin = origin;
        this.name = name;
        this.timestamp = timestamp;
        this.params = params;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.thirdFlag = thirdFlag;
    }

    @Override
    public final void run() {
        // The three flags are passed in constructor order; because all three are plain booleans,
        // swapping them here or at the call site would compile yet change dispatch.
        this.service.dispatchEvent(this.origin, this.name, this.timestamp, this.params, this.firstFlag, this.secondFlag, this.thirdFlag);
    }
}
