/*
 * Wraps a load error's message in an Outcome.Failure and resumes the native-ad caller's
 * continuation with it.
 */
package app.ads

import com.telriro.premiumhelper.util.Outcome
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class NativeAdLoadFailureCallback(private val cont: CancellableContinuation<Any?>) : AdCallback() {

    override fun onLoadFailed(error: AdLoadError) {
        cont.resume(Outcome.Failure(IllegalStateException(error.message)))
    }
}
