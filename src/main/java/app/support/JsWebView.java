/*
 * A WebView that sends JavaScript calls to the handler's thread by posting an ActionRunnable of
 * kind 0. The loaded flag starts false, and the bridge is only stored here.
 */
package app.support;

import android.os.Handler;
import android.webkit.WebView;

import text.StringHelper;

public final class JsWebView extends WebView {
    public static final int VERSION_CODE = 0;
    public boolean loaded;
    public final Handler handler;
    public final JsBridge bridge;

    public JsWebView(WebContext context, Handler mainHandler, JsBridge bridge) {
        super(context);
        this.loaded = false;
        this.handler = mainHandler;
        this.bridge = bridge;
    }

    // Builds "function(args);" and runs it on the handler's thread.
    public final void callJs(String function, String args) {
        // Capacity is the two lengths plus 3 for "(", ")" and ";"; for function "f" and args "1"
        // that is 5, matching "f(1);". A null args counts and prints as "null".
        int functionLength = function.length();
        int argsLength = String.valueOf(args).length();
        StringBuilder builder = new StringBuilder(functionLength + 3 + argsLength);
        String script = StringHelper.concat(builder, function, "(", args, ");");
        ActionRunnable runnable = new ActionRunnable(this, 0, script);
        handler.post(runnable);

    }
}
