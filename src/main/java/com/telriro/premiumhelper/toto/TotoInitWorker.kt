/*
 * Runs as a WorkManager coroutine job that calls the injected initializer and maps its outcome to
 * a work result. Only a TotoException failure can request a retry; every other outcome ends as
 * success.
 */
package com.telriro.premiumhelper.toto

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import h.l.c.Injector
import h.l.c.i0.InitResult
import o.TotoException

class TotoInitWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val totoInitializer = Injector.getInstance().initializer
        val initResult: InitResult = totoInitializer.init()
        if (initResult is InitResult.Failure) {
            val e: Throwable = initResult.error
            // Toto failures are retried a limited number of times, then given up on
            if (e is TotoException) {
                // runAttemptCount starts at 0, so runs 0 and 1 retry, and the third run reports
                // success even if it fails.
                if (runAttemptCount < 2) {
                    return Result.retry()
                } else {
                    return Result.success()
                }
            }
        }
        return Result.success()
    }
}
