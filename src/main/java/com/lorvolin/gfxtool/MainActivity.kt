/*
 * Runs the main screen: a tabbed pager, an ad banner hidden for premium users, an options menu,
 * and a processing switch whose state lives in the gfx_prefs preferences. onCreate checks the
 * inflated layout for its required views and wires the pager to the tabs. On Android 13 and later
 * it also sets up a notification permission requester, and it resumes processing only if the
 * stored flag is on and the permission check passes. Back presses go through a callback that may
 * show a rate dialog, and the override of a asks for notification permission again when the check
 * fails.
 */
package com.lorvolin.gfxtool

import adapters.MainPagerAdapter
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBindings
import androidx.viewpager.widget.ViewPager
import com.android.billingclient.api.q0_2
import com.fb.up
import com.google.android.material.tabs.TabLayout
import com.telriro.ads.PhShimmerBannerAdView
import com.telriro.permissions.PermissionRequester
import databinding.ActivityMainBinding
import gb.i_2
import gb.n_2
import gfxsupport.Notifications
import gfxsupport.Premium
import ib.b_2
import listeners.NotificationDeniedListener
import listeners.NotificationPermanentlyDeniedListener
import listeners.NotificationRationaleListener
import listeners.ProcessingSwitchListener
import rb.e
import sb.a_2
import sb.y_2
import u12b.ueduec.bi
import xb.c0_2
import xb.t_2

class MainActivity : AppCompatActivity(), a_2 {

    /**
     * This is set only in onCreate, after all four required views are found, and onResume reads
     * binding.banner, so onCreate must finish first.
     */
    lateinit var binding: ActivityMainBinding

    /**
     * This stays null until onCreateOptionsMenu runs.
     */
    var processingSwitch: SwitchCompat? = null

    var pagerAdapter: MainPagerAdapter? = null

    /**
     * This is set only on Android 13 and later, and every read of it is guarded by the same SDK
     * check, because reading it earlier would throw.
     */
    lateinit var notificationPermissionRequester: PermissionRequester

    /**
     * The callback either shows a rate dialog and consumes the press, or, when premiumHelper.j.f
     * returns true, disables itself and dispatches again so the default back handling runs. If f
     * returns false, the press is consumed and nothing else happens.
     */
    val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val premiumHelper = i_2.a_2.a()
            val rateHelper = premiumHelper.l
            val configuration = rateHelper.a
            if (configuration.g(b_2.C)) {
                // Decide from the configured rate mode whether the rate dialog is shown on exit
                val showRateDialog = when (configuration.f(b_2.w)) {
                    // The dialog shows only when the stored rate_intent value equals positive; a
                    // missing value falls back to the empty string, which gives false.
                    e.b_2.VALIDATE_INTENT -> ib.a_2.a_3.a(rateHelper.b, "rate_intent", "") == "positive"
                    e.b_2.ALL -> true
                    e.b_2.NONE -> false
                }
                if (showRateDialog) {
                    // Returning here consumes the press, so the exit check below is skipped
                    // whenever the dialog is shown.
                    e.c(this@MainActivity, n_2(this@MainActivity, premiumHelper))
                    return
                }
            }
            if (premiumHelper.j.f(this@MainActivity)) {
                isEnabled = false
                this@MainActivity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Older versions need no runtime notification permission, so on them this method does nothing.
     */
    override fun a(result: y_2) {
        // Check if notification permission granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val requester = notificationPermissionRequester
            if (!q0_2.b(requester.c, requester.e)) {
                notificationPermissionRequester.b()
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * The preferences are looked up on each access, not cached; key_app_is_processing in this file
     * drives both onCreate and the menu switch.
     */
    val prefs: SharedPreferences
        get() = getSharedPreferences("gfx_prefs", MODE_PRIVATE)

    override fun onCreate(savedInstanceState: Bundle?) {
        up.process(this)
        bi.b(this)
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_main, null, false)
        // Id of the first required view that is missing from the layout
        var missingId = R.id.banner
        val banner = ViewBindings.findChildViewById<PhShimmerBannerAdView>(view, R.id.banner)
        if (banner != null) {
            missingId = R.id.tabs
            if (ViewBindings.findChildViewById<TabLayout>(view, R.id.tabs) != null) {
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    if (ViewBindings.findChildViewById<ViewPager>(view, R.id.view_pager) != null) {
                        val layout = view as LinearLayout
                        // The binding holds only the root, banner and toolbar, so the pager and
                        // tabs are found again with findViewById after setContentView.
                        binding = ActivityMainBinding(layout, banner, toolbar)
                        setContentView(layout)
                        setSupportActionBar(binding.toolbar)
                        // The activity is passed as lifecycle owner, so the callback is active
                        // only while the activity is at least started.
                        onBackPressedDispatcher.addCallback(this@MainActivity, backPressedCallback)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            notificationPermissionRequester = PermissionRequester(this).apply {
                                f = NotificationRationaleListener(this@MainActivity)
                                g = NotificationDeniedListener
                                h = NotificationPermanentlyDeniedListener
                            }
                        }

                        // Create an instance of the adapter and pass the activity and the fragment manager
                        pagerAdapter = MainPagerAdapter(this, supportFragmentManager)

                        // Set the adapter to the view pager
                        val pager = findViewById<ViewPager>(R.id.view_pager)
                        pager.adapter = pagerAdapter

                        // Attach the tab layout to the view pager
                        val tabs = findViewById<TabLayout>(R.id.tabs)
                        tabs.setupWithViewPager(pager)

                        // Check if notification permission granted.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            val requester = notificationPermissionRequester
                            // Without the permission, onCreate returns here and processing is not
                            // resumed.
                            if (!q0_2.b(requester.c, requester.e)) {
                                return
                            }
                        }

                        // resume processing
                        if (prefs.getBoolean("key_app_is_processing", false)) {
                            Notifications.startProcessing(applicationContext)
                        }
                        return
                    }
                    missingId = R.id.view_pager
                } else {
                    missingId = R.id.toolbar
                }
            }
        }
        // This is reached only when a required view is missing, and the message gives the resource
        // name of the first missing id.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        val actionView = menu.findItem(R.id.processing_switch).actionView

