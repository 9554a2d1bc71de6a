package listeners

import android.os.Build
import android.widget.CompoundButton
import androidx.core.content.edit
import com.android.billingclient.api.q0_2
import com.lorvolin.gfxtool.MainActivity
import gfxsupport.Notifications

/**
 * Saves the processing switch's state and starts or stops processing with it.
 */
class ProcessingSwitchListener(private val activity: MainActivity) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.prefs.edit { putBoolean("key_app_is_processing", isChecked) }
        if (isChecked) {
            // Processing shows in a notification, so the permission is asked for where it is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val requester = activity.notificationPermissionRequester
                if (!q0_2.b(requester.c, requester.e)) {
                    requester.b()
                }
            }
            Notifications.startProcessing(activity.applicationContext)
        } else {
            Notifications.stopProcessing(activity.applicationContext)
        }
    }
}
