/*
 * Creates the worker threads for a ConsentExecutor, numbering their names from that executor's
 * counter (1, 2, …) and recording each new thread as the executor's lastThread.
 */
package app.support;

import java.lang.ref.WeakReference;
import java.util.concurrent.ThreadFactory;

public final class ConsentThreadFactory implements ThreadFactory {
    public final ConsentExecutor executor;

    public ConsentThreadFactory(ConsentExecutor consentExecutor) {
        this.executor = consentExecutor;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        StringBuilder sb = new StringBuilder("Google consent worker #");
        sb.append(this.executor.threadCounter.getAndIncrement());
        Thread thread = new Thread(runnable, sb.toString());
        // Held weakly so that a worker which exited after its idle timeout can be collected; get()
        // then returns null, and execute queues the task instead of running it inline.
        this.executor.lastThread = new WeakReference<>(thread);
        return thread;
    }
}