        // Because of the !!, a menu item with no action view throws here.
        processingSwitch = actionView!!.findViewById<SwitchCompat>(R.id.switchForActionBar)
        val processingIsOn = prefs.getBoolean("key_app_is_processing", false)
        // The stored state is set before the listener is attached, so this first setting does not
        // trigger ProcessingSwitchListener.
        processingSwitch?.isChecked = processingIsOn

        processingSwitch?.setOnCheckedChangeListener(ProcessingSwitchListener(this))

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        if (item.itemId == R.id.action_premium) {
            // Premium users get nothing from this item, and onPrepareOptionsMenu also hides it for
            // them.
            if (!Premium.isPremium()) {
                i_2.a_2.a()
                sb.b_2.a_2.a(this, "main", -1)
            }
        } else if (item.itemId == R.id.action_feedback) {
            c0_2.l(this, i_2.a_2.a().g.g(b_2.z))
        } else if (item.itemId == R.id.action_rate) {
            c0_2.l(this, i_2.a_2.a().g.g(b_2.y))
        } else if (item.itemId == R.id.action_more_apps) {
            // The more-apps and developer items run the same call with the support email and
            // publisher, and premium status decides which of them is visible.
            val supportEmail = getString(R.string.support_email)
            val publisher = getString(R.string.publisher)
            t_2.e(this, supportEmail, publisher)
        } else if (item.itemId == R.id.action_developer) {
            val supportEmail = getString(R.string.support_email)
            val publisher = getString(R.string.publisher)
            t_2.e(this, supportEmail, publisher)
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Premium users see the developer item in place of the premium and more-apps items.
        menu?.findItem(R.id.action_premium)?.isVisible = !Premium.isPremium()
        menu?.findItem(R.id.action_more_apps)?.isVisible = !Premium.isPremium()
        menu?.findItem(R.id.action_developer)?.isVisible = Premium.isPremium()
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onResume() {
        super.onResume()

        // This makes onPrepareOptionsMenu run again, so item visibility follows any change in
        // premium status since the menu was last prepared.
        invalidateOptionsMenu()

        // The banner is shown or hidden on every resume, so a change in premium status shows the
        // next time the screen comes back.
        if (Premium.isPremium()) {
            binding.banner.visibility = View.GONE
        } else {
            binding.banner.visibility = View.VISIBLE
        }
    }
}
