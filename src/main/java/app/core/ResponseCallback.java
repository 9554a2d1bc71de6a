/*
 * Receives the result of a URL request: status code, any IOException, body bytes and headers.
 */
package app.core;

import java.io.IOException;
import java.util.Map;

public interface ResponseCallback {
    void onResponse(String url, int statusCode, IOException error, byte[] body, Map headers);
}
