/*
 * Creates, on first use of the class, a Handler bound to the main looper and the one
 * ConsentExecutor shared through these static fields.
 */
package app.support;

import android.os.Handler;
import android.os.Looper;

public final class ExecutorHolder {
    public static final Handler mainHandler;
    public static final ConsentExecutor executor;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
        executor = new ConsentExecutor();
    }
}
