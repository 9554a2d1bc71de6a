package app.support;

import android.os.Handler;
import android.os.Looper;

/**
 * Process-wide main-thread handler and shared consent executor, built once when the class loads.
 */
public final class ExecutorHolder {
    public static final Handler mainHandler;
    public static final ConsentExecutor executor;

    static {
        Handler handler = new Handler(Looper.getMainLooper());
        mainHandler = handler;
        ConsentExecutor consentExecutor = new ConsentExecutor();
        executor = consentExecutor;
    }
}
