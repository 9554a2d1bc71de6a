/*
 * Serialises tasks onto one background worker, with ConsentThreadFactory naming each new worker
 * and storing it in lastThread, which execute checks so that the worker's own submissions run
 * inline.
 */
package app.support;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class ConsentExecutor implements Executor {
    public final ThreadPoolExecutor pool;
    public final AtomicInteger threadCounter = new AtomicInteger(1);
    public WeakReference<Thread> lastThread = new WeakReference<>(null);

    public ConsentExecutor() {
        // One thread at most and an unbounded queue keep tasks running one at a time in submission
        // order; because core timeout is allowed, the worker exits after 30 idle seconds and a
        // later task gets a new one.
        this.pool = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS, new LinkedBlockingQueue(), new ConsentThreadFactory(this));
        this.pool.allowCoreThreadTimeOut(true);
    }

    // Runs inline when already on the worker thread, otherwise queues the task.
    @Override
    public final void execute(Runnable runnable) {
        if (Thread.currentThread() == this.lastThread.get()) {
            runnable.run();
        } else {
            this.pool.execute(runnable);
        }
    }
}
