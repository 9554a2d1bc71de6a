/*
 * Sets AppLovin privacy flags and optional test device IDs, starts the SDK, and waits for
 * AppLovinInitListener to end the inner suspension. It then resumes the outer continuation with an
 * empty status.
 */
package app.ads

import com.applovin.sdk.AppLovinPrivacySettings
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings
import kotlinx.coroutines.CancellableContinuation
import startup.AppLovinInitListener
import kotlin.coroutines.suspendCoroutine

suspend fun appLovinInitCoroutine(adManager: AdManager,cont: CancellableContinuation<U1.b_2>){
    val app = adManager.getApplication()

    // Waits until the AppLovin SDK reports that initialization has finished.
    suspendCoroutine {
        AppLovinPrivacySettings.setHasUserConsent(true, app)
        AppLovinPrivacySettings.setIsAgeRestrictedUser(false , app)
        val sdkSettings = AppLovinSdkSettings(app)

        // Test device IDs come from debug data; when the debug data or its array is null, the
        // settings keep their defaults.
        adManager.getPremiumHelper().getConfiguration().getDebugData()?.getStringArray("test_advertising_ids")?.let {
            sdkSettings.testDeviceAdvertisingIds = it.toMutableList()
        }

        val sdk = AppLovinSdk.getInstance(sdkSettings, app)
        sdk.setMediationProvider("max")
        sdk.initializeSdk(AppLovinInitListener(adManager, it))
    }


    // This is reached only after something resumes the inner continuation, which is handed only to
    // AppLovinInitListener; initStatusCoroutine waits on cont.
    resumeInitContinuation(cont)



}
