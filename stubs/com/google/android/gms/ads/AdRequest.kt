// Stand-in for the Google Mobile Ads SDK, which is not served here: only the members this app calls.
package com.google.android.gms.ads

class AdRequest private constructor(val requestAgent: String?) {
    class Builder {
        private var requestAgent: String? = null

        fun setRequestAgent(requestAgent: String) = apply { this.requestAgent = requestAgent }

        fun build() = AdRequest(requestAgent)
    }
}
