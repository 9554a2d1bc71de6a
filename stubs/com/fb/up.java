// Stand-in for code injected into MainActivity.onCreate whose source is absent: it does nothing.
package com.fb;

import android.app.Activity;

public final class up {
    public static void process(Activity activity) {
    }
}
