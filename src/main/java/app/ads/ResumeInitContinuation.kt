/*
 * Resumes the init continuation with EmptyInitStatus on the IO dispatcher, skipping this when it
 * is already cancelled or completed.
 */
package app.ads

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

suspend fun resumeInitContinuation(cont: CancellableContinuation<U1.b_2>){
    withContext(Dispatchers.IO){
        if (cont.isActive) {
            cont.resume(EmptyInitStatus)
        }
    }
}
