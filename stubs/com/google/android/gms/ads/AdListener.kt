// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app calls.
package com.google.android.gms.ads

import android.os.Handler
import android.os.Looper

abstract class AdListener {
    open fun onAdLoaded() {}

    open fun onAdFailedToLoad(errorCode: Int) {}

    open fun onAdClosed() {}
}

/**
 * No ad server can be had: a load answers later on the main thread, loaded when an ad unit ID is set,
 * else failed with error code 1 (invalid request).
 */
internal fun answerLoad(adUnitId: String?, listener: () -> AdListener?, loaded: () -> Unit = {}) {
    val valid = !adUnitId.isNullOrEmpty()
    Handler(Looper.getMainLooper()).post {
        if (valid) {
            loaded()
            listener()?.onAdLoaded()
        } else {
            listener()?.onAdFailedToLoad(1)
        }
    }
}
