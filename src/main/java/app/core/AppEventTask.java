/*
 * Runs one of two deferred jobs, and each constructor fixes which one by setting kind. Kind 0
 * prepares the measurement controller of an AppMeasurementOwner and logs a zzaw event under the
 * given name. Kind 1 passes a Context, a name and a CompletionCallback to
 * com.facebook.applinks.a_2.a under a CrashGuard check. The fields are typed Object so one class
 * can hold either set of arguments, and run casts them back according to kind.
 */
package app.core;

import android.content.Context;

import com.google.android.gms.measurement.internal.zzaw;

import callbacks.CompletionCallback;
import guard.CrashGuard;

public final class AppEventTask implements Runnable {
    /**
     * The constructors set only 0 or 1, and run handles any value other than 0 the same way as 1.
     */
    public final int kind;
    public final Object owner;
    public final Object context;
    public final String name;

    public AppEventTask(AppMeasurementOwner owner, zzaw context, String name) {
        this.kind = 0;
        this.owner = owner;
        this.context = context;
        this.name = name;
    }

    public AppEventTask(Context context, String name, CompletionCallback owner) {
        this.kind = 1;
        this.context = context;
        this.name = name;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                MeasurementController controller = ((AppMeasurementOwner) this.owner).controller;
                controller.prepare();
                controller.logEvent((zzaw) this.context, this.name);
                return;
            }
            default:
                // The call is skipped when CrashGuard reports this task as crashing, and any
                // Throwable it raises goes to CrashGuard.handleThrowable instead of escaping run.
                if (!CrashGuard.isCrashing(this)) {
                    try {
                        com.facebook.applinks.a_2.a((Context) this.context, this.name, (CompletionCallback) this.owner);
                    } catch (Throwable e) {
                        CrashGuard.handleThrowable(this, e);
                    }
                }
                return;
        }
    }
}
