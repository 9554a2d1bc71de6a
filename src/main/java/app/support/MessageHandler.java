/*
 * Declares handling of a keyed JSON config with a boolean result, plus an accessor for an
 * Executor.
 */
package app.support;

import java.util.concurrent.Executor;

import org.json.JSONObject;

public interface MessageHandler {
    public boolean handleConfig(String key, JSONObject config);

    public Executor getExecutor();
}
