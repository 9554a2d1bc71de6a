/*
 * Checks that the application configures the premium helper at start-up, and how the messaging
 * service handles incoming pushes. A push with both a title and a body posts one notification, a
 * blank or missing one posts none, and a message with neither is only logged.
 */
package com.lorvolin.gfxtool

import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.telriro.premiumhelper.util.PHMessagingService
import gb.i_2
import ib.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import rb.e

@RunWith(RobolectricTestRunner::class)
class GfxToolApplicationTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Lists every notification posted through the system notification manager during the test.
     */
    private fun notifications() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * The notification keys are added only when a title or body is given, so push(null, null)
     * carries just its data entry.
     */
    private fun push(title: String?, body: String?) = RemoteMessage(Bundle().apply {
        if (title != null || body != null) putString("gcm.n.e", "1")
        title?.let { putString("gcm.n.title", it) }
        body?.let { putString("gcm.n.body", it) }
        putString("data", "value")
    })

    @Test
    fun configuresThePremiumHelperWithTheAppsValues() {
        val helper = i_2.a_2.a()
        assertTrue(app is GfxToolApplication)
        assertEquals(app.getString(R.string.default_main_sku_name), helper.configuration.mainSku)
        assertEquals(app.getString(R.string.url_privacy_policy), helper.configuration.privacyUrl)
        assertEquals(app.getString(R.string.url_terms_and_conditions), helper.configuration.termsUrl)
        assertEquals(2131558434, helper.configuration.startLikeProLayout)
        assertEquals(e.b_2.NONE, helper.g.f(b_2.w))
        assertEquals(ob.a_2.a_3.VALIDATE_INTENT_WITH_AD, helper.g.g(b_2.x))
        assertNotNull(g.b.b.g_2.j)
    }

    @Test
    fun pushWithTitleAndBodyShowsANotification() {
        PHMessagingService().onMessageReceived(push("Update", "New profiles are ready"))
        // single() also fails if more than one notification was posted.
        val shown = notifications().single()
        assertEquals("Update", shadowOf(shown).contentTitle)
        assertEquals("New profiles are ready", shadowOf(shown).contentText)
    }

    @Test
    fun pushWithBlankTitleOrBodyShowsNone() {
        // A title made only of whitespace counts as blank.
        PHMessagingService().onMessageReceived(push(" ", "body"))
        PHMessagingService().onMessageReceived(push("title", null))
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun silentPushIsOnlyLogged() {
        PHMessagingService().onMessageReceived(push(null, null))
        assertTrue(notifications().isEmpty())
        // Nothing is posted here, so the onSilentPush entry in Robolectric's captured log is the
        // only sign that the message was handled.
        assertTrue(ShadowLog.getLogs().any { it.msg == "onSilentPush" })
    }
}
