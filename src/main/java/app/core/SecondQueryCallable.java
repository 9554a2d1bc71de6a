/*
 * Callable that prepares the owner's measurement controller, requires its DataStore to be ready,
 * and returns store.lookupRecords for the three string arguments. Because prepare runs first, the
 * records are read only after the controller has been set up.
 */
package app.core;

import java.util.concurrent.Callable;

public final class SecondQueryCallable implements Callable {

    public final AppMeasurementOwner owner;
    public final String arg1;
    public final String arg2;
    public final String arg3;

    public SecondQueryCallable(AppMeasurementOwner owner, String arg1, String arg2, String arg3) {
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object call() throws Exception {
        AppMeasurementOwner owner = this.owner;
        owner.controller.prepare();
        DataStore store = owner.controller.store;
        MeasurementController.checkStoreReady(store);
        return store.lookupRecords(this.arg1, this.arg2, this.arg3);
    }
}
