/*
 * Starts initMainCoroutine on the IO dispatcher in the given scope and returns its Job, so callers
 * can cancel it or wait for it.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

fun AdManager.initializeAdSdkCoroutine(
    scope: CoroutineScope,
    adManager: AdManager,
    timeout: Long,
    applicationId: String,
): Job = scope.launch(Dispatchers.IO) {
    initMainCoroutine( adManager,timeout,applicationId)

}
