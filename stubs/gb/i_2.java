// Stand-in for the premium helper library's main object (the current version's name). It holds the one
// state that every name of the library shares: the configuration, the purchase status (unpaid unless a
// test sets it), the products (none unless a test adds one) and the analytics events.
package gb;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Pair;

import com.android.billingclient.api.BillingClient;

import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration;

import g.b.b.g_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class i_2 {
    public static final a_2 w = new a_2();
    private static volatile i_2 instance;

    public final Application application;
    public final PremiumHelperConfiguration configuration;
    public final ib.b_2 g;
    public final ExitCheck j = new ExitCheck();
    public final rb.e l;

    /** Purchase status: unpaid unless a test sets it or a purchase answers 0 (OK). */
    public volatile boolean purchased;
    /** What a purchase answers: 1 (USER_CANCELED) unless a test sets it. */
    public volatile int purchaseResponseCode = 1;
    /** Products by SKU, with their prices. */
    public final Map<String, String> products = new ConcurrentHashMap<>();
    /** Logged analytics events, by name with their parameters. */
    public final List<Pair<String, Bundle>> events = Collections.synchronizedList(new ArrayList<>());

    private i_2(Application application, PremiumHelperConfiguration configuration) {
        this.application = application;
        this.configuration = configuration;
        this.g = new ib.b_2(application, configuration);
        this.l = new rb.e(g, new ib.a_2(application));
    }

    public static final class a_2 {
        public static i_2 a() {
            i_2 helper = instance;
            if (helper == null) {
                throw new IllegalStateException("PremiumHelper is not initialized");
            }
            return helper;
        }

        /** Initializes the library with the app's configuration. */
        public void b(Application application, PremiumHelperConfiguration configuration) {
            instance = new i_2(application, configuration);
            g_2.j = new g_2(instance);
        }
    }

    /** Starts the library's ad and analytics sessions in the real library: there are none here. */
    public void d() {
    }

    public boolean hasActivePurchase() {
        return purchased;
    }

    /** The SKU behind an offer key: "main_sku" is the configured main SKU. */
    public String sku(String key) {
        return "main_sku".equals(key) ? g.b() : key;
    }

    /** Purchases a SKU: answers the billing response code. */
    public int purchase(String sku) {
        int code = purchaseResponseCode;
        if (code == BillingClient.BillingResponseCode.OK) {
            purchased = true;
        }
        return code;
    }

    public void log(String name, Bundle params) {
        events.add(new Pair<>(name, params));
    }

    /** The exit check: the library's exit ads are not rebuilt, so the activity may always close. */
    public static final class ExitCheck {
        public boolean f(Activity activity) {
            return true;
        }
    }
}
