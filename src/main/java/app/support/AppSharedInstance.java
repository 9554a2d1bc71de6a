package app.support;

import android.app.Application;

/**
 * The process-wide instance, bound to the application.
 */
public final class AppSharedInstance extends SharedInstance {
    public final Application application;

    public AppSharedInstance(Application application) {
        this.application = application;
    }
}
