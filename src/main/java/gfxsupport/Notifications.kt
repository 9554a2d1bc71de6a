/*
 * Posts notifications on one channel, which is created again on API 26 and later before each post.
 * An ongoing notification always takes the fixed processing id, so a new one replaces the old one
 * and stopProcessing can cancel it by that id. Every other notification takes a new, increasing id
 * above it.
 */
package gfxsupport

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.lorvolin.gfxtool.R
import java.util.concurrent.atomic.AtomicInteger

/**
 * The app's notifications: pushes, and the ongoing one that shows processing is on.
 */
object Notifications {

    private const val CHANNEL_ID = "gfx_tool"

    /** The ongoing notification's id: processing is on while it shows. */
    const val PROCESSING_ID = 1

    /**
     * Begins at PROCESSING_ID + 1 = 2, and getAndIncrement hands out 2, 3, 4 and so on atomically.
     * Concurrent posts therefore get distinct ids, none equal to the ongoing one.
     */
    private val nextId = AtomicInteger(PROCESSING_ID + 1)

    fun showNotification(context: Context, title: String, body: String, ongoing: Boolean, silent: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT
            )
            context.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        }
        // Non-ongoing notifications are auto-cancelled when tapped. Ongoing ones stay until
        // stopProcessing cancels them.
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setOngoing(ongoing)
            .setSilent(silent)
            .setAutoCancel(!ongoing)
            .build()
        val id = if (ongoing) PROCESSING_ID else nextId.getAndIncrement()
        NotificationManagerCompat.from(context).notify(id, notification)
    }

    fun startProcessing(context: Context) {
        showNotification(
            context, context.getString(R.string.processing_title), context.getString(R.string.processing_text), true, true
        )
    }

    fun stopProcessing(context: Context) {
        NotificationManagerCompat.from(context).cancel(PROCESSING_ID)
    }
}
