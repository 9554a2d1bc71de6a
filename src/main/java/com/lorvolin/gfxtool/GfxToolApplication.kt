/*
 * Sets up ads, premium options and push handling when the app process starts. The ad unit ids go
 * into an AdManagerConfiguration, which is passed to the PremiumHelperConfiguration builder along
 * with layouts, the main SKU name and the policy links. A push handler on the builder turns
 * notification messages into local notifications. The finished configuration goes to i_2.w.b, and
 * only after that do Premium.initialize and the last call run.
 */
package com.lorvolin.gfxtool

import androidx.multidex.MultiDexApplication
import com.google.firebase.messaging.RemoteMessage
import com.telriro.ads.config.AdManagerConfiguration
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import com.telriro.premiumhelper.util.PHMessagingService
import gb.i_2
import gfxsupport.Notifications
import gfxsupport.Premium
import ib.b_2
import ob.a_2
import rb.e

class GfxToolApplication : MultiDexApplication() {
    override fun onCreate() {
        super.onCreate()

        // Each builder call stores one ad unit id, and the two exit ads reuse the native and
        // banner ids.
        val adConfiguration = AdManagerConfiguration.Builder()
            .bannerAd("YOUR_BANNER_AD_UNIT_ID")
            .interstitialAd("YOUR_INTERSTITIAL_AD_UNIT_ID")
            .rewardedAd("YOUR_REWARDED_AD_UNIT_ID")
            .nativeAd("YOUR_NATIVE_AD_UNIT_ID")
            .exitNativeAd("YOUR_NATIVE_AD_UNIT_ID")
            .exitBannerAd("YOUR_BANNER_AD_UNIT_ID")
            .build()
        val builder = PremiumHelperConfiguration.a_2(0)
        builder.o(R.layout.activity_start_like_pro)
        builder.j(R.layout.activity_relaunch_premium)
        builder.i(2131558432)
        builder.h(e.b_2.NONE)
        builder.k(b_2.x, a_2.a_3.VALIDATE_INTENT_WITH_AD)
        builder.d()
        builder.c(getString(R.string.default_main_sku_name))
        builder.f(getString(R.string.url_privacy_policy))
        builder.p(getString(R.string.url_terms_and_conditions))
        builder.a(adConfiguration)
        PremiumHelperConfiguration.a_2.m(builder)
        PremiumHelperConfiguration.a_2.l(builder)
        builder.q()
        builder.e()
        builder.n()
        builder.g(object : PHMessagingService.a_2 {
            override fun a(message: RemoteMessage) {
                // Show a notification only when the push carries both a title and a body
                message.notification?.let {
                    val title = it.title
                    if (!title.isNullOrBlank()) {
                        val body = it.body
                        if (!body.isNullOrBlank()) {
                            Notifications.showNotification(this@GfxToolApplication, title, body, false, false)
                        }
                    }
                }
            }

            override fun b(message: RemoteMessage) {
                vd.a_2.c.f("onSilentPush")
            }
        })
        // This runs only after every builder call above, so the push handler and the ad
        // configuration are part of what builder.b() returns.
        i_2.w.b(this@GfxToolApplication, builder.b())
        Premium.initialize()
        i_2.a_2.a().d()
    }
}
