/*
 * Resumes the wrapped continuation with the status from onInitializationComplete, unless it is
 * already cancelled or done.
 */
package app.ads

import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resume

class InitCompleteListener(
    private val cont: CancellableContinuation<U1.b_2>
) : U1.c_2 {
    override fun onInitializationComplete(status: U1.b_2) {
        if (cont.isActive) {
            cont.resume(status)
        }
    }
}
