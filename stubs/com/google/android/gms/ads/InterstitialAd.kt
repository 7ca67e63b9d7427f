// Stand-in for the Google Mobile Ads SDK, which is not served here: an interstitial that shows nothing.
package com.google.android.gms.ads

import android.content.Context

class InterstitialAd(context: Context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    var isLoaded = false
        private set

    /**
     * Ignores the request, unlike the SDK; isLoaded turns true before onAdLoaded.
     */
    fun loadAd(request: AdRequest) = answerLoad(adUnitId, { adListener }) { isLoaded = true }

    /** Uses the loaded ad up; it counts as closed at once. */
    fun show() {
        if (isLoaded) {
            isLoaded = false
            adListener?.onAdClosed()
        }
    }
}
