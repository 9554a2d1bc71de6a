/*
 * Service callbacks that task runnables use to stop the service, finish wakeful intents and run
 * jobs.
 */
package app.core;

import android.app.job.JobParameters;
import android.content.Intent;

public interface ServiceHost {
    boolean stopSelfIfDone(int startId);

    void handleWakefulIntent(Intent intent);

    void runJob(JobParameters jobParameters);
}
