/*
 * Suspends until appLovinInitCoroutine, launched on the Main dispatcher in the receiver scope,
 * resumes the passed continuation.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun CoroutineScope.initStatusCoroutine(adManager: AdManager)   = suspendCancellableCoroutine<U1.b_2>{ cont -> launch(Dispatchers.Main) { appLovinInitCoroutine(adManager, cont) } }
