/*
 * Tests StartLikeProActivity through the com.baloota PremiumHelper stub, whose offer lookup reads
 * helper.products. A seeded price for the main SKU shows the offer; without one, the offer fails,
 * a toast appears and the screen closes. Completing onboarding, either through the try-limited
 * button or through an OK purchase, is verified by one shared check: the flag in the helper's
 * preferences, MainActivity being started, and the screen finishing with a fade-in.
 */
package com.lorvolin.gfxtool.ui.main

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.baloota.premiumhelper.PremiumHelper
import com.lorvolin.gfxtool.MainActivity
import com.lorvolin.gfxtool.R
import gb.i_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartLikeProActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val helper get() = i_2.a_2.a()
    private val sku get() = app.getString(R.string.default_main_sku_name)

    /**
     * Idles the main looper after setup so that queued work, such as delivering the offer, is
     * finished before the test asserts.
     */
    private fun open() = Robolectric.buildActivity(StartLikeProActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    private fun assertOnboardingCompleted(activity: StartLikeProActivity) {
        // The flag is read from the stub's "premium_helper_data" SharedPreferences, with false
        // when it is absent.
        assertTrue(PremiumHelper.getInstance().preferences.getBoolean("is_onboarding_complete", false))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
        assertEquals(R.anim.anim_activity_fade_in, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
    }

    @Test
    fun showsTheOfferPriceAndLinkedTerms() {
        helper.products[sku] = "$2.99"
        val activity = open()
        assertEquals("$2.99", activity.findViewById<TextView>(R.id.tv_price).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_view).visibility)
        assertFalse(activity.isFinishing)
        val terms = activity.findViewById<TextView>(R.id.tv_terms)
        // Without LinkMovementMethod the URL spans would show but would not respond to taps.
        assertTrue(terms.movementMethod is android.text.method.LinkMovementMethod)
        // Spans come back in text order, so the terms link must come before the privacy link.
        val links = (terms.text as android.text.Spanned).getSpans(0, terms.text.length, android.text.style.URLSpan::class.java)
        assertEquals(listOf(app.getString(R.string.url_terms_and_conditions), app.getString(R.string.url_privacy_policy)), links.map { it.url })
    }

    @Test
    fun failedOfferToastsAndCloses() {
        val activity = open()
        // No product was seeded, so the offer lookup fails.
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tryLimitedCompletesOnboarding() {
        helper.products[sku] = "$2.99"
        val activity = open()
        // This path completes onboarding without any purchase.
        activity.findViewById<View>(R.id.button_try_limited).performClick()
        assertOnboardingCompleted(activity)
    }

    @Test
    fun purchaseOkCompletesOnboarding() {
        helper.products[sku] = "$2.99"
        // Code 0 (OK) makes the stub purchase succeed.
        helper.purchaseResponseCode = 0
        val activity = open()
        activity.findViewById<View>(R.id.button_start_trial).performClick()
        // The purchase is collected on a background coroutine.
        for (attempt in 1..100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(20)
        }
        // Compares every logged event, so any extra event fails the test. The activity logs
        // "onboarding", and the stub Tracker's logPurchase logs "Purchase_success".
        assertEquals(listOf("onboarding", "Purchase_success"), helper.events.map { it.first })
        assertOnboardingCompleted(activity)
    }
}
