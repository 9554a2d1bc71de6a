/*
 * Wraps a single Application reference in an immutable holder.
 */
package app.support;

import android.app.Application;

public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
