// Stand-in for the premium helper library's preferences.
package ib;

import android.content.Context;
import android.content.SharedPreferences;

public final class a_2 {
    public final SharedPreferences a;

    public a_2(Context context) {
        this.a = context.getSharedPreferences("premium_helper_data", Context.MODE_PRIVATE);
    }

    public static final class a_3 {
        public static String a(a_2 preferences, String key, String defaultValue) {
            return preferences.a.getString(key, defaultValue);
        }
    }
}
