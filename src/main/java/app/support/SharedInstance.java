/*
 * Keeps one AppSharedInstance per process, built from the application context on the first
 * getInstance call and returned by every later call.
 */
package app.support;

import android.app.Application;
import android.content.Context;

// Lazily creates the process-wide instance.
public abstract class SharedInstance {

    public static AppSharedInstance instance;

    public static SharedInstance getInstance(Context context) {
        AppSharedInstance shared;
        // Locking on the class makes the null check and the creation one step, so concurrent first
        // calls still create only one instance.
        synchronized (SharedInstance.class) {
            if (instance == null) {
                // The application context must be an Application or the cast throws
                // ClassCastException; a null result reaches the explicit NullPointerException
                // below.
                Application globalContext = (Application) context.getApplicationContext();
                if (globalContext == null) {
                    throw new NullPointerException();
                }
                instance = new AppSharedInstance(globalContext);
            }
            shared = instance;
        }
        return shared;
    }
}
