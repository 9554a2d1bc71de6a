/*
 * Drives MainActivity through Robolectric. It covers the binding failure when a view is absent,
 * banner and menu changes with premium status, and the processing switch with its saved state and
 * notification. It also covers the permission request around the offering result, the permission
 * listeners' dialogs, toast and settings intent, the menu's outgoing intents, and what back press
 * does under each rate mode. The helpers start the activity and drain the main looper, list
 * visible menu ids, keep only ongoing notifications, read the last permission request, and
 * reconfigure the premium helper with a given rate mode.
 */
package com.lorvolin.gfxtool

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import com.lorvolin.gfxtool.ui.main.RelaunchPremiumActivity
import com.telriro.premiumhelper.configuration.appconfig.PremiumHelperConfiguration
import gb.i_2
import gfxsupport.Premium
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import rb.e

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app: Application = RuntimeEnvironment.getApplication()

    private fun start(): ActivityController<MainActivity> {
        // setup() runs create, start, post-create and resume. Idling the main looper afterwards
        // lets queued UI work finish before any assertion.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller
    }

    private fun visibleItems(activity: MainActivity): List<Int> {
        val menu = activity.binding.toolbar.menu
        // Only visible items are kept, so the list shows, in menu order, exactly which actions
        // premium status leaves on the toolbar.
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.itemId }
    }

    /**
     * Processing posts its notification as ongoing, so filtering on FLAG_ONGOING_EVENT picks it
     * out from any push notifications.
     */
    private fun processingNotifications() =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .filter { it.flags and Notification.FLAG_ONGOING_EVENT != 0 }

    /**
     * Null while the activity has not requested any permission.
     */
    private fun lastRequestedPermission(activity: MainActivity) =
        shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList()

    /**
     * Must run before start() so the activity sees the mode. Premium.initialize() is called again
     * so that Premium binds to the helper as it now stands.
     */
    private fun useRateMode(mode: e.b_2) {
        i_2.w.b(app, PremiumHelperConfiguration.a_2(0).h(mode).b())
        Premium.initialize()
    }

    @Test
    fun missingViewThrowsWithItsName() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // Inflates the view pager as a plain view without its id, as a layout without it would.
        LayoutInflater.from(controller.get()).factory2 = object : LayoutInflater.Factory2 {
            // Returning null for every other tag leaves it to normal inflation, so only the pager
            // is replaced.
            override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? =
                if (name.endsWith("ViewPager")) View(context) else null

            override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? = null
        }
        val error = runCatching { controller.create() }.exceptionOrNull()
        // The message names the absent view by its full resource name, package:id/name.
        assertEquals("Missing required view with ID: com.lorvolin.gfxtool:id/view_pager", error?.message)
    }

    @Test
    fun bannerAndMenuFollowPremiumStatusOnResume() {
        val controller = start()
        val activity = controller.get()
        // Before any purchase the banner shows, premium is offered, and the developer item is
        // hidden.
        assertEquals(View.VISIBLE, activity.binding.banner.visibility)
        assertEquals(
            listOf(R.id.processing_switch, R.id.action_premium, R.id.action_feedback, R.id.action_rate, R.id.action_more_apps),
            visibleItems(activity)
        )

        // Marking the purchase and cycling pause and resume is enough to change the screen, so
        // banner and menu are worked out again on resume, not only at creation.
        i_2.a_2.a().purchased = true
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, activity.binding.banner.visibility)
        // With premium, the premium and more-apps items are hidden and the developer item appears.
        assertEquals(
            listOf(R.id.processing_switch, R.id.action_feedback, R.id.action_rate, R.id.action_developer),
            visibleItems(activity)
        )
    }

    @Test
    fun processingSwitchSavesStateAndStartsOrStopsProcessing() {
        val activity = start().get()
        // The switch lives inside the processing item's action view, not in the menu item itself.
        val switch = activity.binding.toolbar.menu.findItem(R.id.processing_switch).actionView!!
            .findViewById<SwitchCompat>(R.id.switchForActionBar)
        assertFalse(switch.isChecked)

        // Setting isChecked from code fires the checked-change listener just as a tap would.
        switch.isChecked = true
        assertTrue(activity.prefs.getBoolean("key_app_is_processing", false))
        // The ongoing notification is posted even though the permission request is still
        // unanswered.
        assertEquals(1, processingNotifications().size)
        // The notification permission is missing, so switching on asks for it.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), lastRequestedPermission(activity))

        switch.isChecked = false
        assertFalse(activity.prefs.getBoolean("key_app_is_processing", true))
        assertTrue(processingNotifications().isEmpty())
    }

    @Test
    fun savedProcessingStateShowsOnTheSwitchAndResumesOnlyWithPermission() {
        // commit() writes synchronously, so the flag is stored before the activity starts.
        app.getSharedPreferences("gfx_prefs", Context.MODE_PRIVATE).edit().putBoolean("key_app_is_processing", true).commit()
        start()
        // Without the permission, the saved flag does not post the ongoing notification. The
        // second start, after the grant, does.
        assertTrue(processingNotifications().isEmpty())

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A second activity instance, started after the grant, reads the same saved flag.
        val activity = start().get()
        assertEquals(1, processingNotifications().size)
        val switch = activity.binding.toolbar.menu.findItem(R.id.processing_switch).actionView!!
            .findViewById<SwitchCompat>(R.id.switchForActionBar)
        assertTrue(switch.isChecked)
    }

    @Test
    fun offeringResultAsksForMissingNotificationPermission() {
        val activity = start().get()
        // Choosing the premium item starts the offering screen, but must not ask for a permission
        // yet.
        activity.onOptionsItemSelected(activity.binding.toolbar.menu.findItem(R.id.action_premium))
        val offering = shadowOf(activity).nextStartedActivity
        assertEquals(RelaunchPremiumActivity::class.java.name, offering.component!!.className)
        assertEquals("main", offering.getStringExtra("ARG_OFFER"))
        assertNull(lastRequestedPermission(activity))

        // The offering calls MainActivity.a(result) when it closes.
        Robolectric.buildActivity(RelaunchPremiumActivity::class.java, offering).setup().apply { get().finish() }.destroy()
        // The request is made only once the offering has closed and its result has reached the
        // activity.
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), lastRequestedPermission(activity))
    }

    @Test
    fun grantedPermissionIsNotAskedFor() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val activity = start().get()
        // With the permission already granted, the same result call asks for nothing.
        activity.a(sb.y_2(false))
        assertNull(lastRequestedPermission(activity))
    }

    @Test
    fun permissionListenersAnswer() {
        val activity = start().get()
        val packageManager = shadowOf(app.packageManager)

        // Rationale: it explains, and asks again when the user allows.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        // With a rationale due, the result shows the rationale dialog first instead of requesting
        // straight away.
        activity.a(sb.y_2(false))
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.permission_rationale), rationale.findViewById<TextView>(android.R.id.message)!!.text)
        assertNull(lastRequestedPermission(activity))
        // Clicking allow issues the request, and idling lets the click's work finish before the
        // request is read.
        rationale.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission

        // Denied while the system still shows a rationale: the user is told.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals(app.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast())

        // Denied for good: the user is pointed to the app's settings.
        packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, false)
        // With no rationale due, the result requests at once, with no dialog first.
        activity.a(sb.y_2(false))
        val again = shadowOf(activity).lastRequestedPermission
        activity.onRequestPermissionsResult(again.requestCode, again.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        val blocked = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.permission_permanently_denied), blocked.findViewById<TextView>(android.R.id.message)!!.text)
        blocked.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The data is a package: URI built from the activity's package name.
        assertEquals("package:com.lorvolin.gfxtool", settings.dataString)
    }

    @Test
    fun menuItemsOpenTheirTargets() {
        val activity = start().get()
        val menu = activity.binding.toolbar.menu
        // nextStartedActivity is read right after each click, so started[i] belongs to the i-th id
        // in this list.
        val started = listOf(R.id.action_feedback, R.id.action_rate, R.id.action_more_apps).map {
            activity.onOptionsItemSelected(menu.findItem(it))
            shadowOf(activity).nextStartedActivity
        }
        assertEquals("https://play.google.com/store/apps/details?id=com.lorvolin.gfxtool", started[0].dataString)
        assertEquals("market://details?id=com.lorvolin.gfxtool", started[1].dataString)
        assertEquals(Intent.ACTION_SENDTO, started[2].action)
        assertEquals("mailto:support@lorvolin.com", started[2].dataString)
        assertEquals("Lorvolin", started[2].getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun backPressClosesWithRateModeNone() {
        val activity = start().get()
        // No useRateMode call here, so the helper keeps the application's own settings. Under
        // them, back press finishes at once and shows no dialog.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun backPressShowsRateDialogWithRateModeAll() {
        useRateMode(e.b_2.ALL)
        val activity = start().get()
        activity.onBackPressedDispatcher.onBackPressed()
        // With mode ALL, the first back press shows the rate dialog instead of finishing.
        assertFalse(activity.isFinishing)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)

        // Once the rate dialog is done, the activity closes.
        dialog.dismiss()
        // Idles the main looper so any work queued by the dismissal runs before isFinishing is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backPressShowsRateDialogWithValidateIntentOnlyAfterPositiveIntent() {
        useRateMode(e.b_2.VALIDATE_INTENT)
        val first = start().get()
        first.onBackPressedDispatcher.onBackPressed()
        // Under VALIDATE_INTENT, with nothing stored under rate_intent yet, back press just
        // finishes.
        assertTrue(first.isFinishing)
        assertNull(ShadowDialog.getLatestDialog())

        // Storing "positive" under rate_intent before a new start makes the next back press show
        // the dialog instead of finishing.
        i_2.a_2.a().l.b.a.edit().putString("rate_intent", "positive").commit()
        val second = start().get()
        second.onBackPressedDispatcher.onBackPressed()
        assertFalse(second.isFinishing)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
