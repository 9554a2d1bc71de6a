/*
 * Initializes the ad SDK for the manager's network under a timeout, then finishes both branches
 * the same way. For AdMob it falls back to FailedInitStatus on timeout or error and logs each
 * adapter's state. For AppLovin it ignores the result. completeInit stores the settings, records
 * the startup end time and marks the manager initialized before adStatusFlow becomes true.
 */
package app.ads

import android.util.Log
import com.telriro.premiumhelper.performance.StartupPerformanceTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeout

suspend fun CoroutineScope.initMainCoroutine(adManager: AdManager,
                                    timeout: Long,
                                    applicationId: String
) {
    val adStatusFlow = adManager.getAdStatusFlow()

    when (adManager.getAdNetwork()) {
        AdNetwork.ADMOB -> {
            val initializationStatus = try {
                // withTimeout throws TimeoutCancellationException, an Exception subclass, so the
                // catch below turns a timeout into a fallback status.
                withTimeout(timeout) {
                    admobInitCoroutine(adManager)
                }
            } catch (e: Exception) {
                // Init Timeout.
                adManager.getLogger().c("AdManager: initialize timeout!")
                FailedInitStatus()
            }
            completeInit(adManager, applicationId)
            // This is set after completeInit, so the flow turns true only once the manager is
            // marked initialized.
            adStatusFlow.value = true
            Log.d("SHUHI_TEST", "initializeAdSDK finished: ")
            // Log adapters
            val status = StringBuilder("AdManager with AdMob initialized:\n").apply {
                initializationStatus.a().forEach { (key, value) ->
                    append(key).append(":").append(value.a())
                        .append('\n')
                }
            }.toString()

            adManager.getLogger().a(status)
        }

        AdNetwork.APPLOVIN -> {
            try {
                withTimeout(timeout) {
                  initStatusCoroutine(adManager)
                }
            } catch (e: Exception) {
                // Init Timeout.
                adManager.getLogger().c("AppLovinManager: initialize timeout!")
            }
            adManager.getLogger().a("AdManager with AppLovin initialized")
            completeInit(adManager, applicationId)
            adStatusFlow.value = true
        }
    }



}

private fun completeInit(adManager: AdManager, applicationId: String) {
    adManager.setAdManagerSettings( AdManagerSettings(
        adManager.getAdNetwork(),
        adManager.getApplication(),
        applicationId
    ))

    StartupPerformanceTracker.getInstance().apply {
        // The ?. skips the timestamp when currentStartupData is null.
        currentStartupData?.setAdManagerEndTimeStamp(System.currentTimeMillis())
    }

    adManager.markInitialized()
}
