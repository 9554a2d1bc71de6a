// Stand-in for the premium helper library's configuration and its builder (a_2): it keeps what the app
// sets. The builder's switches that have nothing to switch here (d, e, n, q, l, m) change nothing.
package com.telriro.premiumhelper.configuration.appconfig;

import com.telriro.ads.config.AdManagerConfiguration;
import com.telriro.premiumhelper.util.PHMessagingService;

import java.util.HashMap;
import java.util.Map;

public final class PremiumHelperConfiguration {
    public final Map<String, Object> params;
    public final String mainSku;
    public final String privacyUrl;
    public final String termsUrl;
    public final int startLikeProLayout;
    public final int relaunchLayout;
    public final int oneTimeOfferLayout;
    public final AdManagerConfiguration adConfiguration;
    public final PHMessagingService.a_2 pushListener;

    private PremiumHelperConfiguration(a_2 builder) {
        params = new HashMap<>(builder.params);
        mainSku = builder.mainSku;
        privacyUrl = builder.privacyUrl;
        termsUrl = builder.termsUrl;
        startLikeProLayout = builder.startLikeProLayout;
        relaunchLayout = builder.relaunchLayout;
        oneTimeOfferLayout = builder.oneTimeOfferLayout;
        adConfiguration = builder.adConfiguration;
        pushListener = builder.pushListener;
    }

    public static final class a_2 {
        private final Map<String, Object> params = new HashMap<>();
        private String mainSku;
        private String privacyUrl;
        private String termsUrl;
        private int startLikeProLayout;
        private int relaunchLayout;
        private int oneTimeOfferLayout;
        private AdManagerConfiguration adConfiguration;
        private PHMessagingService.a_2 pushListener;

        public a_2(int flags) {
        }

        public static void l(a_2 builder) {
        }

        public static void m(a_2 builder) {
        }

        public a_2 a(AdManagerConfiguration configuration) {
            adConfiguration = configuration;
            return this;
        }

        public PremiumHelperConfiguration b() {
            return new PremiumHelperConfiguration(this);
        }

        public a_2 c(String sku) {
            mainSku = sku;
            return this;
        }

        public a_2 d() {
            return this;
        }

        public a_2 e() {
            return this;
        }

        public a_2 f(String url) {
            privacyUrl = url;
            return this;
        }

        public a_2 g(PHMessagingService.a_2 listener) {
            pushListener = listener;
            return this;
        }

        public a_2 h(rb.e.b_2 rateMode) {
            params.put(ib.b_2.w.key, rateMode);
            return this;
        }

        public a_2 i(int layout) {
            oneTimeOfferLayout = layout;
            return this;
        }

        public a_2 j(int layout) {
            relaunchLayout = layout;
            return this;
        }

        public <T> a_2 k(ib.b_2.Param<T> param, T value) {
            params.put(param.key, value);
            return this;
        }

        public a_2 n() {
            return this;
        }

        public a_2 o(int layout) {
            startLikeProLayout = layout;
            return this;
        }

        public a_2 p(String url) {
            termsUrl = url;
            return this;
        }

        public a_2 q() {
            return this;
        }
    }
}
