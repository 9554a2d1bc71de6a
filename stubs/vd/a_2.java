// Stand-in for the premium helper library's logger: it writes to the Android log.
package vd;

import android.util.Log;

public final class a_2 {
    public static final a_2 c = new a_2();

    public void f(String message) {
        Log.i("PremiumHelper", message);
    }
}
