package listeners

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.lorvolin.gfxtool.MainActivity
import com.lorvolin.gfxtool.R
import com.telriro.permissions.PermissionRequester

/**
 * Explains why the notification permission is needed, and asks again.
 */
class NotificationRationaleListener(private val activity: MainActivity) : PermissionRequester.Listener {
    override fun a(requester: PermissionRequester) {
        AlertDialog.Builder(activity)
            .setMessage(R.string.permission_rationale)
            .setPositiveButton(R.string.permission_allow) { _, _ -> requester.d() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}

/**
 * Tells the user that processing runs without its notification.
 */
object NotificationDeniedListener : PermissionRequester.Listener {
    override fun a(requester: PermissionRequester) {
        Toast.makeText(requester.c, R.string.permission_denied, Toast.LENGTH_LONG).show()
    }
}

/**
 * Tells the user that notifications are blocked, and opens the app's settings where they are turned on.
 */
object NotificationPermanentlyDeniedListener : PermissionRequester.Listener {
    override fun a(requester: PermissionRequester) {
        val activity = requester.c
        AlertDialog.Builder(activity)
            .setMessage(R.string.permission_permanently_denied)
            .setPositiveButton(R.string.permission_settings) { _, _ ->
                activity.startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
