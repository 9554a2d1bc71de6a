/*
 * Holds one finished request's outcome (URL, status code, IOException, body bytes and headers) so
 * ResponseCallback.onResponse can run later on whichever thread executes this task.
 */
package app.core;

import java.io.IOException;
import java.util.Map;
import java.util.Objects;

public final class CallbackTask implements Runnable {
    public final ResponseCallback callback;
    public final int statusCode;
    public final IOException error;
    public final byte[] body;
    public final String url;
    public final Map headers;

    public CallbackTask(final String url, final ResponseCallback callback, final int statusCode, final IOException error, final byte[] body, final Map headers) {
        // Only the callback must be non-null; a null callback throws here rather than later inside
        // run, while url, error, body and headers may each be null.
        Objects.requireNonNull(callback);
        this.callback = callback;
        this.statusCode = statusCode;
        this.error = error;
        this.body = body;
        this.url = url;
        this.headers = headers;
    }

    @Override
    public final void run() {
        this.callback.onResponse(url, statusCode, error, body, headers);
    }
}
