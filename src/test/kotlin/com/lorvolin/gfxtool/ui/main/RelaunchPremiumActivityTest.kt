/*
 * Tests RelaunchPremiumActivity against the stubbed premium helper. Each test opens the activity
 * with an optional "ARG_OFFER" extra and checks the analytics events recorded in the helper's
 * shared event list, the price and progress views, the purchase outcome and the launch intent. A
 * test makes the offer load by adding a price for the main SKU to helper.products; without one,
 * the offer fails. helper.purchaseResponseCode picks the purchase answer: 0 is OK, and the stub's
 * default is 1. Offers and purchases arrive asynchronously, so the tests poll the main looper
 * through awaitMain.
 */
package com.lorvolin.gfxtool.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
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
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RelaunchPremiumActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both helper and sku are getters, so they are looked up on each use. The helper lookup throws
     * IllegalStateException if the library has not been initialized.
     */
    private val helper get() = i_2.a_2.a()
    private val sku get() = app.getString(R.string.default_main_sku_name)

    /**
     * open(null) leaves the extra out, while open("") puts an empty one in; the first test expects
     * both to behave like "relaunch". setup() returns only after resume, so anything logged during
     * creation is already recorded.
     */
    private fun open(offer: String?): RelaunchPremiumActivity {
        val intent = Intent(app, RelaunchPremiumActivity::class.java)
        offer?.let { intent.putExtra("ARG_OFFER", it) }
        return Robolectric.buildActivity(RelaunchPremiumActivity::class.java, intent).setup().get()
    }

    /** The offer and the purchase arrive from Schedulers.io() on the main thread. */
    private fun awaitMain(done: () -> Boolean) {
        // Polls up to 100 times with a 20 ms sleep between polls, about 2 s in all, then returns
        // without failing. A timeout shows up in the caller's next assertion. Each idle runs tasks
        // that background threads have posted to the main looper.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
    }

    /**
     * Returns the parameters of every event logged under this name, in logging order.
     */
    private fun events(name: String) = helper.events.filter { it.first == name }.map { it.second }

    private fun RelaunchPremiumActivity.price() = findViewById<TextView>(R.id.tv_price).text.toString()

    @Test
    fun logsRelaunchOrUpgradeFromTheOffer() {
        open(null)
        open("")
        open("relaunch")
        // The null, empty and "relaunch" offers each log one "Relaunch" event carrying the main
        // SKU, so three SKUs are expected.
        assertEquals(listOf(sku, sku, sku), events("Relaunch").map { it.getString("sku") })
        assertTrue(events("Upgrade_initiated").isEmpty())

        open("main")
        // single() fails if "main" logged no upgrade or more than one.
        val upgrade = events("Upgrade_initiated").single()
        assertEquals("main", upgrade.getString("offer"))
        assertEquals(sku, upgrade.getString("sku"))
        // The offer is also kept as the source of the running upgrade, b_3 in the legacy
        // analytics. The stub's Purchase_success reports that value as "source".
        assertEquals("main", g.b.b.g_2.j.c_3.b_3)
    }

    @Test
    fun showsTheMainSkusPriceAndHidesProgress() {
        // A price for the main SKU lets the stubbed offer lookup succeed; without it the lookup
        // throws and no price is shown.
        helper.products[sku] = "$4.99"
        val activity = open("main")
        awaitMain { activity.price().isNotEmpty() }
        assertEquals("$4.99", activity.price())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_view).visibility)
    }

    @Test
    fun withoutProductShowsProgressAfter300msAndStartTrialOnlyLogs() {
        val activity = open("main")
        val progress = activity.findViewById<View>(R.id.progress_view)
        // The looper clock is advanced by 299 ms and then by 1 ms more. The progress view must
        // still be hidden at 299 ms and shown at exactly 300 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(299))
        assertEquals(View.GONE, progress.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1))
        assertEquals(View.VISIBLE, progress.visibility)
        assertEquals("", activity.price())

        // With no offer loaded, the tap only writes a log line and must not start a purchase.
        activity.findViewById<View>(R.id.button_start_trial).performClick()
        assertTrue(ShadowLog.getLogsForTag("RelaunchPremium").any { it.msg == "No offer loaded" })
        assertTrue(events("Purchase_started").isEmpty())
    }

    @Test
    fun purchaseOkLogsSuccessAndClosesWithFade() {
        helper.products[sku] = "$4.99"
        // Response code 0 (OK) makes the stub purchase succeed and mark the helper as purchased.
        helper.purchaseResponseCode = 0
        val activity = open("main")
        awaitMain { activity.price().isNotEmpty() }
        activity.findViewById<View>(R.id.button_start_trial).performClick()
        awaitMain { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The purchase source comes from the "main" offer extra.
        assertEquals("main", events("Purchase_started").single().getString("source"))
        assertEquals(1, events("Purchase_success").size)
        // The fade animations show that the activity closed through overridePendingTransition with
        // the fade pair.
        assertEquals(R.anim.anim_activity_fade_in, shadowOf(activity).pendingTransitionEnterAnimationResourceId)
        assertEquals(R.anim.anim_activity_fade_out, shadowOf(activity).pendingTransitionExitAnimationResourceId)
    }

    @Test
    fun unpaidPurchaseKeepsTheScreenOpen() {
        helper.products[sku] = "$4.99"
        val activity = open("main")
        awaitMain { activity.price().isNotEmpty() }
        activity.findViewById<View>(R.id.button_start_trial).performClick()
        // The stub's default answer of 1 is not OK. The test waits for the "onPurchaseUpdated" log
        // instead of for finishing, because the screen must stay open.
        awaitMain { ShadowLog.getLogsForTag("RelaunchPremium").any { it.msg.startsWith("onPurchaseUpdated") } }

        assertFalse(activity.isFinishing)
        assertTrue(events("Purchase_success").isEmpty())
    }

    @Test
    fun closeButtonCloses() {
        val activity = open(null)
        activity.findViewById<View>(R.id.button_close).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun launchStartsItInRelaunchModeForTheRequest() {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Request code 7 must reach startActivityForResult, and the intent must carry the
        // "relaunch" offer.
        RelaunchPremiumActivity.launch(caller, 7)
        val started = shadowOf(caller).nextStartedActivityForResult
        assertEquals(7, started.requestCode)
        assertEquals(RelaunchPremiumActivity::class.java.name, started.intent.component!!.className)
        assertEquals("relaunch", started.intent.getStringExtra("ARG_OFFER"))
    }
}
