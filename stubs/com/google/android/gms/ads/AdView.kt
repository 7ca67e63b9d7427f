// Stand-in for the Google Mobile Ads SDK, which is not served here: a banner view that shows no ad.
package com.google.android.gms.ads

import android.content.Context
import android.widget.FrameLayout

class AdView(context: Context) : FrameLayout(context) {
    var adSize: AdSize? = null
        set(value) {
            check(field == null) { "The ad size of an AdView is set once" }
            field = value
        }
    var adUnitId: String? = null
    var adListener: AdListener? = null

    /**
     * Ignores the request, unlike the SDK; only the ID decides.
     */
    fun loadAd(request: AdRequest) = answerLoad(adUnitId, { adListener })
}
