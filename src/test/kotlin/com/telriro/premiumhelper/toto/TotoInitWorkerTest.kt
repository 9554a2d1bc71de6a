/*
 * Tests TotoInitWorker's retry decision. run sets the result the stubbed Toto initializer returns,
 * builds the worker with a given run-attempt count and runs doWork on the test thread. A
 * TotoException failure is retried at attempts 0 and 1 and reported as success at attempt 2. Any
 * other failure is reported as success at once.
 */
package com.telriro.premiumhelper.toto

import androidx.work.ListenableWorker
import androidx.work.testing.TestListenableWorkerBuilder
import h.l.c.Injector
import h.l.c.i0.InitResult
import kotlinx.coroutines.runBlocking
import o.TotoException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TotoInitWorkerTest {

    private fun run(result: InitResult, attempt: Int): ListenableWorker.Result {
        // The initializer belongs to a process-wide singleton, so reset() puts Success back for
        // the tests that follow.
        Injector.getInstance().initializer.result = result
        val worker = TestListenableWorkerBuilder<TotoInitWorker>(RuntimeEnvironment.getApplication())
            .setRunAttemptCount(attempt)
            .build()
        // doWork is a suspend function here, so runBlocking waits for its result on the test
        // thread.
        return runBlocking { worker.doWork() }
    }

    @After
    fun reset() {
        Injector.getInstance().initializer.result = InitResult.Success
    }

    @Test
    fun totoFailureIsRetriedTwiceThenDropped() {
        val failure = InitResult.Failure(TotoException("server unreachable"))
        assertEquals(ListenableWorker.Result.retry(), run(failure, 0))
        assertEquals(ListenableWorker.Result.retry(), run(failure, 1))
        // At the third attempt (count 2), the failure is reported as success, so WorkManager stops
        // scheduling the work.
        assertEquals(ListenableWorker.Result.success(), run(failure, 2))
    }

    @Test
    fun otherFailureIsNotRetried() {
        assertEquals(ListenableWorker.Result.success(), run(InitResult.Failure(IllegalStateException()), 0))
    }
}
