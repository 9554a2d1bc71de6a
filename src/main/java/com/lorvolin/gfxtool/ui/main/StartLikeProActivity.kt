/*
 * Onboarding screen that loads the "main_sku" offer, shows its price, and lets the user either buy
 * it or continue with limited access. Loading runs in the lifecycle scope while a delayed runnable
 * shows a progress view. Success stores the offer in a field that the purchase button reads;
 * failure closes the screen. Both buttons end in completeOnboarding, which saves the onboarding
 * flag and swaps this screen for MainActivity.
 */
package com.lorvolin.gfxtool.ui.main

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.baloota.premiumhelper.Offer
import com.baloota.premiumhelper.PHResult
import com.baloota.premiumhelper.PremiumHelper
import com.lorvolin.gfxtool.MainActivity
import com.lorvolin.gfxtool.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class StartLikeProActivity : AppCompatActivity() {

    /**
     * Ids that resolved to null are looked up again on each call, because getOrPut treats a stored
     * null as absent.
     */
    private val viewCache = HashMap<Int, View?>()

    /**
     * Stays null until getOffer succeeds, so the purchase button does nothing before then.
     */
    private var offer: Offer? = null

    // Shows the progress view if the offer takes a while to load
    private val progressRunnable = Runnable {
        findCachedView<LinearLayout>(R.id.progress_view)!!.visibility = View.VISIBLE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start_like_pro)

        val tvTermsAndConditions = findCachedView<TextView>(R.id.tv_terms)
        tvTermsAndConditions.movementMethod = LinkMovementMethod.getInstance()

        val premiumHelper = PremiumHelper.getInstance()

        GlobalScope.launch {
            premiumHelper.tracker.initialize()
        }

        // If the offer arrives within 300 ms, the runnable is removed first and the progress view
        // never appears.
        findCachedView<LinearLayout>(R.id.progress_view).postDelayed(progressRunnable, 300)

        lifecycleScope.launchWhenCreated {
            when (val result = premiumHelper.getOffer("main_sku")) {
                is PHResult.Success -> {
                    offer = result.value
                    with(findCachedView<LinearLayout>(R.id.progress_view)) {
                        // Removing the pending runnable keeps a late post from showing the
                        // progress view again after it is hidden.
                        removeCallbacks(progressRunnable)
                        visibility = View.GONE
                    }
                    findCachedView<TextView>(R.id.tv_price).text = offer?.price
                }
                is PHResult.Failure -> {
                    Log.e("StartLikePro","Failed to load offer", result.exception)
                    Toast.makeText(this@StartLikeProActivity, "Please try again", Toast.LENGTH_SHORT).show()
                    // A failed load closes the screen without marking onboarding complete.
                    finish()
                }
            }
        }

        with (findCachedView<TextView>(R.id.button_start_trial)) {
            setOnClickListener {
                // Copied into a local so the null check smart-casts for the lines below.
                val offer = this@StartLikeProActivity.offer
                if (offer == null) {
                    Log.e("StartLikePro", "No offer loaded")
                    return@setOnClickListener
                }

                premiumHelper.tracker.logEvent("onboarding", offer.sku)

                GlobalScope.launch {
                    premiumHelper.purchase(this@StartLikeProActivity, this@StartLikeProActivity.offer!!).collect { purchase ->
                        if (purchase.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            premiumHelper.tracker.logPurchase(this@StartLikeProActivity.offer!!.sku)
                            completeOnboarding(this@StartLikeProActivity)
                        }
                    }
                }
            }
        }

        with (findCachedView<TextView>(R.id.button_try_limited)) {
            setOnClickListener {
                // Skips the purchase but still sets the onboarding flag.
                completeOnboarding(this@StartLikeProActivity)
            }
        }

    }

    // Looks up a view by id, caching the result
    @Suppress("UNCHECKED_CAST")
    fun <T : View?> findCachedView(id: Int): T {
        // The cast is unchecked, so asking for the wrong view type fails where the result is used.
        return viewCache.getOrPut(id) { findViewById(id) } as T
    }

    companion object {
        fun completeOnboarding(activity: StartLikeProActivity) {
            val premiumHelper = PremiumHelper.getInstance()
            // The flag is written before navigating.
            premiumHelper.preferences.edit {
                putBoolean("is_onboarding_complete", true)
            }
            with (activity) {
                startActivity(Intent(this@with, MainActivity::class.java))
                overridePendingTransition(R.anim.anim_activity_fade_in, R.anim.anim_activity_fade_out)
                // Finishing removes this screen, so Back from MainActivity does not return to it.
                finish()
            }
        }
    }
}
