/*
 * Loads an AppLovin MAX native ad and reports results through the caller's continuation. For
 * AdMob, or an empty ad unit, it resumes cont at once with an Outcome.Failure. Otherwise it builds
 * a MaxNativeAdLoader inside an inner suspension, wires listeners through replaceIf and
 * addListenersIf, and starts the load.
 */
package app.ads

import applovin.addListenersIf
import applovin.replaceIf
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.telriro.premiumhelper.util.Outcome
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun AdManager.loadAppLovinNativeAd(cont: CancellableContinuation<Any?>, adUnitId: String, forceLoad: Boolean) {
    when (adNetwork) {
        AdNetwork.ADMOB -> {
            cont.resume(
                Outcome.Failure(
                    IllegalStateException(
                        "This function is used to load AppLovin native apps only. For AdMob use " +
                                "loadAndGetNativeAd()"
                    )
                )
            )
            // Returning stops cont from being resumed again, since a second resume of a
            // CancellableContinuation throws IllegalStateException.
            return
        }

        AdNetwork.APPLOVIN -> {
            if (adUnitId.isEmpty()) {
                cont.resume(Outcome.Failure(IllegalStateException("No ad unitId defined")))
                return
            }
            // Both callbacks hold the outer cont; the failure callback resumes cont, not the inner
            // continuation.
            val failureCallback = NativeAdLoadFailureCallback(cont)
            val callback = NativeAdLoaderCallback(cont)
            suspendCancellableCoroutine<Any?> { continuation ->
                try {
                    val nativeAdLoader = MaxNativeAdLoader(adUnitId, application)
                    nativeAdLoader.setRevenueListener(replaceIf(forceLoad, failureCallback))
                    nativeAdLoader.setNativeAdListener(addListenersIf(callback, nativeAdLoader,  failureCallback, continuation))
                    nativeAdLoader.loadAd()
                } catch (e: Exception) {
                    // The isActive check skips resuming a continuation that is already cancelled
                    // or completed.
                    if ( continuation.isActive) {
                        continuation.resume(Outcome.Failure(e))
                    }
                }
            }
        }
    }


}
