// Stand-in for code injected into MainActivity.onCreate whose source is absent: it does nothing.
package u12b.ueduec;

import android.app.Activity;

public final class bi {
    public static void b(Activity activity) {
    }
}
