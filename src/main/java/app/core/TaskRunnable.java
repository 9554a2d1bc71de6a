/*
 * Runs one of two actions chosen by taskType, casting target, helper and argument to the types
 * that branch needs. Type 0 logs through a MeasurementLogger and passes JobParameters to the
 * ServiceClient host's runJob. Any other value works on the oh and ph objects.
 */
package app.core;

import android.app.job.JobParameters;

import com.google.android.gms.internal.ads.Gk;
import com.google.android.gms.internal.ads.oh;
import com.google.android.gms.internal.ads.ph;

import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object helper;
    public final Object argument;

    public TaskRunnable(Object target, Object helper, Object argument, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.helper = helper;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (this.taskType != 0) {
            oh ohVar = (oh) this.helper;
            ph phVar = (ph) this.target;
            AtomicReference atomicReference = phVar.j;
            // Nothing happens while ph's reference j is empty. If oh.c throws, ph.c is called with
            // the argument string and false, and the exception goes no further.
            if (atomicReference.get() != null) {
                try {
                    ohVar.c((Gk) atomicReference.get());
                } catch (Exception e) {
                    phVar.c((String) this.argument, false);
                }
            }
            return;
        }
        ServiceClient serviceClient = (ServiceClient) this.target;
        MeasurementLogger measurementLogger = (MeasurementLogger) this.helper;
        measurementLogger.info.log("AppMeasurementJobService processed last upload request.");
        ((ServiceHost) serviceClient.host).runJob((JobParameters) this.argument);
    }
}
