/*
 * Reports whether the app may read usage statistics, treating a stored override flag as a yes.
 */
package app.events.cache

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

class PermissionChecker {
    val eventCache = AppEventSessionCache(0)

    companion object {
        @JvmStatic
        fun hasUsageAccess(context: Context): Boolean {
            val prefs = context.getSharedPreferences("gfx_prefs", Context.MODE_PRIVATE)
            // When permissions_override is true in gfx_prefs, returns true without asking AppOps.
            if (prefs.getBoolean("permissions_override", false)) {
                return true
            }
            return try {
                val appInfo = context.packageManager.getApplicationInfo(context.packageName, 0)
                val appOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                val mode = appOps.checkOpNoThrow(
                    AppOpsManager.OPSTR_GET_USAGE_STATS,
                    appInfo.uid,
                    appInfo.packageName
                )
                // Only MODE_ALLOWED counts; default, ignored or errored modes all give false.
                mode == AppOpsManager.MODE_ALLOWED
            } catch (e: PackageManager.NameNotFoundException) {
                // If the app's own package info can't be found, this logs the failure and reports
                // no access.
                Log.e("MemoryCleaner", "Failed to check permissions", e)
                false
            }
        }
    }
}
