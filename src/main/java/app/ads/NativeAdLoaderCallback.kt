/*
 * A NativeAdCallback subclass that holds the native-ad loader's outer continuation.
 */
package app.ads

import kotlinx.coroutines.CancellableContinuation
import nativead.NativeAdCallback

internal class NativeAdLoaderCallback(
    private val cont: CancellableContinuation<Any?>
) : NativeAdCallback()
