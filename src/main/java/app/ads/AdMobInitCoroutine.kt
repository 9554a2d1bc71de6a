/*
 * Suspends until InitCompleteListener resumes it with the status that M0_2.b().c reports.
 */
package app.ads

import W1.M0_2
import kotlinx.coroutines.suspendCancellableCoroutine

 suspend fun admobInitCoroutine(adManager: AdManager) = suspendCancellableCoroutine<U1.b_2> { cont -> M0_2.b().c(adManager.getApplication(), InitCompleteListener(cont)) }
