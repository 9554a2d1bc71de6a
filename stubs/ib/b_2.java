// Stand-in for the premium helper library's configuration: it answers each parameter with what the
// app's builder set, else a default.
package ib;

import android.content.Context;

import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

public final class b_2 {
    public static final Param<ob.a_2.a_3> x = new Param<>("rate_ad_mode", null);
    public static final Param<rb.e.b_2> w = new Param<>("rate_mode", rb.e.b_2.VALIDATE_INTENT);
    public static final Param<Boolean> C = new Param<>("rate_on_exit", true);
    public static final Param<String> y = new Param<>("rate_url", null);
    public static final Param<String> z = new Param<>("feedback_url", null);

    public final Context context;
    public final PremiumHelperConfiguration configuration;

    public b_2(Context context, PremiumHelperConfiguration configuration) {
        this.context = context;
        this.configuration = configuration;
    }

    /** The main SKU. */
    public String b() {
        return configuration.mainSku;
    }

    @SuppressWarnings("unchecked")
    public <T> T g(Param<T> param) {
        Object value = configuration.params.get(param.key);
        if (value == null && (param == y || param == z)) {
            // The store page of the app is where it is rated and where feedback goes.
            value = (param == y ? "market://details?id=" : "https://play.google.com/store/apps/details?id=")
                    + context.getPackageName();
        }
        return value == null ? param.defaultValue : (T) value;
    }

    public <T extends Enum<T>> T f(Param<T> param) {
        return g(param);
    }

    public static final class Param<T> {
        public final String key;
        public final T defaultValue;

        public Param(String key, T defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }
}
